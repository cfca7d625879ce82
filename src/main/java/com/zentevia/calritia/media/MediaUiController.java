/*
 * Ties a player view to its on-screen controls and to the watch log: it holds the collaborators
 * supplied by a MediaControllerProvider, the player (assigned from outside), and listener objects
 * that each keep a reference back to it. Player events arrive at PlayerEventListener, and clicks
 * arrive at PlayPauseClickListener, MuteClickListener and SeekBarListener. These call the static
 * helpers here, which drive the player, update playbackController, muteController, progressDisplay
 * and timeBarCallbacks, and report user actions to the WatchLogCollector's user-behaviour watcher.
 * Every helper returns early or skips its work while player is null.
 */
package com.zentevia.calritia.media;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import kotlin.Unit;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import app.config.AppServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.media.ui.MediaControllerCallbacks;
import app.media.ui.MediaControllerProvider;
import app.media.ui.MediaPauseCallback;
import app.media.ui.MediaPlayCallback;
import app.media.ui.MediaPlayerHandler;
import app.media.ui.MediaProgressCallbacks;
import app.media.ui.MediaStateCallbacks;
import kotlin.jvm.internal.Intrinsics;
import tasks.ClickHandler;
import v3.DelayedUpdate;
import tasks.PeriodicUpdate;

import java.util.LinkedHashMap;

public final class MediaUiController {

    public int pendingSeekSecond;

    public static final LinkedHashMap<Integer, EmptyUiStateB> instances = new LinkedHashMap<>();

    public final PlaybackController playbackController;
    public final AudioStateHolder muteController;
    public final MediaProgressCallbacks progressDisplay;
    public final View errorView;
    public final View completedView;
    public final CPPlayerView playerView;
    public final PlaybackUiCallbacks timeBarCallbacks;

    public final MediaControllerCallbacks subtitleToggle;

    public final MediaStateCallbacks adUiController;
    public final Function0<Unit> adCallback;

    public final AudioStatePrefs globalVolumeManager;

    public final MediaPlayerHandler progressHandler;

    public final DelayedUpdate delayedUpdate;

    public final MediaPlayCallback adStateListener;
    public final MediaPauseCallback visibilityListener;

    public final PlayPauseClickListener playPauseListener;

    public final PeriodicUpdate periodicUpdate;

    public final ClickHandler delayedHide;

    public final PlayerUIStateHolder screenModeProvider;

    public final WatchLogCollector watchLogCollector;

    public final SeekBarListener seekBarListener;

    public final MuteClickListener muteListener;

    public final PlayerEventListener playerEventListener;


    /**
     * Not assigned in this class; it stays null until outside code sets it, and every method here
     * checks it before use.
     */
    public CPPlayer2 player;


