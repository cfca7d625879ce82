/*
 * Handles a subtitle choice from the locale dialog, where the item's data string is the language.
 * It applies the language to the controller and records it in the expand state. For a non-empty
 * language it also logs the change to the watch-log collector and selects the player's subtitle
 * track. Finally it turns subtitle display on for a non-empty language and off for null or empty.
 * The first argument is ignored.
 */
package com.zentevia.calritia.media;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;

import app.config.LocaleDialog;

public final class SubtitleSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final FLPlayerUIController controller;

    public SubtitleSelectionHandler(final FLPlayerUIController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public Object invoke(Object o, Object obj) {
        final LocaleDialog.SelectionItem item = (LocaleDialog.SelectionItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // The data must be a String or null, and anything else throws ClassCastException.
        final String lang = (String) item.data;
        final FLPlayerUIController this$0 = controller;
        FLPlayerUIController.applySubtitleLanguage(this$0, lang);
        final FLPlayerUIController.ExpandStateHolder expandStateHolder = this$0.expandStateHolder;
        // Stores a copy of the current expand state that carries the new language. This happens
        // for null or empty values too.
        expandStateHolder.setState(FLPlayerUIController.ExpandState.copy$default(expandStateHolder.state, 0, lang, false, false, false, false, 61));
        if (lang != null && lang.length() != 0) {
            final MediaUiController mediaUIController = this$0.mediaUIController;
            // An unset mediaUIController throws here instead of skipping the logging step.
            if (mediaUIController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
                throw null;
            }
            final WatchLogCollector watchLogCollector = mediaUIController.watchLogCollector;
            if (watchLogCollector != null) {
                final MediaUiController mediaUiController = mediaUIController;
                final CPPlayer2 player = mediaUiController.player;
                // Nothing is logged with no player or while an ad plays. For live streams the
                // content position is sent as null.
                if (player != null && !player.isPlayingAd()) {
                    // The tick clock's milliseconds are narrowed to int.
                    final int position = (int) player.getTickClockMillis();
                    Integer n;
                    if (!player.isLiveStreaming()) {
                        n = (int) player.getContentPositionSecond();
                    } else {
                        n = null;
                    }
                    final Bundle bundle = new Bundle();
                    final UserBehaviorWatcher userWatcher = watchLogCollector.getUserWatcher();
                    final int intValue = position;
                    userWatcher.onSubtitleChange(intValue, n, lang);
                    final kotlin.Unit instance = kotlin.Unit.INSTANCE;
                }
            }
            final CPPlayer2 player2 = mediaUIController.player;
            if (player2 != null) {
                // The track is still selected when logging was skipped, for example during an ad.
                player2.setSubtitleTrackByLanguage(lang);
            }
        }
        final MediaUiController mediaUIController2 = this$0.mediaUIController;
        if (mediaUIController2 != null) {
            boolean b = true;
            // A null or empty language hides subtitles, and any other value shows them.
            if (lang == null || lang.length() == 0) {
                b = false;
            }
            final CPPlayer2 player3 = mediaUIController2.player;
            if (player3 != null) {
                player3.showSubtitle(b);
            }
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when mediaUIController is unset, which throws.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaUIController");
        throw null;
    }
}
