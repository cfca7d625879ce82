/*
 * Click listener whose kind 0 rebuilds the track selection parameters of the player held by a
 * PlayerControlView. It stores the exo_track_selection_auto string in slot 1 of A.e and closes the
 * popup F.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.zentevia.calritia.R;

import p1.Player;
import p1.TrackSelectionParameters;

import s1.Util;

import app.calritia.itempage.LandscapeItemPageAdapter;

import ads.program.VideoItemViewHolder;

import app.util.arrays.Intrinsics;

public final class OptionClickActions implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OptionClickActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerControlView playerControlView = ((PlayerControlView.a_2) obj).this$0$;
                Player player = playerControlView.C0;
                // With no player, or when D(29) reports false, the method returns with no change
                // and the popup stays open.
                if (player == null || !player.D(29)) {
                    return;
                }
                TrackSelectionParameters parameters = playerControlView.C0.M();
                Player player2 = playerControlView.C0;
                int sdkInt = Util.a;
                // The current parameters become a builder, are adjusted through c(1) and o(1,
                // false), then built and passed to m.
                player2.m(parameters.a().c(1).o(1, false).a());
                playerControlView.A.e[1] = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                playerControlView.F.dismiss();
                return;
        }
    }
}
