/*
 * Toggles the clean mode of a portrait item: a click flips the clean-mode flag stored in the user
 * preferences, then redraws the holder's icon and the visibility of its views. The type picks the
 * action and the target is the object it acts on; only type 1 does anything, and any other value
 * returns without effect.
 */
package channel;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ads.program.PortraitItemViewHolder;
import app.config.AppServiceLocator;
import kotlin.jvm.internal.Intrinsics;

/**
 * The clean-mode button of a portrait item (kind 1 of the shared app.channel.ChannelClickListener).
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * When i is 1, obj must be a PortraitItemViewHolder, because onClick casts it without
     * checking.
     */
    public ChannelClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 1:
                PortraitItemViewHolder portraitItemViewHolder = (PortraitItemViewHolder) obj;
                String str = PortraitItemViewHolder.TAG;
                // A null holder throws here, so a missing target fails before any preference is
                // written.
                Intrinsics.checkNotNullParameter(portraitItemViewHolder, "this$0");
                // The new state is the inverse of the current clean mode.
                boolean z = !PortraitItemViewHolder.isCleanModeOn();
                AppServiceLocator.INSTANCE.getClass();
                SharedPreferences sharedPrefer = AppServiceLocator.getUserTokenStore().getUserPreferences();
                // Without preferences the state is not stored, but the icon and visibility are
                // still refreshed below.
                if (sharedPrefer != null) {
                    SharedPreferences.Editor edit = sharedPrefer.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    edit.putBoolean("CLEAN_MODE_STATE", z);
                    edit.apply();
                    edit.apply();
                }
                // cleanMode is a late-initialized view; if it was never bound, the click throws
                // UninitializedPropertyAccessException after the flag is stored but before any
                // redraw.
                AppCompatImageView appCompatImageView = portraitItemViewHolder.cleanMode;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cleanMode");
                    throw null;
                }
                portraitItemViewHolder.updateCleanModeIcon(appCompatImageView);
                portraitItemViewHolder.updateViewsVisibility();
                return;
        }
    }
}
