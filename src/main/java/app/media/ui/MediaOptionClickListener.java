/*
 * Click handler for a player menu option. It first reports the tap to the controls when the
 * watch-more range asks for that. Then, for option types with ordinal 0 or 1, it passes the
 * current playback position in seconds to the primary or secondary callback. Finally, it forwards
 * the click to every listener registered on the option.
 */
package app.media.ui;

import android.view.View;

import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.media.PlaybackController;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MediaOptionClickListener implements View.OnClickListener {
    public final FLPlayerUIController mediaView;
    public final FLPlayerUIController.MenuOption option;

    public MediaOptionClickListener(FLPlayerUIController mediaView, FLPlayerUIController.MenuOption option) {
        this.mediaView = mediaView;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        FLPlayerUIController mediaView = this.mediaView;
        Intrinsics.checkNotNullParameter(mediaView, "this$0");
        // The MenuOption is used through its PlaybackController type, which supplies getType and
        // clickListeners.
        PlaybackController option = this.option;
        Intrinsics.checkNotNullParameter(option, "this$1");
        FLPlayerUIController.WatchMoreRange watchMoreRange = mediaView.watchMoreRange;
        // The user interaction is reported only when clickResetsControls is set; otherwise the
        // controls are not told about the tap.
        if (watchMoreRange.clickResetsControls)
            mediaView.controls.onUserInteraction();

        // Report the current playback position, in seconds, to the callback for this option type
        switch (option.getType().ordinal()) {
            case 0:
                Function1 callback = watchMoreRange.onPrimaryOptionClick;
                if (callback != null) {
                    MediaUiController mediaUIController = mediaView.mediaUIController;
                    // mediaUIController is late-initialized; reading it before it is set throws
                    // instead of reporting a position.
                    if (mediaUIController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                        throw null;
                    }

                    // The position is cast to int and boxed before it is passed to the untyped
                    // callback.
                    callback.invoke((int)mediaUIController.getCurrentPositionSecond());
                }
                break;
            case 1:
                callback = watchMoreRange.onSecondaryOptionClick;
                if (callback != null) {
                    MediaUiController mediaUIController = mediaView.mediaUIController;
                    if (mediaUIController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                        throw null;
                    }

                    callback.invoke((int)mediaUIController.getCurrentPositionSecond());
                }
                break;
        }
        // The option's listeners run after the type callback and receive the same clicked view; a
        // null list is skipped.
        ArrayList<View.OnClickListener> optionList = option.clickListeners;
        if (optionList != null)
            for (View.OnClickListener optionListener : optionList)
                optionListener.onClick(v);
    }
}
