/*
 * Layout-change listener that keeps the PlayerControlView's popup F placed when the observed view
 * changes size. Only a width or height change counts; a pure move at the same size is ignored.
 */
package v3;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerControlView playerView;

    public PopupLayoutListener(PlayerControlView playerControlView) {
        this.playerView = playerControlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PlayerControlView playerControlView = this.playerView;
        playerControlView.getClass();
        int i9 = i3 - i;
        int i10 = i4 - i2;
        int i11 = i7 - i5;
        int i12 = i8 - i6;
        if (i9 != i11 || i10 != i12) {
            PopupWindow popupWindow = playerControlView.F;
            if (popupWindow.isShowing()) {
                playerControlView.q();
                // The popup is right-aligned within the control view's width and lifted above the
                // anchor by its own height, both inset by G. The -1 arguments keep the popup's
                // current size.
                popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - playerControlView.G, (-popupWindow.getHeight()) - playerControlView.G, -1, -1);
            }
        }
    }
}
