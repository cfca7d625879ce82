/*
 * Click listener for a settings row holder. Kind 0 uses the holder's d() value to pick one of
 * three outcomes on the owning PlayerControlView; other kinds do nothing.
 */
package v3;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.calritia.media.FLPlayerUIController;

import kf.Unit;

import app.calritia.itempage.LandscapeItemPageAdapter;

import wf.Function0;

import ads.program.VideoItemViewHolder;

import app.util.arrays.Intrinsics;

public final class MenuClickActions implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerControlView.f_2 settingViewHolder = (PlayerControlView.f_2) obj;
                int d = settingViewHolder.d();
                PlayerControlView playerControlView = settingViewHolder.this$0;
                View view2 = playerControlView.U;
                // Values 0 and 1 pass B or D respectively, together with the view U, to e. Any
                // other value dismisses the popup F without opening anything.
                if (d == 0) {
                    // getClass() here only forces a null check, so a null U throws
                    // NullPointerException before e is called.
                    view2.getClass();
                    playerControlView.e(playerControlView.B, view2);
                    return;
                } else if (d == 1) {
                    view2.getClass();
                    playerControlView.e(playerControlView.D, view2);
                    return;
                } else {
                    playerControlView.F.dismiss();
                    return;
                }
        }
    }
}