    /**
     * Pulls every collaborator from dependencyProvider. Apart from globalVolumeManager they may be
     * null, and this class tests playbackController, muteController, progressDisplay,
     * timeBarCallbacks and watchLogCollector before each use. Fields are assigned before any
     * helper is built because each helper receives this while construction is still under way.
     */
    public MediaUiController(MediaControllerProvider dependencyProvider,
                                    CPPlayerView playerView,
                                    View completedView,
                                    View errorView) {

        Intrinsics.checkNotNullParameter(dependencyProvider, "dependencyProvider");

        PlaybackController playbackTimer = dependencyProvider.getMenuOption();

        AudioStateHolder muteController = dependencyProvider.getSeekOption();

        MediaProgressCallbacks progressDisplay = dependencyProvider.getProgressCallbacks();

        Function0<Unit> adCallback = dependencyProvider.getAdPauseContentAction();

        AudioStatePrefs globalVolumeManager = dependencyProvider.getPlayerControls();

        PlaybackUiCallbacks timeBarCallbacks = dependencyProvider.getFastForwardOption();

        MediaControllerCallbacks subtitleToggle = dependencyProvider.getRewindOption();

        MediaStateCallbacks adUiController = dependencyProvider.getSpeedOption();

        PlayerUIStateHolder screenModeProvider = dependencyProvider.getHandlerOption();

        WatchLogCollector watchLogCollector = dependencyProvider.getWatchLogCollector();

        // globalVolumeManager is dereferenced without a check in applyMuteState and in
        // MuteClickListener.MuteWatchLogAction, so it has to be present from the start.
        Intrinsics.checkNotNullParameter(globalVolumeManager, "globalVolumeManager");

        this.playbackController = playbackTimer;
        this.muteController = muteController;
        this.progressDisplay = progressDisplay;
        this.errorView = errorView;
        this.completedView = completedView;
        this.playerView = playerView;
        this.adCallback = adCallback;
        this.globalVolumeManager = globalVolumeManager;
        this.timeBarCallbacks = timeBarCallbacks;
        this.subtitleToggle = subtitleToggle;
        this.adUiController = adUiController;
        this.screenModeProvider = screenModeProvider;
        this.watchLogCollector = watchLogCollector;

        // Given the main looper explicitly, so it does not depend on the thread that builds this
        // controller.
        MediaPlayerHandler progressHandler = new MediaPlayerHandler(this, Looper.getMainLooper());
        this.progressHandler = progressHandler;
        this.delayedUpdate = new DelayedUpdate(this, 2);
        this.adStateListener = new MediaPlayCallback(this);
        this.visibilityListener = new MediaPauseCallback(this);

        PlayPauseClickListener playPauseListener = new PlayPauseClickListener(this);
        this.playPauseListener = playPauseListener;

        this.periodicUpdate = new PeriodicUpdate(this, 4);
        this.delayedHide = new ClickHandler(this, 2);

        SeekBarListener progressListener = new SeekBarListener(this);
        this.seekBarListener = progressListener;
        MuteClickListener muteListener = new MuteClickListener(this);
        this.muteListener = muteListener;

        PlayerEventListener playerListener = new PlayerEventListener(this);
        this.playerEventListener = playerListener;
    }

