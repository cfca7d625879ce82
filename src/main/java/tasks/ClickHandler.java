/*
 * A click listener that holds its target as an Object plus a kind number. Every kind takes the
 * single default branch, which switches a media controller between its normal and full-screen
 * states and then logs the watch position. The state lives in the controller's screen-mode holder,
 * which this class only reads and writes.
 */
package tasks;

import android.view.View;

import com.zentevia.calritia.media.FullScreenWatchLogAction;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.media.PlayerUIStateHolder;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The full-screen button's click listener of a MediaUiController (its kind in the R8-merged
 * v3.ClickHandler, taken out here); target is the MediaUiController.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The target is cast only when a click arrives, so a target of the wrong type fails on the
     * first click, not here.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                MediaUiController mediaUIController = (MediaUiController) obj;
                LinkedHashMap<Integer, MediaUiController.EmptyUiStateB> linkedHashMap = MediaUiController.instances;
                // Throws when the target is null.
                Intrinsics.checkNotNullParameter(mediaUIController, "this$0");
                PlayerUIStateHolder playerUIStateHolder = mediaUIController.screenModeProvider;
                // With no screen-mode holder, the click changes nothing and logs nothing.
                if (playerUIStateHolder != null) {
                    // The toggle relies on ordinal 0 being NORMAL and ordinal 1 being FULL_SCREEN.
                    // Adding a third state makes every click throw until it gets a branch here.
                    int ordinal = playerUIStateHolder.getState().ordinal();
                    PlayerUIStateHolder.PlayerUIState newState;
                    // Each click flips between the two states, so two clicks return to the start.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        newState = PlayerUIStateHolder.PlayerUIState.NORMAL;
                    } else {
                        newState = PlayerUIStateHolder.PlayerUIState.FULL_SCREEN;
                    }
                    playerUIStateHolder.setState(newState);
                    // A new action object on every click, wrapping the same holder.
                    FullScreenWatchLogAction fullScreenWatchLogAction = new FullScreenWatchLogAction(playerUIStateHolder);
                    // The watch position is logged after the state change, and the action wraps
                    // the holder so the log sees the new state.
                    mediaUIController.logWatchPosition(mediaUIController.watchLogCollector, true, fullScreenWatchLogAction);
                    return;
                }
                return;
        }
    }
}
