// Stand-in for the Google Mobile Ads SDK's NativeAdOptions: the options of a native ad request.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private final boolean requestMultipleImages;
    private final VideoOptions videoOptions;

    private NativeAdOptions(Builder builder) {
        this.requestMultipleImages = builder.requestMultipleImages;
        this.videoOptions = builder.videoOptions;
    }

    public boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    /**
     * Only two options can be set in this stub, while the SDK's builder also sets the AdChoices
     * placement and the media aspect ratio.
     */
    public static final class Builder {
        private boolean requestMultipleImages;
        private VideoOptions videoOptions;

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
