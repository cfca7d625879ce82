package app.nativead;

import android.view.View;

import f9.k_2;
import f9.q_2;
import m9.y2_2;

public final class PlayClickListener implements View.OnClickListener {
    public final NativeAdLayoutBinder binder;
    public final k_2 mediaContent;
    public final View playView;

    public PlayClickListener(View view, NativeAdLayoutBinder nativeAdLayoutBinder, y2_2 nativeMediaContent) {
        this.binder = nativeAdLayoutBinder;
        this.mediaContent = nativeMediaContent;
        this.playView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.mediaContent != null) {
            // Obtained fresh on every click, so the toggle acts on the controller's current state,
            // not one captured at bind time.
            q_2 videoController = ((y2_2) this.mediaContent).a();
            if (videoController != null) {
                // A controller is used only when b() reports it is available; otherwise the click
                // only refreshes the icon.
                if (!videoController.b()) {
                    videoController = null;
                }
                if (videoController != null) {
                    // Resume when paused (state 2), pause when playing (state 1)
                    if (videoController.a() == 2) {
                        videoController.g();
                    } else if (videoController.a() == 1) {
                        videoController.f();
                    }
                }
            }
        }
        // Runs even when no controller was used, so the button hides itself when video control is
        // no longer possible.
        NativeAdLayoutBinder.bindPlayButton(this.playView, this.mediaContent);
    }
}
