package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.zentevia.calritia.media.FullScreenWatchLogAction;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.media.PlayerUIStateHolder;

import java.util.LinkedHashMap;

import kf.NoWhenBranchMatchedException;

import app.calritia.itempage.TutorialAdapter;

import app.util.arrays.Intrinsics;

/**
 * Shared click listener; kind selects the target type, and a mismatched pair fails with
 * ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerControlView.a((PlayerControlView) obj);
                return;
            case 1:
                TutorialAdapter tutorialAdapter = (TutorialAdapter) obj;
                Intrinsics.f(tutorialAdapter, "this$0");
                tutorialAdapter.listener.onClicked();
                return;
            default:
                MediaUiController mediaUIController = (MediaUiController) obj;
                LinkedHashMap<Integer, MediaUiController.EmptyUiStateB> linkedHashMap = MediaUiController.instances;
                Intrinsics.f(mediaUIController, "this$0");
                PlayerUIStateHolder playerUIStateHolder = mediaUIController.stateHolder;
                if (playerUIStateHolder != null) {
                    // The toggle relies on ordinal 0 being NORMAL and ordinal 1 being FULL_SCREEN.
                    // Adding a third state makes every click throw until it gets a branch here.
                    int ordinal = playerUIStateHolder.getState().ordinal();
                    PlayerUIStateHolder.PlayerUIState newState;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        newState = PlayerUIStateHolder.PlayerUIState.NORMAL;
                    } else {
                        newState = PlayerUIStateHolder.PlayerUIState.FULL_SCREEN;
                    }
                    playerUIStateHolder.setState(newState);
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
