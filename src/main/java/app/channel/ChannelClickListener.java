package app.channel;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ads.program.PortraitItemViewHolder;
import app.config.AppServiceLocator;
import app.util.arrays.Intrinsics;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import widget.ScrollToTop;

public final class ChannelClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ChannelClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The type picks the action and fixes what the target must be: 0 a ChannelFragment, 1 a
        // PortraitItemViewHolder, any other value a ScrollToTop. A mismatch throws
        // ClassCastException.
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChannelFragment channelFragment = (ChannelFragment) obj;
                int i2 = ChannelFragment.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                channelFragment.popBack();
                return;
            case 1:
                PortraitItemViewHolder portraitItemViewHolder = (PortraitItemViewHolder) obj;
                String str = PortraitItemViewHolder.TAG;
                Intrinsics.checkNotNullParameter(portraitItemViewHolder, "this$0");
                // The new state is the inverse of the current clean mode.
                boolean z = !PortraitItemViewHolder.isCleanMode();
                AppServiceLocator.INSTANCE.getClass();
                SharedPreferences sharedPrefer = AppServiceLocator.getUserTokenStore().getSharedPreferences();
                // Without preferences the state is not stored, but the icon and visibility are
                // still refreshed below.
                if (sharedPrefer != null) {
                    SharedPreferences.Editor edit = sharedPrefer.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    edit.putBoolean("CLEAN_MODE_STATE", z);
                    edit.apply();
                    edit.apply();
                }
                AppCompatImageView appCompatImageView = portraitItemViewHolder.cleanMode;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cleanMode");
                    throw null;
                }
                portraitItemViewHolder.updateCleanModeIcon(appCompatImageView);
                portraitItemViewHolder.updateViewsVisibility();
                return;
            default:
                ((ScrollToTop) obj).scrollToTop();
                return;
        }
    }
}
