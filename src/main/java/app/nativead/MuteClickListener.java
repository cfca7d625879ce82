package app.nativead;

import android.view.View;

import f9.k_2;
import f9.q_2;
import m9.y2_2;

public final class MuteClickListener implements View.OnClickListener {
    public final NativeAdLayoutBinder binder;
    public final k_2 mediaContent;
    public final View muteView;

    public MuteClickListener(View view, NativeAdLayoutBinder nativeAdLayoutBinder, y2_2 nativeMediaContent) {
        this.binder = nativeAdLayoutBinder;
        this.mediaContent = nativeMediaContent;
        this.muteView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.mediaContent != null) {
            // Obtained on each click so the toggle reflects the current mute state.
            q_2 videoController = ((y2_2) this.mediaContent).a();
            if (videoController != null) {
                // Without an available controller the mute state is left unchanged.
                if (!videoController.b()) {
                    videoController = null;
                }
                if (videoController != null) {
                    // Toggle the mute state
                    if (videoController.d()) {
                        videoController.e(false);
                    } else {
                        videoController.e(true);
                    }
                }
            }
        }
        // Refreshes the icon from the controller afterwards, so it shows the real state rather
        // than the requested one.
        NativeAdLayoutBinder.bindMuteButton(this.muteView, this.mediaContent);
    }
}
