package app.tutorial;

import android.content.SharedPreferences;
import android.view.View;

import app.config.AppServiceLocator;
import app.config.UserTokenStore;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The OK button of the portrait page's tutorial (kind 1 of the shared
 * homepage.viewholder.OptionClickListener): keeps the "don't show again" choice and closes the
 * tutorial.
 */
public final class TutorialClickListener implements View.OnClickListener {

    // Selects which click handler runs in onClick
    public final int classId;

    public final Object payload;
    public final Object extra;

    public TutorialClickListener(int classId, Object video, Object holder) {
        this.classId = classId;

        this.payload = video;
        this.extra = holder;
    }

    @Override
    public void onClick(View view) {
        Object payload = this.payload;
        Object extra = this.extra;

        switch (this.classId) {
            case 1: {
                final PortraitItemPageFragment self = (PortraitItemPageFragment) payload;
                final Ref.BooleanRef option = (Ref.BooleanRef) extra;

                // Throws if the fragment's localPreference was never set, before anything is saved
                // or the back callback runs.
                if (self.localPreference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localPreference");
                }

                UserTokenStore store = AppServiceLocator.getUserTokenStore();
                boolean enabled = option.element;
                SharedPreferences preferences = store.getUserPreferences();
                // Without preferences the tutorial flag is not saved, but the back callback below
                // still runs.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("TUTORIAL_USER_STATE", enabled);
                    editor.apply();
                    editor.apply();
                }
                self.getBackPressedCallback().handleOnBackPressed();
            } break;
        }
    }
}
