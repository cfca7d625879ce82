// Stand-in for the Google Mobile Ads SDK's MobileAds (ad serving can't be had here): a plain
// stand-in that keeps the request configuration and reports initialization as complete.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile boolean initialized;

    private MobileAds() {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /** Completes on the main thread, as the SDK does, once initialization has run. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            // The adapter status map is always empty here, unlike the SDK, which lists the state
            // of each mediation adapter.
            InitializationStatus status = java.util.Collections::emptyMap;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    static boolean isInitialized() {
        return initialized;
    }
}