    /**
     * Applies a mute choice in three steps: it sets the player's mute flag, persists the state's
     * enum name under AUDIO_STATE in the user preferences, and then stores the state in
     * muteController. Nothing happens when muteController or player is null, so a choice made
     * before the player exists is not persisted either. A state other than MUTE or UN_MUTE leaves
     * the player as it is but is still persisted and stored.
     */
    public static final void applyMuteState(MediaUiController $this, AudioStateHolder.AudioState desiredState) {
        final AudioStateHolder holder = $this.muteController;
        if (holder != null && $this.player != null) {
            // Apply state to player
            switch (desiredState) {
                case MUTE:
                    CPPlayer2 player = $this.player;
                    Intrinsics.checkNotNull(player);
                    player.mute(true);
                    break;
                case UN_MUTE:
                    CPPlayer2 att = $this.player;
                    Intrinsics.checkNotNull(att);
                    att.mute(false);
                    break;
                default:
                    break;
            }

            // Persist state
            AudioStatePrefs globalVolumeManager = $this.globalVolumeManager;
            AudioStateHolder.AudioState state = desiredState;
            globalVolumeManager.getClass();
            AppServiceLocator.INSTANCE.getClass();
            // When the user token store has no preferences, persisting is skipped without error;
            // the player has already been updated and the holder still is.
            SharedPreferences preferences = AppServiceLocator.getUserTokenStore().getUserPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putString("AUDIO_STATE", state.name());
                editor.apply();
                editor.apply();
            }
            // The holder is updated last, so it still reports the previous state during the player
            // call and the preference write.
            holder.setState(desiredState);
        }
    }

    /**
     * Pushes player timing in seconds to timeBarCallbacks; note the argument order (duration,
     * position, buffered), unlike updateProgressDisplay. For live streams only setLive(true) is
     * sent. Otherwise setLive(false) and the three values are sent, e.g. 600, 42 and 75, and
     * onPlaybackUpdated comes last so it sees them all.
     */
    public static final void updateTimeBarFromPlayer(MediaUiController $this, int totalDurationSec, int currentPosition, int bufferedPosition) {
        CPPlayer2 player = $this.player;
        if (player != null) {
            if (player.isLiveStreaming()) {
                PlaybackUiCallbacks callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.setLive(true);
                }
            } else {
                PlaybackUiCallbacks callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.setLive(false);
                }
                callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.setDuration(totalDurationSec);
                }
                callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.setPosition(currentPosition);
                }
                callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.setBufferedPosition(bufferedPosition);
                }
                callbacks = $this.timeBarCallbacks;
                if (callbacks != null) {
                    callbacks.onPlaybackUpdated();
                }
            }
        }
    }

    /**
     * onComplete is called once the position reaches the duration, before onProgress. Live
     * content gets no progress values at all.
     */
    public static final void updateProgressDisplay(MediaUiController $this, int currentPositionSecond, int bufferedPosition, int durationSecond) {
        CPPlayer2 currentPlayer = $this.player;
        if (currentPlayer != null) {
            if (!currentPlayer.isLiveStreaming()) {
                MediaProgressCallbacks display = $this.progressDisplay;
                // The durationSecond > 0 test keeps an unknown duration of 0 from counting as
                // finished. Position 0 with duration 0 fires only onProgress, while position 120
                // with duration 120 fires onComplete and then onProgress(120, 120). The test runs
                // on every call, so onComplete fires each time the position is at or past the
                // duration.
                if (display != null && durationSecond > 0 && currentPositionSecond >= durationSecond) {
                    display.onComplete();
                }
                display = $this.progressDisplay;
                if (display != null) {
                    display.onProgress(currentPositionSecond, durationSecond);
                }
            }
        }
    }

    /**
     * Moves playback to PLAY or PAUSE and can record the change as a user click. flags is a bit
     * mask that overrides the booleans: bit 2 forces logUserAction to false and bit 4 forces
     * requireReady to false. Passing 6 clears both (seekTo, onContentStartToPlay); passing 4 keeps
     * logUserAction and clears requireReady (the play/pause button). Nothing happens when player
     * is null or its media is not available.
     */
    public static void setPlaybackState(MediaUiController mediaUiState, PlaybackController.PlaybackState state, boolean logUserAction, boolean requireReady, int flags) {
        if ((flags & 2) != 0) {
            logUserAction = false;
        }
        if ((flags & 4) != 0) {
            requireReady = false;
        }
        CPPlayer2 player = mediaUiState.player;
        if (player != null) {
            if (!player.isMediaAvailable()) {
                return;
            }
            CPPlayer2 player2 = mediaUiState.player;
            WatchLogCollector watchLogCollector = mediaUiState.watchLogCollector;
            PlaybackController playbackController = mediaUiState.playbackController;
            // Pausing acts only when the player is set to play when ready. Otherwise a PAUSE
            // request falls through both branches and leaves the player, playbackController and
            // the log unchanged.
            if (player2 != null && player2.getPlayWhenReady() && state == PlaybackController.PlaybackState.PAUSE) {
                CPPlayer2 pausingPlayer = mediaUiState.player;
                if (pausingPlayer != null) {
                    pausingPlayer.pause();
                }

                if (playbackController != null) {
                    playbackController.setState(state);
                }

                if (logUserAction && watchLogCollector != null) {
                    CPPlayer2 it = mediaUiState.player;
                    // Ad playback is never logged as a user pause. The timestamp is the player's
                    // tick clock in milliseconds narrowed to int, and the content second is null
                    // for live streams.
                    if (it != null && !it.isPlayingAd()) {
                        int currentTs = (int) it.getTickClockMillis();
                        Integer currentContentSecond = !it.isLiveStreaming()
                                ? Integer.valueOf((int) it.getContentPositionSecond()) : null;
                        Bundle customKeys = new Bundle();
                        UserBehaviorWatcher userBehaviorWatcher = watchLogCollector.getUserWatcher();
                        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
                        userBehaviorWatcher.onClickPause(currentTs, currentContentSecond);
                    }
                }
            } else if (state == PlaybackController.PlaybackState.PLAY) {
                // With requireReady, a PLAY request is dropped unless the player reports READY; a
                // null player compares as not ready.
                if (requireReady) {
                    CPPlayer2 readyPlayer = mediaUiState.player;
                    if ((readyPlayer != null ? readyPlayer.getPlayBackAndPlayState() : null) != PlayBackAndPlayState.READY) {
                        return;
                    }
                }

                CPPlayer2 playingPlayer = mediaUiState.player;
                if (playingPlayer != null) {
                    playingPlayer.play();
                }

                if (playbackController != null) {
                    playbackController.setState(state);
                }

                // Same record as the pause branch, sent as onClickPlay.
                if (logUserAction && watchLogCollector != null) {
                    CPPlayer2 it = mediaUiState.player;
                    if (it != null && !it.isPlayingAd()) {
                        int currentTs = (int) it.getTickClockMillis();
                        Integer currentContentSecond = !it.isLiveStreaming()
                                ? Integer.valueOf((int) it.getContentPositionSecond()) : null;
                        Bundle customKeys = new Bundle();
                        UserBehaviorWatcher userBehaviorWatcher = watchLogCollector.getUserWatcher();
                        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
                        userBehaviorWatcher.onClickPlay(currentTs, currentContentSecond);
                    }
                }
            }
        }
    }

    /**
     * Shared entry for watch-log actions. It gathers the tick-clock timestamp, the content second
     * (null for live) and an empty Bundle, then hands them, together with the collector's user
     * watcher, to logAction, such as FullScreenWatchLogAction or
     * MuteClickListener.MuteWatchLogAction. It does nothing when the collector or player is null,
     * or when an ad is playing and ignoreIfAd is true; with ignoreIfAd false, ad time is logged
     * too.
     */
    public final void logWatchPosition(WatchLogCollector watchLogCollector, boolean ignoreIfAd, Function4<UserBehaviorWatcher, Integer, Integer, Bundle, Unit> logAction) {
        if (watchLogCollector == null) {
            return;
        }
        CPPlayer2 cpPlayer = this.player;
        if (cpPlayer != null) {
            if (cpPlayer.isPlayingAd() && ignoreIfAd) {
                return;
            }
            int currentTs = (int) cpPlayer.getTickClockMillis();
            Integer currentContentSecond = cpPlayer.isLiveStreaming()
                    ? null : Integer.valueOf((int) cpPlayer.getContentPositionSecond());
            Bundle customKeys = new Bundle();
            logAction.invoke(watchLogCollector.getUserWatcher(), currentTs, currentContentSecond, customKeys);
        }
    }

    /**
     * Seeks to targetSecond and then resumes a player that is not playing. A negative target skips
     * the seek but still resumes, so seekTo(-1) on a paused player just plays from where it is.
     * The resume uses flags 6, so it is neither logged as a user click nor held back waiting for
     * READY, and it still does nothing if the media is not available.
     */
    public final void seekTo(int targetSecond) {
        CPPlayer2 player = this.player;
        if (player != null) {
            if (targetSecond >= 0) {
                player.seekToCurrentSecond(targetSecond);
            }
            if (!player.isPlaying()) {
                MediaUiController mediaUiController = this;
                PlaybackController.PlaybackState state = PlaybackController.PlaybackState.PLAY;
                MediaUiController.setPlaybackState(mediaUiController, state, false, false, 6);
            }
        }
    }

    /**
     * Returns 0 when no player is assigned, which a caller cannot tell apart from a real position
     * of 0.
     */
    public final long getCurrentPositionSecond() {
        CPPlayer2 player = this.player;
        if (player != null) {
            return player.getCurrentPositionSecond();
        }
        return 0L;
    }

    public static final class EmptyUiStateA {
    }

    public static final class EmptyUiStateB {
    }
}
