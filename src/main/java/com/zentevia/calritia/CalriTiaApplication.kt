/*
 * Sets up logging, crash reporting and analytics from build flags at startup. It also counts
 * started activities to drive foregroundState, and on termination cancels and clears preload state
 * and detaches the shared player. onCreate and onTerminate must stay paired, since the lifecycle
 * callbacks registered in one are unregistered in the other.
 */
package com.zentevia.calritia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.Logger
import app.config.AppServiceLocator
import analytics.AnalyticsDispatcher
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import preload.PreloadManager
import app.analytics.FirebaseTracker
import androidx.lifecycle.MutableLiveData
import injection.BaseApplication

class CalriTiaApplication : BaseApplication() {
    companion object {
        /**
         * Assigned in onCreate after super.onCreate(); reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: CalriTiaApplication
    }

    private val foregroundState = MutableLiveData<Boolean>()
    /**
     * Rises in onActivityStarted and falls in onActivityStopped. The 0→1 and 1→0 transitions are
     * the only points where foregroundState changes.
     */
    private var startedActivityCount = 0

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivityCount++
            if (startedActivityCount == 1) {
                // Set to false when the first activity starts and to true when the last one stops;
                // onActivityStopped writes the opposite value.
                foregroundState.value = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
            if (startedActivityCount == 0) {
                foregroundState.value = true
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    override fun onCreate() {
        // Assigned before super.onCreate(), so the locator already holds the application while the
        // base class's onCreate runs.
        AppServiceLocator.application = this
        super.onCreate()
        instance = this

        Logger.debugEnabled = BuildConfig.DEBUG
        PlayerLogger.enableLogger(BuildConfig.DEBUG)

        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(BuildConfig.ENABLE_CRASHLYTICS)

        if (BuildConfig.ENABLE_ANALYTICS) {
            // The tracker is added before init, so the dispatcher already has it when it is
            // initialised.
            AnalyticsDispatcher.addTrackerIfAvailable(FirebaseTracker.instance)
            AnalyticsDispatcher.INSTANCE.init(this)
        }

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onTerminate() {
        super.onTerminate()

        PreloadManager.instance.apply {
            // Entries are walked with an explicit iterator, cancelling each session that has not
            // completed, before the whole map is cleared.
            val iterator = sessions.entries.iterator()
            while (iterator.hasNext()) {
                val session = iterator.next()
                if (!session.value.isCompleted) {
                    session.value.cancel()
                }
            }
            sessions.clear()

            cache.clear()

            // The listener is removed through the old reference before player is nulled, since
            // afterwards nothing here could reach it.
            player?.exoPlayer?.removeListener(playerListener)
            player = null
        }

        AnalyticsDispatcher.INSTANCE.terminate()

        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

}
