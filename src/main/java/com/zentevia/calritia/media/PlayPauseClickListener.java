/*
 * Toggles play and pause from a click and records the change as a user action through
 * MediaUiController.setPlaybackState.
 */
package com.zentevia.calritia.media;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final MediaUiController mediaUi;

    public PlayPauseClickListener(MediaUiController mediaUi) {
        this.mediaUi = mediaUi;
    }

    @Override
    public final void onClick(View sender) {
        PlaybackController playbackController = mediaUi.playbackController;
        if (playbackController == null) {
            return;
        }
        PlaybackController.PlaybackState current = playbackController.getState();

        PlaybackController.PlaybackState next = current == PlaybackController.PlaybackState.PLAY ? PlaybackController.PlaybackState.PAUSE : PlaybackController.PlaybackState.PLAY;
        // PLAY becomes PAUSE and any other state becomes PLAY; flags 4 keeps logging on but drops
        // the READY check.
        MediaUiController.setPlaybackState(mediaUi, next, true, false, 4);
    }
}
