/*
 * Handles drags on the custom time bar for a MediaUiController. onScrubStart and onScrubStop each
 * send a user-behaviour event with the player's tick-clock timestamp and content second, and the
 * seek itself happens only at stop. Nothing is logged while an ad plays or when no collector is
 * set.
 */
package com.zentevia.calritia.media;

import android.os.Bundle;

import androidx.media3.ui.TimeBar;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import kotlin.jvm.internal.Intrinsics;

/**
 * Seeks where the scrub stops and logs the start and the end to the user-behaviour watcher.
 */
public final class SeekBarListener implements FLDefaultTimeBar.ScrubListener {
    public final MediaUiController mediaUi;

    public SeekBarListener(MediaUiController mediaUiController) {
        this.mediaUi = mediaUiController;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar) {
        WatchLogCollector watchLogCollector = mediaUi.watchLogCollector;
        if (watchLogCollector != null) {
            CPPlayer2 cpPlayer = mediaUi.player;
            // The content second stays null for live streams.
            if (cpPlayer != null && !cpPlayer.isPlayingAd()) {
                int currentTs = (int) cpPlayer.getTickClockMillis();
                Integer currentContentSecond;
                if (!cpPlayer.isLiveStreaming()) {
                    currentContentSecond = (int) cpPlayer.getContentPositionSecond();
                } else {
                    currentContentSecond = null;
                }

                Bundle customKeys = new Bundle();
                UserBehaviorWatcher userBehaviorWatcher = watchLogCollector.getUserWatcher();
                Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
                userBehaviorWatcher.onSeekStart(currentTs, currentContentSecond);
            }
        }
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, int position) {
        CPPlayer2 cpPlayer = mediaUi.player;
        if (cpPlayer != null) {
            // Seeking only applies to available, non-live content outside ads
            if (!cpPlayer.isMediaAvailable() || cpPlayer.isLiveStreaming() || cpPlayer.isPlayingAd()) {
                cpPlayer = null;
            }
            if (cpPlayer != null) {
                // position goes straight to seekToCurrentSecond, so the time bar's value is
                // treated as seconds. During live streams, ads or unavailable media, the drag ends
                // without a seek.
                cpPlayer.seekToCurrentSecond(position);
            }
        }

        // The end event is sent even when the seek was skipped, and its content second is read
        // after the seek request.
        WatchLogCollector watchLogCollector = mediaUi.watchLogCollector;
        if (watchLogCollector != null) {
            CPPlayer2 current = mediaUi.player;
            if (current != null && !current.isPlayingAd()) {
                int currentTs = (int) current.getTickClockMillis();
                Integer currentContentSecond;
                if (!current.isLiveStreaming()) {
                    currentContentSecond = (int) current.getContentPositionSecond();
                } else {
                    currentContentSecond = null;
                }

                Bundle customKeys = new Bundle();
                UserBehaviorWatcher userBehaviorWatcher = watchLogCollector.getUserWatcher();
                Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
                userBehaviorWatcher.onSeekEnd(currentTs, currentContentSecond);
            }
        }
    }

    /**
     * Dragging does not seek; only the final position given to onScrubStop is applied.
     */
    @Override
    public final void onScrubMove(int position) {
    }
}
