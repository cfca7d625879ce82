/*
 * Click handler that collapses the panel and the menu, then flips the player controls between
 * shown and hidden.
 */
package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;

import kotlin.jvm.internal.Intrinsics;

public final class MediaControlsToggleListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;

    public MediaControlsToggleListener(FLPlayerUIController mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        Intrinsics.checkNotNullParameter(mediaView, "this$0");
        FLPlayerUIController.ExpandStateHolder expandHolder = mediaView.expandState;
        expandHolder.setPanelExpanded(false);
        expandHolder.setMenuExpanded(false);
        // The new value comes from the holder's current controlsShown state, so a tap while the
        // controls are shown hides them.
        mediaView.setControlsShown(!expandHolder.state.controlsShown);
    }
}
