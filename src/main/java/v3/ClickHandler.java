/*
 * Click listener that pairs a target object with an integer kind and dispatches on the kind at
 * click time. Only kind 0 acts, passing the target to PlayerControlView.a; any other kind returns
 * silently.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.zentevia.calritia.media.FullScreenWatchLogAction;
import com.zentevia.calritia.media.MediaUiController;
import com.zentevia.calritia.media.PlayerUIStateHolder;

import java.util.LinkedHashMap;

import kf.NoWhenBranchMatchedException;

import app.util.arrays.Intrinsics;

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
                // A target that is not a PlayerControlView throws ClassCastException on this cast.
                PlayerControlView.a((PlayerControlView) obj);
                return;
        }
    }
}
