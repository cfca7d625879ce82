/*
 * Click listener multiplexed by kind over four target types. Kind 0 forwards a PlayerControlView
 * to PlayerControlView.a. Kind 2 reloads the current channel of a ChannelTabFragment. Kind 3 calls
 * q() on what NavHostFragment.a_2.a returns for the SearchTagFragment's Z(). Every other kind,
 * including 1, toggles password masking on a text field.
 */
package v3;

import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.PlayerControlView;
import androidx.navigation.fragment.NavHostFragment;

import app.media.ui.MediaControllerCallbacks;

import cc.PasswordToggleEndIconDelegate;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.calritia.engineer.EngineerModeActivity;
import com.zentevia.calritia.engineer.EngineerViewModel;
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment;
import com.zentevia.calritia.media.MediaUiController;

import network2.Environment;

import app.config.AppServiceLocator;
import app.config.EngineerPrefsProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.channel.ChannelTabFragment;

import app.util.arrays.Intrinsics;

public final class PeriodicUpdate implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PeriodicUpdate(Object obj, int i) {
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
            case 2:
                ChannelTabFragment channelTabFragment = (ChannelTabFragment) obj;
                int defaultFlags = ChannelTabFragment.DEFAULT_FLAGS;
                Intrinsics.f(channelTabFragment, "this$0");
                String str = channelTabFragment.currentChannelId;
                // With no current channel id the click does nothing; otherwise loadChannel
                // receives the tab type, that id and true.
                if (str != null) {
                    channelTabFragment.getViewModel().loadChannel(channelTabFragment.tabType, str, true);
                    return;
                }
                return;
            case 3:
                SearchTagFragment searchTagFragment = (SearchTagFragment) obj;
                int searchTagFlags = SearchTagFragment.DEFAULT_FLAGS;
                Intrinsics.f(searchTagFragment, "this$0");
                NavHostFragment.a_2.a(searchTagFragment.Z()).q();
                return;
            default:
                PasswordToggleEndIconDelegate passwordToggleDelegate = (PasswordToggleEndIconDelegate) obj;
                TextView mItemInputView = passwordToggleDelegate.f;
                // If the field is absent, the click is a no-op and q() is not called either.
                if (mItemInputView != null) {
                    // The cursor offset is read before the masking changes so it can be put back
                    // at the same place afterwards.
                    int selectionEnd = mItemInputView.getSelectionEnd();
                    TextView mItemInputView2 = passwordToggleDelegate.f;
                    // Masked text is revealed by clearing the method. Anything else, including no
                    // method at all, gets the shared password mask.
                    if (mItemInputView2 != null && (mItemInputView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means the field has no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.f.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.q();
                    return;
                }
                return;
        }
    }
}
