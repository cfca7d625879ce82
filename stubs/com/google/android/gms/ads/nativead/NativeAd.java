// Stand-in for the Google Mobile Ads SDK's NativeAd: the assets of one native ad. LocalNativeAd is
// the ad the stand-in AdLoader makes from a request.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract void destroy();

    /** Told by NativeAdView once the ad is registered with it (shown). */
    void recordImpression() {}

    /** Told by NativeAdView when one of the ad's asset views is clicked. */
    void recordClick() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** One image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * An ad whose texts name the ad unit it was requested for, with an image (one colour worked out
     * from the ad unit) as its icon and main media. Its impression and clicks go to the listener of
     * the request, once each impression.
     */
    public static final class LocalNativeAd extends NativeAd {
        private final String adUnitId;
        private final AdListener listener;
        private final Drawable image;
        private final MediaContent mediaContent;
        private boolean destroyed;
        private boolean impressionRecorded;

        public LocalNativeAd(Context context, String adUnitId, NativeAdOptions options, AdListener listener) {
            this.adUnitId = adUnitId;
            this.listener = listener;
            int hash = adUnitId.hashCode();
            this.image = new ColorDrawable(Color.rgb((hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff));
            VideoController controller = new VideoController(false, options == null ? null : options.getVideoOptions());
            this.mediaContent = new MediaContent() {
                @Override
                public VideoController getVideoController() {
                    return controller;
                }

                @Override
                public boolean hasVideoContent() {
                    return false;
                }

                @Override
                public Drawable getMainImage() {
                    return image;
                }

                @Override
                public float getAspectRatio() {
                    // Fixed at 16:9 here, unlike the SDK, which gives the ratio of the ad's own
                    // media.
                    return 16f / 9f;
                }
            };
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
        public Image getIcon() {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return image;
                }
            };
        }

        @Override
        public MediaContent getMediaContent() {
            return mediaContent;
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }

        @Override
        public Double getStarRating() {
            return null;
        }

        @Override
        public void destroy() {
            // Only sets a flag that stops later impressions and clicks from being reported, while
            // the SDK's destroy releases the ad, which must not be used afterwards.
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }

        @Override
        void recordImpression() {
            if (!destroyed && !impressionRecorded) {
                impressionRecorded = true;
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        }

        @Override
        void recordClick() {
            if (!destroyed && listener != null) {
                listener.onAdClicked();
            }
        }
    }
}
