/*
 * Click handler for a seek option. It reports the tap to the player controls when the watch-more
 * range's clickResetsControls is set, then forwards the click to every listener registered on the
 * seek option.
 */
package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.media.AudioStateHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSeekClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;
    public final FLPlayerUIController.SeekOption seekOption;

    public MediaSeekClickListener(FLPlayerUIController mediaView, FLPlayerUIController.SeekOption seekOption) {
        this.mediaView = mediaView;
        this.seekOption = seekOption;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        Intrinsics.checkNotNullParameter(mediaView, "this$0");
        // The SeekOption is used through its AudioStateHolder type, whose clickListeners list
        // receives the click.
        AudioStateHolder seekOption = this.seekOption;
        Intrinsics.checkNotNullParameter(seekOption, "this$1");
        if (mediaView.watchMoreRange.clickResetsControls)
            mediaView.controls.onUserInteraction();

        ArrayList<View.OnClickListener> optionList = seekOption.clickListeners;
        // With a null listener list, the click does nothing beyond the optional interaction
        // report.
        if (optionList != null)
            for (View.OnClickListener optionListener : optionList)
                optionListener.onClick(v);
    }
}
