/*
 * Reacts to a native ad's video lifecycle events by logging them and redrawing the binder's play
 * or mute button from the ad's current media content. It also forces the video muted on pause,
 * play and start. The binder supplies both the views and the autoPlayVideo flag; muteOnStart adds
 * a mute at start, independent of autoplay.
 */
package app.nativead;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public final NativeAd adData;
    public final NativeAdLayoutBinder binder;
    public final boolean muteOnStart;
    public final VideoController videoController;

    public NativeVideoCallback(NativeAdLayoutBinder nativeAdLayoutBinder, NativeAd nativeAdData, VideoController videoController, boolean z) {
        this.binder = nativeAdLayoutBinder;
        this.adData = nativeAdData;
        this.videoController = videoController;
        this.muteOnStart = z;
    }

    @Override
    public final void onVideoEnd() {
        Log.v("NativeAdLayoutBinder", "onVideoEnd");
    }

    @Override
    public final void onVideoMute(boolean z) {
        Log.v("NativeAdLayoutBinder", "onVideoEndonVideoMute " + z);
        // The mute view is looked up from the binder on each event, and a missing view is simply
        // skipped.
        View muteView = this.binder.views.getMuteView();
        if (muteView != null) {
            NativeAdLayoutBinder.bindMuteButton(muteView, this.adData.getMediaContent());
        }
    }

    @Override
    public final void onVideoPause() {
        Log.v("NativeAdLayoutBinder", "onVideoPause");
        // Pause and play both re-mute the video, so an unmute from the mute button lasts only
        // until the next play or pause event.
        this.videoController.mute(true);
        View playView = this.binder.views.getPlayView();
        if (playView != null) {
            NativeAdLayoutBinder.bindPlayButton(playView, this.adData.getMediaContent());
        }
    }

    @Override
    public final void onVideoPlay() {
        Log.v("NativeAdLayoutBinder", "onVideoPlay");
        this.videoController.mute(true);
        View playView = this.binder.views.getPlayView();
        if (playView != null) {
            NativeAdLayoutBinder.bindPlayButton(playView, this.adData.getMediaContent());
        }
    }

    @Override
    public final void onVideoStart() {
        Log.v("NativeAdLayoutBinder", "onVideoStart");
        // The flag is read from the binder when the event fires, not copied when this callback is
        // built.
        if (this.binder.autoPlayVideo) {
            this.videoController.play();
            this.videoController.mute(true);
        }
        if (this.muteOnStart) {
            this.videoController.mute(true);
        }
    }
}
