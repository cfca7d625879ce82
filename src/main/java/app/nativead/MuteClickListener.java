/*
 * Handles clicks on a native ad's mute button. When the media has a video controller with custom
 * controls enabled, it flips the muted state. It then redraws the button through
 * NativeAdLayoutBinder.bindMuteButton, so the icon and visibility match the new state.
 */
package app.nativead;

import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public final class MuteClickListener implements View.OnClickListener {
    public final NativeAdLayoutBinder binder;
    public final MediaContent mediaContent;
    public final View muteView;

    public MuteClickListener(View view, NativeAdLayoutBinder nativeAdLayoutBinder, MediaContent nativeMediaContent) {
        this.binder = nativeAdLayoutBinder;
        this.mediaContent = nativeMediaContent;
        this.muteView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.mediaContent != null) {
            VideoController videoController = this.mediaContent.getVideoController();
            if (videoController != null) {
                // Without custom controls, the rule under which the button shows, the mute state
                // is left unchanged.
                if (!videoController.isCustomControlsEnabled()) {
                    videoController = null;
                }
                if (videoController != null) {
                    // Toggle the mute state
                    if (videoController.isMuted()) {
                        videoController.mute(false);
                    } else {
                        videoController.mute(true);
                    }
                }
            }
        }
        // This runs even when nothing was toggled, so every click resyncs the icon; with null
        // media it hides the button instead.
        NativeAdLayoutBinder.bindMuteButton(this.muteView, this.mediaContent);
    }
}
