/*
 * Translates player callbacks into UI updates for the MediaUiController it was built with. Content
 * progress and readiness feed updateProgressDisplay and updateTimeBarFromPlayer, while
 * play-when-ready changes and content start keep playbackController in step. Completion and errors
 * reveal the completed and error views. An ad that pauses content runs adCallback, an ad that is
 * ready re-applies the stored mute state, and content errors are classified by code and recorded
 * as non-fatal exceptions. Overrides not named here only forward to the base listener.
 */
package com.zentevia.calritia.media;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import kotlin.Unit;
import com.zentevia.asiaplayplayerkit.exception.CPPlaybackException;
import com.zentevia.asiaplayplayerkit.exception.PlayerMediaInfoException;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.config.Logger;
import kotlin.jvm.functions.Function0;
import app.media.ui.MediaControllerCallbacks;

public final class PlayerEventListener extends CPPlayerStateBasePlayerListener {
    public final MediaUiController mediaUi;

    public PlayerEventListener(MediaUiController mediaUiController) {
        super();
        this.mediaUi = mediaUiController;
    }

    @Override
    public final void onAdCausePauseContent(Ad ad) {
        super.onAdCausePauseContent(ad);
        // Runs after the base handling; the provider's ad-pause action is optional and is skipped
        // when absent.
        Function0<Unit> adCallback = mediaUi.adCallback;
        if (adCallback != null) {
            adCallback.invoke();
        }
    }

    @Override
    public final void onAdEnd(Ad ad) {
        super.onAdEnd(ad);
    }

    @Override
    public final void onAdIsPlayingChanged(Ad ad, boolean isPlaying) {
        super.onAdIsPlayingChanged(ad, isPlaying);
    }

    @Override
    public final void onAdPause(Ad ad) {
        super.onAdPause(ad);
    }

    @Override
    public final void onAdPlayBackAndPlayStateChanged(Ad ad, PlayBackAndPlayState playbackAndPlayState) {
        super.onAdPlayBackAndPlayStateChanged(ad, playbackAndPlayState);
    }

    @Override
    public final void onAdProgress(Ad ad, int currentAdPosition) {
        super.onAdProgress(ad, currentAdPosition);
    }

    @Override
    public final void onAdReadyToStartPlay(Ad ad) {
        super.onAdReadyToStartPlay(ad);
        // Re-applies the current mute choice just before an ad starts, so the ad plays with the
        // same mute flag as the content; applyMuteState also writes the same state back to
        // preferences.
        AudioStateHolder muteController = mediaUi.muteController;
        if (muteController != null) {
            MediaUiController.applyMuteState(mediaUi, muteController.getState());
        }
    }

    @Override
    public final void onAdResumeContentReadyToContinuePlay() {
        super.onAdResumeContentReadyToContinuePlay();
    }

    @Override
    public final void onAdResumeToContent() {
        super.onAdResumeToContent();
    }

    @Override
    public final void onContentAudioTrackChanged(TrackFormatInfo audioTrack) {
        super.onContentAudioTrackChanged(audioTrack);
    }

    @Override
    public final void onContentCompleted() {
        // Only makes the completed view visible; nothing in this listener hides it again.
        View completedView = mediaUi.completedView;
        if (completedView != null) {
            completedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onContentIsPlayingChanged(boolean isPlaying) {
        super.onContentIsPlayingChanged(isPlaying);
    }

    @Override
    public final void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState playbackAndPlayState) {
        super.onContentPlayBackAndPlayStateChanged(playbackAndPlayState);
    }

    @Override
    public final void onContentPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        super.onContentPlayWhenReadyChanged(playWhenReady, reason);
        MediaUiController mediaUiController;
        // Copies play-when-ready changes into playbackController without calling the player or
        // logging, so a change not made through setPlaybackState still updates the control; reason
        // is not used.
        if (playWhenReady) {
            mediaUiController = mediaUi;
            PlaybackController playController = mediaUiController.playbackController;
            if (playController != null) {
                playController.setState(PlaybackController.PlaybackState.PLAY);
            }
        } else {
            mediaUiController = mediaUi;
            PlaybackController pauseController = mediaUiController.playbackController;
            if (pauseController != null) {
                pauseController.setState(PlaybackController.PlaybackState.PAUSE);
            }
        }
    }

    @Override
    public final void onContentPlaybackParametersChanged(float playbackSpeed) {
        super.onContentPlaybackParametersChanged(playbackSpeed);
    }

