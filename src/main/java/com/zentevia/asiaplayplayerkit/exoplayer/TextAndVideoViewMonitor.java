/*
 * Player listener that tracks the display aspect ratio of the current video. The ratio is
 * recomputed on each video size change and read back through obtainCurrentVideoAspectRatio. Every
 * other Player.Listener callback is overridden with an empty body, so video size is the only event
 * that changes anything. The single float field is the only state: callbacks write it, and whoever
 * holds the monitor reads it.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

final class TextAndVideoViewMonitor implements Player.Listener {
    /**
     * Holds 0.08 until the first onVideoSizeChanged call, so readers see that value before any
     * video size is reported.
     */
    float videoAspectRatio = 0.08f;

    public float obtainCurrentVideoAspectRatio() {
        return videoAspectRatio;
    }

    /**
     * The ratio is display width over height: the coded width scaled by the pixel aspect ratio,
     * divided by the coded height. Example: 1440x1080 with pixel ratio 4/3 gives 1920/1080 ≈ 1.78,
     * the same as 1920x1080 with square pixels.
     */
    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width; // Coded width of the video.
        int height = videoSize.height;// Coded height of the video.

        // A zero width or height, as in an unknown video size, falls back to 1.0 instead of
        // dividing by zero or reporting 0.
        if (width == 0 || height == 0) {
            videoAspectRatio = 1.0f;
        } else {
            float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio; // The aspect ratio of a single pixel.
            videoAspectRatio = (width * pixelWidthHeightRatio) / height;
        }
    }

    /// Unused Player.Listener methods ////////////////////////

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    /**
     * The deprecated list-based onCues is still overridden, empty like onCues(CueGroup), so
     * neither cue path does anything in this monitor.
     */
    @Override
    @Deprecated
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {}


    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    /**
     * The deprecated combined state callback is also left empty, matching the empty
     * onPlayWhenReadyChanged and onPlaybackStateChanged overrides.
     */
    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracksInfo) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }


}
