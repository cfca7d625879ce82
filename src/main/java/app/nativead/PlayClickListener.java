package app.nativead;

import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public final class PlayClickListener implements View.OnClickListener {
    public final NativeAdLayoutBinder binder;
    public final MediaContent mediaContent;
    public final View playView;

    public PlayClickListener(View view, NativeAdLayoutBinder nativeAdLayoutBinder, MediaContent nativeMediaContent) {
        this.binder = nativeAdLayoutBinder;
        this.mediaContent = nativeMediaContent;
        this.playView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.mediaContent != null) {
            // Obtained fresh on every click, so the toggle acts on the controller's current state,
            // not one captured at bind time.
            VideoController videoController = this.mediaContent.getVideoController();
            if (videoController != null) {
                // The controller is used only with custom controls enabled, the rule under which
                // the button shows; otherwise the click only refreshes the icon.
                if (!videoController.isCustomControlsEnabled()) {
                    videoController = null;
                }
                if (videoController != null) {
                    // Resume when paused (state 2), pause when playing (state 1)
                    if (videoController.getPlaybackState() == 2) {
                        videoController.play();
                    } else if (videoController.getPlaybackState() == 1) {
                        videoController.pause();
                    }
                }
            }
        }
        // Runs even when no controller was used, so the button hides itself when video control is
        // no longer possible.
        NativeAdLayoutBinder.bindPlayButton(this.playView, this.mediaContent);
    }
}