    @Override
    public final void onContentPlayerError(String errorCode, String errorMessage, Throwable throwable) {

        // Show error UI
        View errorViewOfMediaUi = mediaUi.errorView;
        if (errorViewOfMediaUi != null) {
            errorViewOfMediaUi.setVisibility(View.VISIBLE);
        }

        // Report error to crash tracker
        try {
            // Two fixed groups of codes decide the report: the first becomes a
            // PlayerMediaInfoException and the second a CPPlaybackException, while a code in
            // neither group is only written to the app log below. Each message is the code, a
            // space and the throwable's message. So p001 with a throwable whose message is timeout
            // gives "p001 timeout", and no throwable gives "p001 " with a trailing space.
            boolean isMediaInfoError =
                    TextUtils.equals("network-api-0001", errorCode) ||
                            (TextUtils.equals("network-api-0002", errorCode) ||
                                    TextUtils.equals("network-api-0003", errorCode) ||
                                    TextUtils.equals("network-api-0004", errorCode) ||
                                    TextUtils.equals(errorCode, "p001"));
            if (isMediaInfoError) {
                String errorString;
                if (throwable != null) {
                    errorString = throwable.getMessage();
                } else {
                    errorString = "";
                }

                String errorMessage3 = errorCode + " " + errorString;
                PlayerMediaInfoException exception = new PlayerMediaInfoException(errorMessage3, throwable);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            if (TextUtils.equals("network-asset-0001", errorCode)
                    || TextUtils.equals("network-asset-0002", errorCode)
                    || TextUtils.equals("network-drmasset-0001", errorCode)
                    || TextUtils.equals("rendering-drm-0001", errorCode)
                    || TextUtils.equals("rendering-asset-0001", errorCode)
                    || TextUtils.equals("rendering-asset-0002", errorCode)
                    || TextUtils.equals(errorCode, "p004")) {

                String errorMsg = "";
                if (throwable != null) {
                    errorMsg = throwable.getMessage();
                }
                // The crash log gets the throwable's stack trace, only when there is a throwable.
                if (throwable != null) {
                    String errorString = Log.getStackTraceString(throwable);
                    FirebaseCrashlytics.getInstance().log(errorString);
                }

                String msg3 = errorCode + " " + errorMsg;
                CPPlaybackException exception = new CPPlaybackException(msg3, throwable);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }


        } catch (Throwable ignored) {
        }

        // Runs whether or not reporting succeeded, because the try block swallows any Throwable;
        // the hashCode tells apart messages from different controllers.
        Logger.logErrorWithThrowable("MediaUIController", "onContentPlayerError " + mediaUi.hashCode(), throwable);
    }

    @Override
    public final void onContentProgress(int progress) {
        CPPlayer2 player = mediaUi.player;
        // Progress is ignored while the media is unavailable.
        if (player != null && player.isMediaAvailable()) {
            // Long.MIN_VALUE + 1 marks an unset time
            CPPlayer2 durationPlayer = mediaUi.player;
            int durationSec = (int) (durationPlayer != null ? durationPlayer.getDurationSecond() : -9223372036854775807L);

            CPPlayer2 bufferedPlayer = mediaUi.player;
            int bufferedSeconds = bufferedPlayer != null ? (int) bufferedPlayer.getBufferedPositionSecond() : -1;

            CPPlayer2 currentPlayer = mediaUi.player;
            int currentSeconds = (int) (currentPlayer != null ? currentPlayer.getCurrentPositionSecond() : -9223372036854775807L);

            // The two helpers take their arguments in different orders: updateProgressDisplay
            // takes position, buffered and duration, while updateTimeBarFromPlayer takes duration,
            // position and buffered. All three values are seconds narrowed from long to int.
            MediaUiController.updateProgressDisplay(mediaUi, currentSeconds, bufferedSeconds, durationSec);
            MediaUiController.updateTimeBarFromPlayer(mediaUi, durationSec, currentSeconds, bufferedSeconds);
        }
    }

    @Override
    public final void onContentReadyToPlay() {
        CPPlayer2 player = mediaUi.player;
        if (player == null) {
            return;
        }
        // Unlike onContentProgress, this does not check isMediaAvailable before sending the first
        // values to the UI.
        int durationSec = (int) player.getDurationSecond();

        CPPlayer2 bufferedPlayer = mediaUi.player;
        int bufferedSeconds = bufferedPlayer != null ? (int) bufferedPlayer.getBufferedPositionSecond() : -1;

        // Long.MIN_VALUE + 1 marks an unset time
        CPPlayer2 currentPlayer = mediaUi.player;
        int currentSeconds = (int) (currentPlayer != null ? currentPlayer.getCurrentPositionSecond() : -9223372036854775807L);

        MediaUiController.updateProgressDisplay(mediaUi, currentSeconds, bufferedSeconds, durationSec);
        MediaUiController.updateTimeBarFromPlayer(mediaUi, durationSec, currentSeconds, bufferedSeconds);

        // Subtitle control visibility is set on each ready event from hasSubtitles; a missing
        // player counts as having no subtitles.
        MediaControllerCallbacks subtitleToggle = mediaUi.subtitleToggle;
        if (subtitleToggle != null) {
            CPPlayer2 subtitlePlayer = mediaUi.player;
            subtitleToggle.onVisibilityChanged(subtitlePlayer != null && subtitlePlayer.hasSubtitles());
        }
    }

    @Override
    public final void onContentStartToPlay() {
        // The time bar is told first, then PLAY goes through setPlaybackState with flags 6, so
        // this automatic start is not logged as a user click and does not wait for READY.
        PlaybackUiCallbacks timeBarCallbacks = mediaUi.timeBarCallbacks;
        if (timeBarCallbacks != null) {
            timeBarCallbacks.onPlaybackStarted();
        }
        MediaUiController mediaUiController = mediaUi;
        PlaybackController.PlaybackState state = PlaybackController.PlaybackState.PLAY;
        MediaUiController.setPlaybackState(mediaUiController, state, false, false, 6);
    }

    @Override
    public final void onContentVideoTrackChanged(TrackFormatInfo videoTrack) {
        super.onContentVideoTrackChanged(videoTrack);
    }
}
