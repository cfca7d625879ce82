/*
 * Click listener bound to one track row. It adds a TrackSelectionOverride for the row's group and
 * index b to the player's parameters, passes the row's c to the adapter's s, and closes the popup.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import jc.j0_2;

import p1.Player;
import p1.TrackGroup;
import p1.TrackSelectionOverride;
import p1.TrackSelectionParameters;

public final class TrackSelectClick implements View.OnClickListener {
    public final PlayerControlView.k_2 holder;
    public final Player player;
    public final TrackGroup trackGroup;
    public final PlayerControlView.j_2 trackInfo;

    public TrackSelectClick(PlayerControlView.k_2 adapter, Player player, TrackGroup trackGroup, PlayerControlView.j_2 trackInfo) {
        this.holder = adapter;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackInfo = trackInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.k_2 adapter = this.holder;
        adapter.getClass();
        Player player = this.player;
        // When D(29) is false the click is ignored and the popup stays open.
        if (player.D(29)) {
            TrackSelectionParameters.a_2 builder = player.M().a();
            Object obj = TrackSelectionOverride.x;
            PlayerControlView.j_2 trackInfo = this.trackInfo;
            j0_2 trackIndices = jc.r_2.z(trackInfo.b);
            TrackGroup trackGroup = this.trackGroup;
            // After the override is added through h, o receives a value from the track info and
            // false; the parameters are then built and passed to m.
            player.m(builder.h(new TrackSelectionOverride(trackGroup, trackIndices)).o(trackInfo.a.w.x, false).a());
            adapter.s(trackInfo.c);
            adapter.this$0.F.dismiss();
        }
    }
}
