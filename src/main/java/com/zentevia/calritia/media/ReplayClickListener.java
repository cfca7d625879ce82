/*
 * Handles a click on the replay button of an FLPlayerUIController taken from target. The
 * controller's WatchMoreRange decides between the page's onReplayClick callback and the player's
 * own replay, and the own replay passes the controller's stored PlayRequest to play again. Nothing
 * is kept between clicks; each click reads the controller's fields anew.
 */
package com.zentevia.calritia.media;

import android.view.View;

import com.zentevia.asiaplayplayerkit.PlayRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The replay button's click listener of an FLPlayerUIController (its kind in the R8-merged
 * v3.MenuClickActions, taken out here): the page's onReplayClick, else the play request again.
 */
public final class ReplayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * obj must be an FLPlayerUIController, or the cast in onClick fails on the first click.
     */
    public ReplayClickListener(Object obj, int i) {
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
                // A null target throws here, before any field of the controller is read.
                Intrinsics.checkNotNullParameter(fLPlayerUIController, "this$0");
                FLPlayerUIController.WatchMoreRange watchMoreRange = fLPlayerUIController.watchMoreRange;
                Function0<Unit> replayAction = watchMoreRange.onReplayClick;
                // result is only a flag: Unit after the callback ran, null when there was none.
                Unit result;
                // A set onReplayClick callback takes over the replay completely.
                if (replayAction != null) {
                    replayAction.invoke();
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // The built-in replay runs only when no callback is set and replay is enabled.
                // Without a stored play request nothing happens.
                if (result == null && watchMoreRange.replayEnabled) {
                    // The request is read at click time, so it is the one stored on the controller
                    // when the button is pressed.
                    PlayRequest playRequest = fLPlayerUIController.playRequest;
                    if (playRequest != null) {
                        fLPlayerUIController.play(playRequest);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
