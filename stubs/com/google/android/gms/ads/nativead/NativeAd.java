// Stand-in for the Google Mobile Ads SDK's NativeAd: the assets of one native ad. LocalNativeAd is
// the ad the stand-in AdLoader makes from a request.
package com.google.android.gms.ads.nativead;

import android.content.Context;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An ad whose texts name the ad unit it was requested for. */
    public static final class LocalNativeAd extends NativeAd {
        private final String adUnitId;
        private boolean destroyed;

        public LocalNativeAd(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Ad " + adUnitId;
        }

        @Override
        public String getBody() {
            return "Native ad for ad unit " + adUnitId;
        }

        @Override
        public String getAdvertiser() {
            return "Advertiser";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }
}
