/*
 * Click listener for one row of a PlayerControlView list adapter. A row other than the adapter's
 * current index f passes its entry e[trackIndex] to PlayerControlView.b, and the popup F closes
 * either way.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackOptionClick implements View.OnClickListener {
    public final PlayerControlView.d_2 holder;
    public final int trackIndex;

    public TrackOptionClick(PlayerControlView.d_2 adapter, int i) {
        this.holder = adapter;
        this.trackIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.d_2 adapter = this.holder;
        int i = adapter.f;
        int i2 = this.trackIndex;
        PlayerControlView playerControlView = adapter.this$0;
        if (i2 != i) {
            PlayerControlView.b(playerControlView, adapter.e[i2]);
        }
        playerControlView.F.dismiss();
    }
}
