package app.activity.inject;

import android.util.Log;

import com.zentevia.calritia.activity.MainActivity;

import app.config.Logger;

import app.util.arrays.k_2;

/**
 * Listener for the ads SDK init result; it only logs, and only when debug logging is on.
 */
public final class MobileAdsInitListener implements k9.b_2 {
    public final MainActivity activity;

    public MobileAdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(k9.a_2 vo) {
        int i = MainActivity.INITIAL_STATE;
        MainActivity activity = this.activity;
        // Throws if the captured activity is null.
        k_2.f(activity, "this$0");
        Logger logger = Logger.INSTANCE;
        String str = activity.logTag;
        k_2.e(str, "TAG");
        logger.getClass();
        if (Logger.debugEnabled) {
            // The message text includes a stray closing brace as written.
            Log.v(Logger.TAG, str + " : MobileAds initialized}");
        }
    }
}
