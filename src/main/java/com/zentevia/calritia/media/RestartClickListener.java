/*
 * Handles a click on the content-replay control of an FLPlayerUIController. It marks the
 * controller's state as a content replay, seeks the media controller to position 0 and reports
 * that position to the WatchMoreRange's onSeek callback. The target given to the constructor must
 * be that controller.
 */
package com.zentevia.calritia.media;

import android.view.View;

import app.media.ui.ContentReplayType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The content-replay click listener of an FLPlayerUIController (its kind in the R8-merged
 * v3.ReplayClickActions, taken out here): plays the content again from its start.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RestartClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                FLPlayerUIController fLPlayerUIController = (FLPlayerUIController) obj;
                // A null target throws here, before the replay type is set.
                Intrinsics.checkNotNullParameter(fLPlayerUIController, "this$0");
                // The replay state is updated before seeking so that observers see a content
                // replay when position 0 arrives.
                fLPlayerUIController.stateWrapper.setReplayType(ContentReplayType.ContentReplay);
                // The field is read without a check, so the null test below decides between
                // seeking and throwing.
                MediaUiController mediaUiController = fLPlayerUIController.mediaUIController;
                if (mediaUiController != null) {
                    // Position 0 is the start of the content; the seek happens whether or not an
                    // onSeek callback is set.
                    mediaUiController.seekTo(0);
                    Function1 positionCallback = fLPlayerUIController.watchMoreRange.onSeek;
                    if (positionCallback != null) {
                        // The seek callback is told 0 to match the seek above.
                        positionCallback.invoke(0);
                        return;
                    }
                    return;
                }
                // A missing mediaUIController ends the click by throwing, after the replay state
                // has already changed.
                Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                // Not reached: the call above always throws.
                throw null;
        }
    }
}
