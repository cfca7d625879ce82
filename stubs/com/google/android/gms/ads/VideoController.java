// Stand-in for the Google Mobile Ads SDK's VideoController: play, pause and mute of a native ad's
// video, with the lifecycle callbacks told of each change on the calling thread.
package com.google.android.gms.ads;

public final class VideoController {
    public static final int PLAYBACK_STATE_UNKNOWN = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ENDED = 3;

    private final boolean hasVideo;
    private final boolean customControls;
    private final boolean clickToExpand;
    /**
     * No video plays here, so the state and the callbacks change only through these calls, while
     * in the SDK a video that plays to its end also reports onVideoEnd.
     */
    private int state = PLAYBACK_STATE_UNKNOWN;
    private boolean muted;
    private VideoLifecycleCallbacks callbacks;

    /** The controller of an ad's media: hasVideo false for an image ad, whose controller does nothing. */
    public VideoController(boolean hasVideo, VideoOptions options) {
        this.hasVideo = hasVideo;
        this.customControls = options != null && options.getCustomControlsRequested();
        this.clickToExpand = options != null && options.getClickToExpandRequested();
        this.muted = options == null || options.getStartMuted();
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean isClickToExpandEnabled() {
        return hasVideo && clickToExpand;
    }

    public boolean isCustomControlsEnabled() {
        return hasVideo && customControls;
    }

    public boolean isMuted() {
        return muted;
    }

    public void mute(boolean mute) {
        if (!hasVideo || muted == mute) {
            return;
        }
        muted = mute;
        if (callbacks != null) {
            callbacks.onVideoMute(mute);
        }
    }

    public void play() {
        if (!hasVideo || state == PLAYBACK_STATE_PLAYING) {
            return;
        }
        boolean first = state == PLAYBACK_STATE_UNKNOWN;
        state = PLAYBACK_STATE_PLAYING;
        if (callbacks != null) {
            if (first) {
                callbacks.onVideoStart();
            }
            callbacks.onVideoPlay();
        }
    }

    public void pause() {
        if (!hasVideo || state != PLAYBACK_STATE_PLAYING) {
            return;
        }
        state = PLAYBACK_STATE_PAUSED;
        if (callbacks != null) {
            callbacks.onVideoPause();
        }
    }

    public void stop() {
        if (!hasVideo || state == PLAYBACK_STATE_UNKNOWN || state == PLAYBACK_STATE_ENDED) {
            return;
        }
        state = PLAYBACK_STATE_ENDED;
        if (callbacks != null) {
            callbacks.onVideoEnd();
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}

        public void onVideoPlay() {}

        public void onVideoPause() {}

        public void onVideoEnd() {}

        public void onVideoMute(boolean muted) {}
    }
}
