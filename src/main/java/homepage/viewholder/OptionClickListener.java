/*
 * One click listener class serves three handlers chosen by classId. 0 reports a tap on a program's
 * channel text, and 1 saves a tutorial flag from a portrait item page and then runs its back-press
 * callback. Any other value hides and reshows the player's watch-more item before running the hide
 * actions. payload and extra are untyped Objects, so each classId needs its own pair of types from
 * the caller.
 */
package homepage.viewholder;

import android.content.SharedPreferences;
import android.view.View;

import app.config.AppServiceLocator;
import app.config.UserTokenStore;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.calritia.model.ProgramSummaryResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OptionClickListener implements View.OnClickListener {

    // Selects which click handler runs in onClick
    public final int classId;

    public final Object payload;
    public final Object extra;

    public OptionClickListener(int classId, Object video, Object holder) {
        this.classId = classId;

        this.payload = video;
        this.extra = holder;
    }

    @Override
    public void onClick(View view) {
        Object payload = this.payload;
        Object extra = this.extra;

        switch (this.classId) {
            case 0: {
                final ProgramSummaryResource video = (ProgramSummaryResource) payload;
                final ProgramItemHolder holder = (ProgramItemHolder) extra;

                ProgramSummary program = video.getProgram();
                if (program == null) return;

                HomeItemListener callback = holder.callback;
                if (callback == null) return;

                // "text" marks the tap source; MediaClickListener sends "icon" for the same
                // callback.
                callback.onChannelClick(program, "text");

            } break;
            case 1: {
                final PortraitItemPageFragment self = (PortraitItemPageFragment) payload;
                final Ref.BooleanRef option = (Ref.BooleanRef) extra;

                // Mirrors Kotlin's lateinit check: an unset localPreference throws before any
                // preference is written.
                if (self.localPreference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localPreference");
                }

                UserTokenStore store = AppServiceLocator.getUserTokenStore();
                // The flag is read from the shared BooleanRef at click time, not at construction,
                // so later changes to option.element are what get saved.
                boolean enabled = option.element;
                SharedPreferences preferences = store.getUserPreferences();
                // With no user preferences available nothing is stored, but the back-press
                // callback below still runs.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("TUTORIAL_USER_STATE", enabled);
                    editor.apply();
                    editor.apply();
                }
                self.getBackPressedCallback().handleOnBackPressed();
            } break;
            default: {
                final FLPlayerUIController self = (FLPlayerUIController) payload;
                final FLPlayerUIController.PlayerActions callback = (FLPlayerUIController.PlayerActions) extra;

                // When watchMore.shouldHide is set, the state wrapper is hidden first and then
                // shown again with only the watch-more item.
                if (self.watchMore.shouldHide) {
                    self.stateWrapper.hide();
                }

                FLPlayerUIController.StateWrapper.show$default(self.stateWrapper, kotlin.collections.SetsKt.setOf(self.watchMore.item), null, false, 30);

                var actions = callback.hideActions;
                // Each hide action runs in list order; a null list skips them.
                if (actions != null) {
                    for (Function0<Unit> thunk : actions) {
                        thunk.invoke();
                    }
                }
            } break;
        }
    }
}
