/*
 * Sends the app's analytics work through one shared instance and one background HandlerThread.
 * ensureThread creates the thread and its Handler when needed, and initialize and trackEvent post
 * their work to that Handler so the calls run off the caller's thread. init resets analytics data
 * and sets the ClientId user property, either from the cached static clientId or by fetching the
 * installation ID asynchronously through AnalyticsTaskListener, which fills the cache. terminate
 * stops the thread and clears both statics, and the next ensureThread call starts a new thread.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.zentevia.calritia.CalriTiaApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

import analytics.AnalyticsTracker;

import config.AppConfig;

import app.config.Logger;

import kotlin.jvm.internal.Intrinsics;


public final class FirebaseTracker implements AnalyticsTracker {
    public static final FirebaseTracker instance;
    public static String clientId;
    public static final String tag;
    public static volatile HandlerThread thread;
    public static volatile Handler handler;

    /**
     * Synchronized so concurrent callers create at most one thread, and a thread that is no longer
     * alive is replaced. getLooper blocks until the started thread's looper is ready. The 10 is
     * the priority passed to HandlerThread.
     */
    public final synchronized void ensureThread() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("FirebaseTrackingThread", 10);
            HandlerThread thread2 = thread;
            if (thread2 != null) {
                thread2.start();
                if (thread2.getLooper() != null) {
                    handler = new Handler(thread2.getLooper());
                }
            }
        }
    }

    @Override // analytics.AnalyticsTracker
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ensureThread();
        // Prefers the application context and falls back to the given context when that is null.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        FirebaseAnalytics measurement = firebaseAnalytics;
        measurement.resetAnalyticsData();
        String cachedId = clientId;
        if (cachedId != null) {
            Logger.logDebugWithLabel("cache initInstanceId = ".concat(cachedId), tag);
            measurement.setUserProperty("ClientId", cachedId);
        } else {
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(new AnalyticsTaskListener(firebaseAnalytics));
        }
    }

    @Override // analytics.AnalyticsTracker
    public final void initialize(CalriTiaApplication calriTiaApplication, AppConfig appConfig) {
        Context applicationContext = calriTiaApplication.getApplicationContext();
        ensureThread();
        Handler handler2 = handler;
        if (handler2 != null) {
            handler2.post(() -> init(applicationContext));
        }
    }

    @Override // analytics.AnalyticsTracker
    public final void terminate() {
        HandlerThread handlerThread = thread;
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quit();
            handlerThread.interrupt();
        }
        // Clearing both statics makes the next ensureThread build a fresh thread and handler
        // instead of posting to a quit looper.
        thread = null;
        handler = null;
    }

    @Override // analytics.AnalyticsTracker
    public final void trackEvent(Context context, Bundle bundle, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ensureThread();
        Handler handler2 = handler;
        if (handler2 != null) {
            // The context, event name and bundle are captured here, and the event is logged later
            // on the tracker thread.
            handler2.post(() -> FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle));
        }
    }

    static {
        FirebaseTracker firebaseTracker = new FirebaseTracker();
        instance = firebaseTracker;
        tag = firebaseTracker.getClass().getSimpleName();
    }
}
