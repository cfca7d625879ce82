package analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zentevia.calritia.CalriTiaApplication;

import config.AppConfig;

/**
 * Contract shared by every analytics backend; AnalyticsDispatcher implements it too, so callers
 * can treat the fan-out the same as a single tracker.
 */
public interface AnalyticsTracker {
    /**
     * 送出紀錄
     *
     * @param context   Context
     * @param eventName String
     */
    void trackEvent(@NonNull Context context, @NonNull Bundle eventBundle, @NonNull String eventName);

    /**
     * @param context Context
     */
    void init(@NonNull Context context);

    /**
     * @param context Context
     */
    void initialize(CalriTiaApplication context, AppConfig appConfig);

    /**
     * 終止
     */
    void terminate();


}
