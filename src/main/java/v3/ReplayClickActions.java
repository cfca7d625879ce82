/*
 * Click listener whose kind 0 changes the track selection parameters of the player behind a
 * PlayerControlView and then closes the popup F. Other kinds do nothing.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import app.media.ui.ContentReplayType;

import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.media.MediaUiController;

import app.config.ClickLocker;

import p1.Player;
import p1.TrackSelectionParameters;

import app.calritia.itempage.LandscapeItemPageAdapter;

import wf.Function1;

import ads.program.VideoItemViewHolder;

import app.util.arrays.Intrinsics;

public final class ReplayClickActions implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReplayClickActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerControlView playerControlView = ((PlayerControlView.i_2) obj).this$0$;
                Player player = playerControlView.C0;
                // Without a player, or when D(29) is false, nothing changes and the popup stays
                // open.
                if (player == null || !player.D(29)) {
                    return;
                }
                TrackSelectionParameters parameters = playerControlView.C0.M();
                // A builder from the current parameters is changed by c(3) and f(), then built and
                // handed to m before the dismissal.
                playerControlView.C0.m(parameters.a().c(3).f().a());
                playerControlView.F.dismiss();
                return;
        }
    }
}
