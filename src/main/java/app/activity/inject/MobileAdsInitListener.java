/*
 * Callback run when the mobile ads SDK finishes initializing. It only writes a verbose log line
 * tagged with the activity's log tag, and only when Logger debug output is enabled. The
 * initialization status argument is never read.
 */
package app.activity.inject;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.zentevia.calritia.activity.MainActivity;

import app.config.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public MobileAdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus vo) {
        int i = MainActivity.INITIAL_STATE;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Logger logger = Logger.INSTANCE;
        String str = activity.logTag;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        logger.getClass();
        // The message string is built only inside this check, so no concatenation happens when
        // debugging is off.
        if (Logger.debugEnabled) {
            Log.v(Logger.TAG, str + " : MobileAds initialized}");
        }
    }
}
