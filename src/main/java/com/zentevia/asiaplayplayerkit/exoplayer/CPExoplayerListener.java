/*
 * Callback contract for player state, error and format events. Only onPlayerError and the video
 * and audio input-format callbacks must be implemented. Every other method has an empty default,
 * so implementers override just the events they need.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface CPExoplayerListener {
    void onPlayerError(String errorCode, String errorDesc, Throwable e);

    default void onUnsupportedDrm(Throwable e) {
    }

    default void onReady() {
    }

    default void onBuffering() {
    }

    default void onRenderedFirstFrame() {
    }

    default void onEnded() {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * Has no default body, so each implementer must provide this and the audio counterpart even if
     * it ignores format changes.
     */
    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

    default void onPlaybackParametersChanged(float speed) {
    }

    default void onIdle() {
    }

    default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    default void onTimelineChanged() {
    }

    default void onTracksChanged() {
    }

    default void onPlayWhenReady(boolean playWhenReady, int reason){
    }

    default void onDroppedFrames(int count, long elapsedMs){
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }
}
