/*
 * A click listener that holds its target as an Object plus a kind number. Every kind takes the
 * single default branch, which reads the controller's player and passes its subtitle languages to
 * the controller's subtitle callbacks. It reads the controller's player and subtitleToggle fields
 * only at the moment of the click.
 */
package tasks;

import android.view.View;

import app.media.ui.MediaControllerCallbacks;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.calritia.media.MediaUiController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The subtitle button's click listener of a MediaUiController (its kind in the R8-merged
 * v3.PeriodicUpdate, taken out here): hands the player's subtitle languages to the controls.
 */
public final class PeriodicUpdate implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The target is cast only when a click arrives, so a target of the wrong type fails on the
     * first click.
     */
    public PeriodicUpdate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default:
                MediaUiController mediaUIController = (MediaUiController) obj;
                LinkedHashMap<Integer, MediaUiController.EmptyUiStateB> linkedHashMap = MediaUiController.instances;
                // Throws when the target is null.
                Intrinsics.checkNotNullParameter(mediaUIController, "this$0");
                MediaControllerCallbacks mediaControllerCallbacks = mediaUIController.subtitleToggle;
                // With no subtitle callbacks, the click does nothing.
                if (mediaControllerCallbacks != null) {
                    CPPlayer2 player = mediaUIController.player;
                    // No player or a null list becomes an empty list, so the callback never
                    // receives null.
                    List<String> subtitleLanguageList = player != null ? player.getSubtitleLanguageList() : null;
                    if (subtitleLanguageList == null) {
                        subtitleLanguageList = new ArrayList<>();
                    }
                    // The list is sent on every click, even when it is empty.
                    mediaControllerCallbacks.onSourcesChanged(subtitleLanguageList);
                    return;
                }
                return;
        }
    }
}
