// Stand-in for the Google Mobile Ads SDK's VideoOptions: how a native ad's video starts (muted or
// not) and whether the app draws its own controls.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.customControlsRequested = builder.customControlsRequested;
        this.clickToExpandRequested = builder.clickToExpandRequested;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public boolean getCustomControlsRequested() {
        return customControlsRequested;
    }

    public boolean getClickToExpandRequested() {
        return clickToExpandRequested;
    }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean customControlsRequested;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setCustomControlsRequested(boolean requested) {
            this.customControlsRequested = requested;
            return this;
        }

        public Builder setClickToExpandRequested(boolean requested) {
            this.clickToExpandRequested = requested;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
