/*
 * Translates ExoPlayer's analytics callbacks into CPExoplayerListener calls and sends each event
 * to every kept listener in list order. Values mostly pass straight through, and EventTime is
 * dropped everywhere. Errors are first turned into a kit code and message by ExoplayerUtil.
 * Analytics callbacks not overridden here keep AnalyticsListener's empty defaults, so those events
 * reach no listener.
 */
package com.zentevia.asiaplayplayerkit.listener;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the ExoPlayer's analytics events into CPExoplayerListener callbacks for every listener of
 * the list it was built with (a copy is kept, so later changes to that list are not seen).
 * Playback states become onIdle, onBuffering, onReady and onEnded; DRM session errors become
 * onUnsupportedDrm.
 */
public class ExoplayerCallbackListener implements AnalyticsListener {
    /**
     * Filled once in the constructor and never changed afterwards, so the set of listeners stays
     * fixed for the life of this object.
     */
    private final List<CPExoplayerListener> listeners;
    private final String tag;

    /**
     * Copying a null list throws NullPointerException here, before any event arrives.
     */
    public ExoplayerCallbackListener(CPExoPlayer cpExoPlayer, List<CPExoplayerListener> listeners, String tag) {
        this.listeners = new ArrayList<>(listeners);
        this.tag = tag;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Logged once per change, before the loop, so it appears even when the list is empty.
        PlayerLogger.d(tag, "onPlaybackStateChanged " + ExoplayerUtil.getPlayerStateString(state));
        for (CPExoplayerListener listener : listeners) {
            // Each listener gets the same single callback for the new state, in list order.
            switch (state) {
                case Player.STATE_IDLE:
                    listener.onIdle();
                    break;
                case Player.STATE_BUFFERING:
                    listener.onBuffering();
                    break;
                case Player.STATE_READY:
                    listener.onReady();
                    break;
                case Player.STATE_ENDED:
                    listener.onEnded();
                    break;
                // A state outside the four player states reaches no listener.
                default:
                    break;
            }
        }
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        for (CPExoplayerListener listener : listeners) {
            listener.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        for (CPExoplayerListener listener : listeners) {
            listener.onPlayWhenReady(playWhenReady, reason);
        }
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        for (CPExoplayerListener listener : listeners) {
            // Only the speed is passed on; the pitch is not.
            listener.onPlaybackParametersChanged(playbackParameters.speed);
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        // Analysed once before the loop, so every listener gets the same code and message, with
        // the original exception as the third argument.
        PlayerErrorPair errorPair = ExoplayerUtil.analyzeCodeAndMessageForExoPlaybackException(error);
        for (CPExoplayerListener listener : listeners) {
            listener.onPlayerError(errorPair.code, errorPair.message, error);
        }
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {
        for (CPExoplayerListener listener : listeners) {
            // Every DRM session manager error is reported as unsupported DRM, whatever caused it.
            listener.onUnsupportedDrm(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        for (CPExoplayerListener listener : listeners) {
            // The media3 PositionInfo objects go through as they are, so listeners read positions
            // in milliseconds, not in the kit's seconds.
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        for (CPExoplayerListener listener : listeners) {
            // The reason is not passed on; listeners learn only that the timeline changed.
            listener.onTimelineChanged();
        }
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        for (CPExoplayerListener listener : listeners) {
            listener.onRenderedFirstFrame();
        }
    }

    @Override
    public void onTracksChanged(EventTime eventTime, Tracks tracks) {
        for (CPExoplayerListener listener : listeners) {
            // Only the fact of a change goes on; the Tracks object is not passed.
            listener.onTracksChanged();
        }
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        for (CPExoplayerListener listener : listeners) {
            listener.onVideoInputFormatChanged(format, decoderReuseEvaluation);
        }
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        for (CPExoplayerListener listener : listeners) {
            listener.onAudioInputFormatChanged(format, decoderReuseEvaluation);
        }
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        for (CPExoplayerListener listener : listeners) {
            // elapsedMs is the span, in milliseconds, over which droppedFrames were counted.
            listener.onDroppedFrames(droppedFrames, elapsedMs);
        }
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        for (CPExoplayerListener listener : listeners) {
            // The player's own volume, from 0.0 to 1.0, separate from the device volume reported
            // below.
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {
        for (CPExoplayerListener listener : listeners) {
            listener.onDeviceVolumeChanged(volume, muted);
        }
    }
}
