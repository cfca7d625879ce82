package app.nativead;

import android.util.Log;
import android.view.View;

import f9.q_2;
import t9.b_2;

/**
 * Keeps the play and mute buttons in step with playback events reported by the video controller.
 */
public final class NativeVideoCallback extends q_2.a_2 {
    public final b_2 adData;
    public final NativeAdLayoutBinder binder;
    public final boolean muteOnStart;
    public final q_2 videoController;

    public NativeVideoCallback(NativeAdLayoutBinder nativeAdLayoutBinder, b_2 nativeAdData, q_2 videoController, boolean z) {
        this.binder = nativeAdLayoutBinder;
        this.adData = nativeAdData;
        this.videoController = videoController;
        this.muteOnStart = z;
    }

    @Override
    public final void a() {
        Log.v("NativeAdLayoutBinder", "onVideoEnd");
    }

    @Override
    public final void b(boolean z) {
        // Redraws the mute icon from the current mute state so it follows changes not made through
        // the button.
        Log.v("NativeAdLayoutBinder", "onVideoEndonVideoMute " + z);
        View muteView = this.binder.views.getMuteView();
        if (muteView != null) {
            NativeAdLayoutBinder.bindMuteButton(muteView, this.adData.g());
        }
    }

    @Override
    public final void c() {
        Log.v("NativeAdLayoutBinder", "onVideoPause");
        // Pausing also forces mute on, so playback that resumes later starts silent.
        this.videoController.e(true);
        View playView = this.binder.views.getPlayView();
        if (playView != null) {
            NativeAdLayoutBinder.bindPlayButton(playView, this.adData.g());
        }
    }

    @Override
    public final void d() {
        Log.v("NativeAdLayoutBinder", "onVideoPlay");
        // Playback is muted as soon as it starts playing; the user can unmute with the mute
        // button.
        this.videoController.e(true);
        View playView = this.binder.views.getPlayView();
        if (playView != null) {
            NativeAdLayoutBinder.bindPlayButton(playView, this.adData.g());
        }
    }

    @Override
    public final void e() {
        Log.v("NativeAdLayoutBinder", "onVideoStart");
        // With auto-play, start playback and mute it at once so the video never plays with sound
        // on its own.
        if (this.binder.autoPlayVideo) {
            this.videoController.f();
            this.videoController.e(true);
        }
        // Applies even without auto-play; the binder always passes false here.
        if (this.muteOnStart) {
            this.videoController.e(true);
        }
    }
}
