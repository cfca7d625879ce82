/*
 * Toggles mute from a click. The next state is chosen from muteController, applied and persisted
 * through MediaUiController.applyMuteState, and then reported to the watch log by
 * MuteWatchLogAction through logWatchPosition, which skips the report while an ad plays.
 */
package com.zentevia.calritia.media;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MuteClickListener implements View.OnClickListener {
    public final MediaUiController mediaUi;

    /**
     * Reports the mute flag as read back from AudioStatePrefs rather than from the click, so it
     * records whatever state is persisted when it runs.
     */
    public static final class MuteWatchLogAction extends Lambda<Unit> implements Function4<UserBehaviorWatcher, Integer, Integer, Bundle, Unit> {
        public final MediaUiController mediaUi;

        public MuteWatchLogAction(MediaUiController mediaUi) {
            super(4);
            this.mediaUi = mediaUi;
        }

        @Override
        public final Unit invoke(UserBehaviorWatcher userBehaviorWatcher, Integer timestamp, Integer contentSecond, Bundle customKeys) {
            int nowTs = timestamp.intValue();
            Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
            mediaUi.globalVolumeManager.getClass();
            boolean volume = AudioStatePrefs.readAudioState() == AudioStateHolder.AudioState.MUTE;
            userBehaviorWatcher.onMute(nowTs, contentSecond, volume);
            return Unit.INSTANCE;
        }
    }

    public MuteClickListener(MediaUiController mediaUi) {
        this.mediaUi = mediaUi;
    }

    @Override
    public final void onClick(View sender) {
        MediaUiController mediaUiController = mediaUi;
        AudioStateHolder muteController = mediaUiController.muteController;
        if (muteController == null) {
            return;
        }
        AudioStateHolder.AudioState current = muteController.getState();
        // UN_MUTE becomes MUTE, and any other state, including MUTE, becomes UN_MUTE.
        AudioStateHolder.AudioState next = current == AudioStateHolder.AudioState.UN_MUTE ? AudioStateHolder.AudioState.MUTE : AudioStateHolder.AudioState.UN_MUTE;
        MediaUiController.applyMuteState(mediaUiController, next);

        // Logging comes after applyMuteState, so whatever that call persisted is already in place
        // when this action reads the audio state. With ignoreIfAd true, a mute during an ad stays
        // out of the log even though the player is still muted.
        final MuteWatchLogAction block = new MuteWatchLogAction(mediaUiController);
        mediaUiController.logWatchPosition(mediaUiController.watchLogCollector, true, block);
    }
}
