/*
 * Drives one media3-backed player through one play request at a time. preparePlayerInfo resets any
 * earlier request, then either plays some URL requests directly or fetches media info on a
 * one-thread executor and posts the result back to the main looper. From that media info it either
 * hands control to the ad controller, which switches between ad and content items through the
 * PlayerIMAControl built here, or starts content directly, with warning and rating cards shown
 * first when configured. The inner player listener routes each event by whether the current media
 * tag is an ad. A periodic timer drives progress, thumbnail pre-caching and heartbeat watch logs,
 * and release sets a flag that queued main-thread work checks before running.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.PlayerMetadata;
import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics;
import com.zentevia.asiaplayplayerkit.base.PlayerFactory;
import com.zentevia.asiaplayplayerkit.base.PlayingLimitationParameters;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorAnalyzer;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorPair;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;
import com.zentevia.asiaplayplayerkit.exoplayer.CPExoplayerListener;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.exoplayer.MappingTrackDetailInfo;
import com.zentevia.asiaplayplayerkit.exoplayer.MediaTag;
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType;
import com.zentevia.asiaplayplayerkit.ima.AdCuePointInfo;
import com.zentevia.asiaplayplayerkit.ima.AdViewControl;
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener;
import com.zentevia.asiaplayplayerkit.ima.ExoPlayerMainVideoPlayBackController;
import com.zentevia.asiaplayplayerkit.ima.IMAUtils;
import com.zentevia.asiaplayplayerkit.ima.PlayerIMAControl;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.MediaStreamingInfo;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.model.UserInfo;
import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ImageLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailCue;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailDrawer;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailHelper;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailWebVttLoader;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.WebVttThumbnail;
import com.zentevia.asiaplayplayerkit.util.PlayerNetworkUtils;
import com.zentevia.asiaplayplayerkit.view.CPPlayerView;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock;
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable;
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.corev3.VCMSHelperV3;
import com.zentevia.vcms.model3.CPMediaInfo;
import com.zentevia.vcms.model3.CardInfo;
import com.zentevia.vcms.model3.CoverCardInfo;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.collect.ImmutableList;

import androidx.media3.common.Player;
import androidx.media3.common.Format;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.NetworkTypeObserver;

import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.ui.CaptionStyleCompat;

import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * Also a network-type listener: initialize registers this instance on the player, so network
 * changes reach onNetworkTypeChanged.
 */
public class CPPlayer2 implements CPPlayerable, NetworkTypeObserver.Listener {
    private static final String TAG = CPPlayer2.class.getSimpleName();
    //VCMS constrains
    private static final String VCMS_DEFAULT_API_VERSION_STR = "3.0";

    /**
     * Application context, stored by preparePlayerInfo and cleared by release; the ad module's TV
     * check reads it.
     */
    Context appContext;
    /**
     * Starts from EnvironmentConfig.obtain(). setEnvironConfiguration can replace it, but
     * obtainVCMSHelperV3 reads the endpoint and territory only when it first creates the helper,
     * so a replacement must come before the first remote fetch.
     */
    EnvironmentConfig mEnvironmentConfig = EnvironmentConfig.obtain();
    /**
     * Created only by initialize through the Factory; the public constructor leaves it null and
     * release nulls it again, which is why most public methods test it first.
     */
    private CPExoPlayer player;
    //may be null
    private PlayerTimer2 playerTimer;
    /**
     * Built lazily in obtainVCMSHelperV3 and reused for every later fetch.
     */
    private VCMSHelperV3 vcmsHelper;

    /**
     * Image view for warning and rating cards. preparePlayerInfo adds it to the player view, the
     * pre-roll worker draws into it, and it is removed and nulled when the cards end or the player
     * is released.
     */
    private ImageView wardCardImageView;
    private PreRollTaskWorker preRollTaskWorker;
    private PlayerView playerView;

    //media info
    private MediaProperties contentMediaProperties;
    private PlayingLimitationParameters contentPlayingLimitationParameters;
    private CPMediaInfo currentMediaInfo;
    /**
     * Replaced on each preparePlayerInfo and again in startPlayByMediaInfo. For channels it
     * carries idle and terminate timeouts from the media info, and isLiveStreaming reads its video
     * type.
     */
    private MediaStreamingInfo mediaStreamingInfo;

    /**
     * Track preferences of the current content load; onReady applies their audio, subtitle and
     * mute choices once, on the first content READY.
     */
    private TrackPreferredParameters initialTrackPreferredParameters;

    /**
     * Last non-negative content second seen by the timer tick; reset to 0 on the first content
     * READY and when state is cleared.
     */
    private int currentContentSec;
    /**
     * True after the first READY of content for the current request. It separates the first-ready
     * start sequence in onReady from later readies, such as content returning after an ad break.
     */
    private boolean contentFirstReadyDone;

    /**
     * Set once at the end of release and never cleared; callbacks and posted runnables check it,
     * so work queued before release does nothing afterward.
     */
    private boolean isReleased;

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while the
     * list is being iterated.
     */
    private CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> cpPlayerStateListenerList = new CopyOnWriteArrayList<>();

    /**
     * Stored by setPreventsDisplaySleepDuringVideoPlayback, which also passes the value straight
     * to the player.
     */
    private boolean preventsDisplaySleepDuringVideoPlayback = false;
    /**
     * Set when any item, ad or content, first reaches READY, and not cleared by
     * clearStateAndTimereWaitForRequest; it is one input to the playWhenReady choice for
     * prepareThenWait requests.
     */
    private boolean cpPlayerFirstReadyDone;
    /**
     * Plain list kept free of duplicates by addPlayerWatchable; each watch-log method gives every
     * entry its own cloned request and Bundle.
     */
    List<PlayerWatchable> mPlayerWatchableList = new ArrayList<>();
    /**
     * Receives ad events, ad errors and ad tag results from the IMA control; cleared by
     * removeListener() and release.
     */
    private CPIMATrackListener cpIMATrackListener;

    /**
     * Exists only while an ad tag or ad response is in use; created in initializeAdModule and
     * nulled in releaseAdResource.
     */
    ExoPlayerMainVideoPlayBackController mainVideoPlayBackController;

    /**
     * Built per request in initializeAdModule; its procedure state decides whether a later READY
     * counts as content returning after an ad.
     */
    PlayerIMAControl playerIMAControl;
    /**
     * Volatile because it is written in preparePlayerInfo and read from player callbacks and
     * posted runnables.
     */
    volatile PlayRequest mPlayRequest;

    @Override
    public void removeListener(CPPlayerStateBasePlayerListener listener) {
        // A null listener is ignored here; addListener has no such check.
        if (listener != null) {
            cpPlayerStateListenerList.remove(listener);
        }
    }

    @Override
    public void addListener(CPPlayerStateBasePlayerListener listener) {
        cpPlayerStateListenerList.add(listener);
    }

    public void addPlayerWatchable(PlayerWatchable watchable) {
        // Null and duplicate entries are skipped, so each watchable gets each watch-log event
        // once.
        if (watchable != null && !mPlayerWatchableList.contains(watchable)) {
            mPlayerWatchableList.add(watchable);
        }
    }

    /**
     * Set on the first rendered content frame and cleared with the other per-request flags.
     */
    private boolean firstContentFrameDone;
    /**
     * Deferred work in this class is posted to this main-looper handler, so it runs in posting
     * order on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True once proceedContentPlay has started content for this request; it stops
     * processContentStartToPlay and processContentReadyToPlay from acting twice.
     */
    private boolean isFirstContentPlayHappened;
    /**
     * Central event router. Most callbacks bail out after release or without a player, then branch
     * on whether the current media tag is an ad, sending ad events to the IMA control and content
     * events to listeners and watch logs.
     */
    private CPExoplayerListener mMainPlayerListener = new CPExoplayerListener() {
        @Override
        public void onBuffering() {
            PlayerLogger.d(getLogTag(), "STATE_BUFFERING");
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            // Listeners get the combined playback state before the ad or content branch runs.
            processToNotifyPlayBackAndPlayState();
            if (isPlayingAd()) {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyAdBufferingEvent();
                }
            } else {
                // The buffering watch log is posted rather than sent inline, so it runs after the
                // current listener callback returns.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CONTENT_BUFFERING);
                    }
                });
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            PlayerLogger.d(getLogTag(), "onIsPlayingChanged " + isPlaying);
            if (getExoPlayer() == null || isPlayerReleased()) {
                return;
            }
            // The ad check reads the current media tag at call time, so one playing change reaches
            // either the ad listeners or the content listeners, never both.
            if (isPlayingAd()) {
                processOnAdIsPlayingChanged(isPlaying);
            } else {
                processOnContentIsPlayingChanged(isPlaying);
            }

        }

        @Override
        public void onPlayWhenReady(boolean playWhenReady, int reason) {
            CPExoplayerListener.super.onPlayWhenReady(playWhenReady, reason);
            if (getExoPlayer() == null || isPlayerReleased()) {
                return;
            }
            PlayerLogger.d(getLogTag(), "onPlayWhenReady " + playWhenReady);
            processToNotifyPlayBackAndPlayState();
            if (isPlayingAd()) {
                if (playerIMAControl != null) {
                    // While an ad is current, true resumes the ad and false pauses it and tells
                    // every listener which ad paused.
                    if (playWhenReady) {
                        playerIMAControl.notifyAdResume();
                    } else {
                        playerIMAControl.notifyAdPauseEvent();
                        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                            item.onAdPause(playerIMAControl.getAdFromCurrentMediaItem());
                        }
                    }
                }
            } else {
                processOnPlayWhenReadyChanged(playWhenReady, reason);
            }

        }


        @Override
        public void onPlaybackParametersChanged(float playbackSpeed) {
            PlayerLogger.d(getLogTag(), "onPlaybackParametersChanged " + playbackSpeed);
            // Speed changes during ads are not reported to listeners.
            if (isPlayingAd()) {
            } else {
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onContentPlaybackParametersChanged(playbackSpeed);
                }
            }
        }

        @Override
        public void onPlayerError(String code, String cpCustomMsg, Throwable e) {
            Log.e(getLogTag(), "onPlayerError : " + e.getMessage(), e);
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            // The throwable is mapped to a code and message using the content media properties;
            // the code argument passed in is overwritten.
            PlayerErrorPair errorPair = PlayerUtil.analyzeCPExoplayerError(contentMediaProperties, e);
            code = errorPair.code;
            String message = errorPair.message;

            // Only an ExoPlaybackException reaches the watch log as the typed exception; other
            // throwables reach it as null.
            ExoPlaybackException e1 = null;
            if (e instanceof ExoPlaybackException) {
                e1 = (ExoPlaybackException) e;
            }

            MediaTag currentTag = getExoPlayer().getCurrentMediaTag();
            // Errors on an ad item go only to the IMA control. Content errors go to listeners when
            // a code exists, and to the watch log with a clone of the request.
            if (currentTag != null && currentTag.isAd()) {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyAdErrorEvent(e);
                }
            } else {
                PlayerLogger.v(getLogTag(), "sendErrorLog " + code);
                PlayerLogger.v(getLogTag(), "sendErrorLog " + message);
                if (code != null) {
                    sendErrorEventToCallback(code, message, e);
                }
                if (isPlayRequestAvailable()) {
                    passPlayErrorToWatchLog(mPlayRequest.clone(), getCurrentPosition(), getTickClockMillis(), generatePlayerAnalytics(), code, message, e1);
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            CPExoplayerListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            // Only reason code 1 on content is forwarded; contentPositionMs is cut to whole
            // seconds, for example 65,500 ms becomes 65.
            if (!isPlayingAd() && reason == 1) {
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onContentPositionDiscontinuitySeek((int) (newPosition.contentPositionMs / 1000L));
                }
            }
        }


        @Override
        public void onTimelineChanged() {
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }

        }

        @Override
        public void onRenderedFirstFrame() {
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            if (isPlayingAd()) {


            } else {
                PlayerLogger.d(getLogTag(), "onRenderedFirstFrame ");
                // Only content frames set firstContentFrameDone; ad frames are ignored.
                processOnRenderFirstFrame();

            }
        }

        @Override
        public void onTracksChanged() {
            PlayerLogger.d(getLogTag(), "onTracksInfoChanged");
            if (isPlayingAd()) {

            } else {
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onContentTracksInfoChanged();
                }

            }
        }

        @Override
        public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            PlayerLogger.d(getLogTag(), "onVideoInputFormatChanged " + Format.toLogString(format));

            if (isPlayingAd()) {


            } else {
                // Listeners get the new video format, then a resolution-change watch log is sent
                // inline with the current position and timer clock.
                final TrackFormatInfo info = TrackFormatInfo.obtain
                        (TrackType.VIDEO_TYPE, format);
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onContentVideoTrackChanged(info);
                }
                triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_CONTENT_RESOLUTION_CHANGE);



            }
        }

        @Override
        public void onUnsupportedDrm(Throwable e) {
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            if (isPlayingAd()) {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyAdErrorEvent(e);
                }
            } else {
                // DRM failures on content become a content error with a fixed code; on an ad item
                // they reach the IMA control as an ad error.
                processUnSupportDrm(e);
            }

        }

        @Override
        public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
            PlayerLogger.d(getLogTag(), "onAudioInputFormatChanged");

            if (isPlayingAd()) {
            } else {
                final TrackFormatInfo info = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onContentAudioTrackChanged(info);
                }
            }

        }


        @Override
        public void onEnded() {
            PlayerLogger.d(getLogTag(), "onEnded");
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            processToNotifyPlayBackAndPlayState();
            MediaTag currentTag = getExoPlayer().getCurrentMediaTag();
            // For an ad item the IMA control is told first, then each listener gets the ended ad.
            // For content the IMA control hears content complete before the end watch log and the
            // completion callbacks.
            if (currentTag != null && currentTag.isAd()) {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyAdEndEvent();
                }
                Ad ad = currentTag.getAd();
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onAdEnd(ad);
                }
            } else {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyContentComplete();
                }
                triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CONTENT_MEDIA_END);

                onContentCompleted();
            }
        }

        @Override
        public void onDroppedFrames(int droppedFrameCount, long totalElapsedMs) {
            PlayerLogger.d(getLogTag(), "onDroppedFrames " + droppedFrameCount + " " + totalElapsedMs);
        }

        @Override
        public void onIdle() {
            PlayerLogger.d(getLogTag(), "STATE_IDLE");
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            processToNotifyPlayBackAndPlayState();
            // Idle reaches the IMA control only for ads; for content only the combined state above
            // is sent.
            if (isPlayingAd()) {
                if (playerIMAControl != null) {
                    playerIMAControl.notifyAdIdleEvent();
                }
            } else {

            }
        }

        @Override
        public void onReady() {
            if (isPlayerReleased()) {
                return;
            }
            if (getExoPlayer() == null) {
                return;
            }
            PlayerLogger.d(getLogTag(), "STATE_READY");
            processToNotifyPlayBackAndPlayState();
            MediaTag currentTag = getExoPlayer().getCurrentMediaTag();
            // For an ad item, listeners hear onAdReadyToStartPlay only when notifyAdLoadReadyEvent
            // returns true; cpPlayerFirstReadyDone is set either way.
            if (currentTag != null && currentTag.isAd()) {
                if (playerIMAControl != null) {
                    Ad ad = currentTag.getAd();
                    if (playerIMAControl.notifyAdLoadReadyEvent()) {
                        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                            item.onAdReadyToStartPlay(ad);
                        }
                    }
                }
                markCpPlayerFirstReadyDone();

            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        triggerWatchLog(mPlayRequest, getCurrentPositionSecond(), getTickClockMillis(), WatchAction.CONTENT_BUFFER_READY);
                    }
                });
                // On the first content READY, four more runnables follow the buffer-ready log in
                // posting order: track preferences, the ready callback, the start attempt, then
                // the start log, all on the main thread.
                if (contentFirstReadyDone == false) {
                    PlayerLogger.d(getLogTag(), "Ready and Start ToPlay ");
                    // Reset and mark happen synchronously, before any posted runnable runs, so
                    // startContentToPlay already sees contentFirstReadyDone as true.
                    resetCurrentContentSec();
                    markContentFirstReadyDone();
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the runnable because the player may be released
                            // between posting and running.
                            if (isPlayerReleased()) {
                                return;
                            }
                            if (getInitialTrackPreferredParameters() != null) {
                                if (getInitialTrackPreferredParameters().getPreferredAudioLanguage() != null) {
                                    applyPreferAudioLanguage(getInitialTrackPreferredParameters().getPreferredAudioLanguage());
                                }
                                // Subtitles are turned off whenever a text language is preferred;
                                // applyPreferSubtitleLanguage then sets that language only if it
                                // is among the current subtitle tracks, matched without regard to
                                // case.
                                if (getInitialTrackPreferredParameters().isPreferredSubtitleDisabled()) {
                                    showSubtitle(false);
                                } else if (getInitialTrackPreferredParameters().getPreferredTextLanguage() != null) {
                                    showSubtitle(false);
                                    if (applyPreferSubtitleLanguage(getInitialTrackPreferredParameters().getPreferredTextLanguage()) == false) {
                                        if (isPlayRequestAvailable() && mPlayRequest.preferredTextLanguageRollbackSetting == PlayRequest.PreferredTextLanguageRollbackSetting.OFF) {
                                            showSubtitle(false);
                                        }
                                    }
                                }
                                // A preferred-audio-disabled request is honoured by muting, after
                                // the audio language has been applied.
                                if (getInitialTrackPreferredParameters().isPreferredAudioDisabled()) {
                                    mute(true);
                                }
                            }
                        }
                    });

                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            processContentReadyToPlay();
                        }
                    });
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // startContentToPlay plays only if the pre-roll is also finished;
                            // while cards are still showing, the pre-roll end callback makes the
                            // same call later.
                            startContentToPlay();
                        }
                    });
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            triggerWatchLog(mPlayRequest, getCurrentPositionSecond(), getTickClockMillis(), WatchAction.CONTENT_START);
                        }
                    });
                } else {
                    // A later READY while the IMA control is in the CONTENT_REQUEST state is
                    // content coming back after an ad break, so the IMA control is told and
                    // listeners hear onAdResumeContentReadyToContinuePlay.
                    if (playerIMAControl != null && playerIMAControl.getImaProcedureState() == PlayerIMAControl.ImaProcedureState.CONTENT_REQUEST) {
                        playerIMAControl.reportContentReady();
                        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                            item.onAdResumeContentReadyToContinuePlay();
                        }
                    }
                }


                markCpPlayerFirstReadyDone();

            }
        }


    };


    /**
     * create runs initialize, so the returned object already owns a player with the main listener
     * and the network listener attached.
     */
    public static class Factory {
        private Context context;

        public Factory(Context context1) {
            context = context1;
        }

        public CPPlayer2 create() {
            CPPlayer2 player = new CPPlayer2();
            player.initialize(context);
            return player;
        }
    }

    public CPPlayer2() {

    }


    /**
     * Returns the instance to its pre-request state: first-ready, first-play and first-frame flags
     * cleared, the ad controller and IMA control released, the timer destroyed and the position
     * zeroed. cpPlayerFirstReadyDone is left as it is.
     */
    private void clearStateAndTimereWaitForRequest() {
        //clear state
        contentFirstReadyDone = false;
        isFirstContentPlayHappened = false;
        firstContentFrameDone = false;
        releaseAdResource();

        if (playerTimer != null) {
            // The timer is destroyed, not paused; the next load creates a new one through
            // initializeExoPlayerAndTimer or prepareWhenIdle.
            playerTimer.destroy();
            playerTimer = null;
        }
        currentContentSec = 0;

    }


    private void assignWebVttThumbnail(WebVttThumbnail thumbnail) {
        mWebVttThumbnail = thumbnail;
    }


    /**
     * Returns null without a player, without a current tag, or when the current tag is not an ad.
     */
    private Ad getAdFormCurrentMediaItem() {
        if (player != null) {
            MediaTag currentMediaTag = player.getCurrentMediaTag();
            if (currentMediaTag != null && currentMediaTag.isAd()) {
                return currentMediaTag.getAd();
            }

        }
        return null;
    }

    /**
     * Last cue sent to the drawer; refreshThumbnailImage compares finished downloads against its
     * image URL.
     */
    private ThumbnailCue lastCue;

    /**
     * Builds the drawer on first use, then looks up cues for the position scaled by 1000, for
     * example 5,000 ms becomes 5,000,000, and returns the first cue, or null when none match.
     */
    private ThumbnailCue getThumbnailCue(long positionMs) {
        if (!isThumbnailAvailable()) {
            return null;
        }

        if (mThumbnailDrawer == null) {
            initThumbnailDrawer();

        }

        final List<ThumbnailCue> cues = mWebVttThumbnail.getThumbnailCues(positionMs * 1000);
        if (cues == null || cues.isEmpty()) {
            return null;
        }
        return cues.get(0);
    }

    private ThumbnailDrawer mThumbnailDrawer;


    /**
     * The drawer's area is the display view's measured width and height at the moment of this
     * call; initializeThumbnailDisplay clears the drawer so a new view gets a new one. Returns
     * null without an image loader or a display view.
     */
    private ThumbnailDrawer initThumbnailDrawer() {

        if (!isThumbnailAvailable()) {
            return null;
        }
        if (mThumbnailImageLoader != null && mThumbnailDisplayView != null) {
            mThumbnailDrawer = new ThumbnailDrawer
                    (mThumbnailImageLoader, new Rect(0, 0, mThumbnailDisplayView.getMeasuredWidth(), mThumbnailDisplayView.getMeasuredHeight()));
            return mThumbnailDrawer;
        }

        return null;

    }


    /**
     * Each field of a null exception falls back to -1 or an empty string, and the token is masked
     * in the log. Listeners get the analyzed code and message, or UNKNOWN for both; the watch log
     * gets the same code but the exception's own message when there is one, with position and
     * clock both 0.
     */
    private void handleFailToGetMediaInfo(PlayRequest playRequest, String oAuthToken, VCMSResponseException e) {
        int responseCode = e != null ? e.responseCode : -1;
        String message = e != null ? e.message : "";
        String errorCode = e != null ? e.errorCode : "";
        String errorMessage = e != null ? e.errorMessage : "";
        Throwable cause = e != null ? e.getCause() : null;
        if (PlayerLogger.isLoggingEnabled()) {
            PlayerLogger.v(TAG, "obtain videoId=" + "{" + playRequest.videoId + "}by token {" + (oAuthToken != null ? "***" : null) + "}\nonInfoFailure responseCode= " + responseCode + " message: " + message + " errorCode: " + errorCode + " errorMessage: " + errorMessage);
        }
        String cpCode = "UNKNOWN";
        String cpMessage = "UNKNOWN";
        PlayerErrorPair pair = PlayerErrorAnalyzer.processMediaErrorToPlayerErrorPair(e);
        if (pair != null) {
            sendErrorEventToCallback(pair.code, pair.message, null);
            cpCode = pair.code;
            cpMessage = pair.message;

        } else {
            sendErrorEventToCallback("UNKNOWN", "UNKNOWN", null);
        }
        if (e != null) {
            cpMessage = e.message;
        }
        passMediaInfoErrorToWatchLog(playRequest, 0, 0, generatePlayerAnalytics()
                , cpCode, cpMessage, e);
    }


    /**
     * Called only from Factory.create. The player listener and network listener are attached once
     * here, and release clears them.
     */
    private void initialize(Context context) {
        player = PlayerFactory.newSimpleInstance(context);
        player.addListener(mMainPlayerListener);
        player.addNetworkListener(this);
    }

    /**
     * The ad view container falls back to a new empty FrameLayout when the player view has no ad
     * view group. The TV check reads appContext, which preparePlayerInfo sets before any ad module
     * is built.
     */
    private void initializeAdModule(Context context) {
        playerIMAControl = generatePlayerIMAControl();
        mainVideoPlayBackController = new ExoPlayerMainVideoPlayBackController(context
                , playerIMAControl, new AdViewControl() {
            @Override
            public ViewGroup getAdViewContainer() {
                ViewGroup adViewGroup = null;
                if (getPlayerView() != null) {
                    adViewGroup = getPlayerView().getAdViewGroup();
                }
                return adViewGroup == null ? new FrameLayout(context) : adViewGroup;
            }

            @Override
            public List<androidx.media3.common.AdOverlayInfo> getAdOverlayInfos() {
                return getPlayerView().getAdOverlayInfos();
            }

            @Override
            public void switchToContentControl() {
            }

            @Override
            public void switchToAdControl() {

            }
        }, IMAUtils.obtainCurrentLanguageTag(Locale.getDefault()), PlayerNetworkUtils.ensureIsRunOnTV(appContext));

    }

    /**
     * Only the timer is built here, since the player already exists from initialize; nothing
     * happens after release.
     */
    private void initializeExoPlayerAndTimer(Context context) {
        if (isReleased) {
            return;
        }


        setupPlayerTimer();
    }

    private boolean isPlayRequestAvailable() {
        return mPlayRequest != null;
    }


    /**
     * Set only through initializeThumbnailDisplay; a drawer can be built only when both the loader
     * and the display view exist.
     */
    private ImageLoader mThumbnailImageLoader;
    private SurfaceView mThumbnailDisplayView;
    //mWebVttThumbnail == null means no Thumbnail resource
    private WebVttThumbnail mWebVttThumbnail;

    /**
     * Needs a parsed WebVTT thumbnail and a device that ThumbnailHelper accepts; every public
     * thumbnail method checks this first.
     */
    private boolean isThumbnailAvailable() {
        return mWebVttThumbnail != null
                && ThumbnailHelper.isDeviceAvailableForThumbnail(appContext);
    }


    /**
     * Ticks that arrive without a player or after release are only logged with the timer's hash
     * code and otherwise dropped.
     */
    private void onPlayerTimerTick(long currentMs) {
        if (player == null) {
            PlayerLogger.v(TAG, "onTickEvent Dirty: " + playerTimer.hashCode());
        } else if (isReleased) {
            PlayerLogger.v(TAG, "onTickEvent Dirty: " + playerTimer.hashCode());
        } else {
            processTimerTick(currentMs);
        }

    }

    private void onContentCompleted() {
        PlayerLogger.d(TAG, "STATE_ENDED");
        processPlayComplete();
    }

    /**
     * Trailer URLs skip the remote fetch and the ad setup: properties come from the request alone,
     * -1 is the start value this class uses when it has no position to give, and playback starts
     * when ready.
     */
    private void playTrailer(Context context1, PlayRequest request) {
        MediaProperties info = PlayerUtil.generateMediaInfoByPlayerRequest(request, null);

        initializeExoPlayerAndTimer(context1);
        startLoadContentMedia(info, -1, null, null, true);

    }

    /**
     * Fetches media info on a one-thread executor and posts the result back to the main handler;
     * shutdown right after execute lets the queued task finish and then ends the thread. A request
     * that already carries mediaInfo skips the network call.
     */
    private void playVideo(Context context, PlayRequest request, EnvironmentConfig vEnv) {
        vcmsHelper = obtainVCMSHelperV3();

        final long elapseMs = request.elapseSecond;
        String model = vEnv.vcmdDeviceModel;
        // A null or empty configured device model falls back to Build.MODEL.
        if (model == null || model.length() == 0) {
            model = Build.MODEL;
        }
        String finalModel = model;
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.execute(() -> {
            final String oAuth = request.playOAuth;

            CPMediaInfo info = null;
            CPMediaInfo mediaInfo;
            VCMSResponseException exception = null;
            if (request.mediaInfo != null) {
                mediaInfo = request.mediaInfo;


            } else {
                PlatformType platformType = vEnv.platformType;
                // A missing platform type defaults to MOBILE; device and OS types are fixed.
                if (platformType == null) {
                    platformType = PlatformType.MOBILE;
                }
                final DeviceType deviceType = DeviceType.ANDROID;
                final OsType osType = OsType.APP;
                final String androidVersion = Integer.toString(Build.VERSION.SDK_INT);
                try {
                    mediaInfo = vcmsHelper.obtainVideoResource(oAuth, request.videoId, platformType, deviceType, finalModel, osType, androidVersion, VCMS_DEFAULT_API_VERSION_STR);
                } catch (VCMSResponseException e) {
                    exception = e;
                    mediaInfo = null;
                }

            }


            info = mediaInfo;
            CPMediaInfo finalInfo = info;
            VCMSResponseException finalException = exception;
            mainHandler.post(() -> {
                // Checked on the main thread just before the result is used, because the fetch may
                // finish after release.
                if (isReleased) {
                    return;
                }

                if (finalInfo != null) {
                    startProcessMediaAndAdPlayByMediaInfo(context, request, elapseMs, finalInfo);
                } else {
                    handleFailToGetMediaInfo(request, oAuth, finalException);
                }


            });


        });
        es.shutdown();
    }


    /**
     * Any earlier timer is destroyed before the new one is created, and each tick of the new one
     * goes to onPlayerTimerTick.
     */
    private void setupPlayerTimer() {
        if (playerTimer != null) {
            playerTimer.destroy();
        }

        playerTimer = new PlayerTimer2();
        playerTimer.setup(currentMs -> onPlayerTimerTick(currentMs));

    }

    /**
     * Loads the WebVTT thumbnail index on its own one-thread executor; the callback stores the
     * result, so thumbnails become available only once loading finishes.
     */
    private void setupThumbnail(String webVttUrl) {
        ExecutorService es = Executors.newSingleThreadExecutor();
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        ThumbnailWebVttLoader loader = new ThumbnailWebVttLoader(factory, es);
        loader.loadThumbnail(webVttUrl, thumbnail -> assignWebVttThumbnail(thumbnail));
        es.shutdown();
    }

    /**
     * An earlier warning-card view found by id is removed before a fresh container is added, so
     * repeated requests do not stack card views.
     */
    private void setupWarningCardToPlayerView(Context context1, PlayerView playerView) {
        View warningCardView = playerView.findViewById(R.id.cp_warning_card);

        if (warningCardView != null) {
            playerView.removeView(warningCardView);
        }
        wardCardImageView = PlayerUtil.createWarningCardContainer(context1);
        playerView.addView(wardCardImageView);
    }

    /**
     * Created once in refreshThumbnail and reused for every later image request.
     */
    private ImageLoader.DownloadResultCallback thumbnailImageDownloadResultCallback;

    /**
     * Download-finished callback for thumbnail images: it redraws only when the finished URL is
     * the last requested cue's image, and passes a null callback so the redraw does not start
     * another one.
     */
    private void refreshThumbnailImage(String url, Bitmap bitmap) {
        if (lastCue != null && url.equals(lastCue.imageUrl)) {
            //update thumbnail image
            mThumbnailDrawer.requestThumbnail(lastCue.imageUrl,
                    lastCue.rect,
                    mThumbnailDisplayView.getHolder(),
                    null);
        }
    }

    /**
     * Compares the preference with getAudioLanguageList ignoring case, so "EN" matches "en"; on a
     * match the preference string as given, not the listed form, is applied. Returns false without
     * a player or with a null preference.
     */
    private boolean preferAudioLanguage(String preferAudioLanguage) {
        if (player == null || preferAudioLanguage == null) {
            return false;
        }

        List<String> audioLangList = getAudioLanguageList();
        String matchedLan = null;
        for (String item : audioLangList) {
            if (preferAudioLanguage.equalsIgnoreCase(item)) {
                matchedLan = item;
                break;
            }
        }
        if (matchedLan != null) {
            player.setPreferAudioLanguage(preferAudioLanguage);
            return true;
        }
        return false;
    }

    /**
     * Same matching as preferAudioLanguage, against the subtitle language list.
     */
    private boolean preferSubtitleLanguage(String preferSubtitleLanguage) {
        if (player == null || preferSubtitleLanguage == null) {
            return false;
        }

        List<String> subtitleLang = getSubtitleLanguageList();

        String match = null;
        for (String item : subtitleLang) {
            if (preferSubtitleLanguage.equalsIgnoreCase(item)) {
                match = item;
                break;
            }
        }
        if (match != null) {
            player.setPreferSubtitleLanguage(preferSubtitleLanguage);
            return true;
        }
        return false;
    }


    private Handler getMainHandler() {
        return mainHandler;
    }


    /**
     * A request with a video URL is dispatched on the content type inferred from that URL: type 4
     * plays as a trailer, other types go to playOffline when the request is marked offline. A
     * request without a URL goes to playVideo for a remote fetch.
     */
    private void preparePlayByVideoType(Context context, PlayRequest request, EnvironmentConfig vEnv) {

        if (request.videoUrl != null) {
            final String url = request.videoUrl;
            Uri uri = Uri.parse(url);
            int type = Util.inferContentType(uri);
            if (type == 4) {
                playTrailer(context, request);
            } else {
                if (request.isOffline) {
                    playOffline(context, request);
                }
            }

        } else {
            playVideo(context, request, vEnv);

        }
    }

    private void playOffline(Context context, PlayRequest playRequest) {
    }

    /**
     * Stores the content properties, preferences and limits so startContentWithSecondInternal can
     * restart the same content after an ad; the timer resumes if it exists.
     */
    private void startLoadContentMedia(MediaProperties contentInfo, long elapseMs, TrackPreferredParameters trackPrefer, PlayingLimitationParameters limitationParameters, boolean playWhenReadyAfterPreparing) {
        PlayerLogger.v(TAG, "startLoadContentMedia " + playWhenReadyAfterPreparing);
        contentMediaProperties = contentInfo;
        initialTrackPreferredParameters = trackPrefer;
        contentPlayingLimitationParameters = limitationParameters;
        player.startToPlay(contentInfo, trackPrefer, elapseMs, new MediaTag(), playWhenReadyAfterPreparing);
        if (playerTimer != null) {
            playerTimer.resume();
        }

    }


    /**
     * Each watchable receives its own clone of the request.
     */
    public void passInitToWatchLog(final PlayRequest playRequest) {
        if (isReleased || mPlayerWatchableList == null) {
            return;
        }
        for (PlayerWatchable watchable : mPlayerWatchableList) {
            watchable.onPlayRequestReceived(playRequest.clone());
        }
    }

    /**
     * Builds track preferences from the request: a disabled subtitle wins over a subtitle
     * language, while audio language and audio mute are set independently. A positive maxBitrate
     * is scaled by 1024, for example 3000 becomes 3,072,000.
     */
    private void startPlayByMediaInfo(Context context, PlayRequest playRequest, CPMediaInfo mediaInfo, boolean blockStartPlay) {
        if (playRequest != null) {
            PlayerLogger.v(TAG, "startPlayByMediaInfo");

            final CPMediaInfo sourceMediaInfo = mediaInfo;
            mediaStreamingInfo = new MediaStreamingInfo();
            VideoType videoType = mediaInfo.videoType;
            if (videoType == VideoType.CHANNEL) {
                mediaStreamingInfo.idleTimeOut = sourceMediaInfo.duration;
                mediaStreamingInfo.terminateTimeOut = sourceMediaInfo.terminate;
            }
            mediaStreamingInfo.videoType = videoType;
            MediaProperties startInfo = PlayerUtil.generateMediaInfoByPlayerRequest(playRequest, mediaInfo);

            TrackPreferredParameters.Builder builder = new TrackPreferredParameters.Builder();
            if (playRequest.preferredSubtitleDisabled) {
                builder.preferredSubtitleDisable();
            } else {
                String preferSubtitleLanguage = playRequest.preferSubtitleLanguage;
                if (preferSubtitleLanguage != null) {
                    builder.preferredTextLanguage(preferSubtitleLanguage);
                }
            }
            String preferAudioLanguage = playRequest.preferAudioLanguage;
            if (preferAudioLanguage != null) {
                builder.preferredAudioLanguage(preferAudioLanguage);
            }
            if (playRequest.preferredAudioMuted) {
                builder.preferredAudioDisable();
            }

            PlayingLimitationParameters limitationParameters = new PlayingLimitationParameters();

            if (mediaInfo != null && mediaInfo.maxBitrate > 0) {
                int maxBitRate = mediaInfo.maxBitrate * 1024;
                builder.maxVideoBitRate(maxBitRate);
                limitationParameters.maxBitRate = maxBitRate;
            }


            TrackPreferredParameters settingTrackPreferredParameters = builder.build();
            long startPositionMillis = -1;
            // Channels always start at -1, so no saved position is applied; other videos start at
            // elapseSecond in milliseconds when it is 0 or more.
            if (mediaInfo.videoType == VideoType.CHANNEL) {
                startPositionMillis = -1;
            } else {
                if (playRequest.elapseSecond >= 0) {
                    startPositionMillis = ExoplayerUtil.secondToMs(playRequest.elapseSecond);

                }

            }


            // Content starts on ready unless cards block it, or the request is prepareThenWait and
            // nothing has yet become ready or played. For example a prepareThenWait request on a
            // fresh instance gives false, and a request with cards gives false either way.
            boolean playWhenReadyAfterPreparing = !(playRequest.prepareThenWait && !cpPlayerFirstReadyDone && !isFirstContentPlayHappened) && !blockStartPlay;
            startLoadContentMedia(startInfo, startPositionMillis, settingTrackPreferredParameters, null,
                    playWhenReadyAfterPreparing);
        }
    }

    /**
     * Records the video id and type for watch logs, builds the timer, then takes the ad tag from
     * the request or else from the media info. With a tag or an ad response the ad controller
     * takes over and later starts content through the IMA control; otherwise content starts
     * directly.
     */
    private void startProcessMediaAndAdPlayByMediaInfo(Context context, PlayRequest playRequest, long elapseMs, CPMediaInfo mediaInfo) {
        if (PlayerLogger.isLoggingEnabled()) {
            PlayerLogger.v(TAG, "onVideoResourceReceived: " + mediaInfo);
        }
        mediaResourceMetadata.videoId = mediaInfo.videoId;
        mediaResourceMetadata.videoType = mediaInfo.videoType;

        initializeExoPlayerAndTimer(context);

        currentMediaInfo = mediaInfo;

        String adTag = playRequest.adTagUrl;
        if (adTag == null) {
            adTag = mediaInfo.adTagUrl;
        }

        if (TextUtils.isEmpty(adTag) == false) {

            // A non-positive elapse becomes -1; pingAtSec becomes 1 when the start is
            // Integer.MAX_VALUE or more, and a positive playAdsAfterTimeSecond overrides it.
            long startAtSec = playRequest.elapseSecond;
            if (startAtSec <= 0) {
                startAtSec = -1;
            }

            long pingAtSec = -1;
            if (startAtSec >= Integer.MAX_VALUE) {
                pingAtSec = 1;
            }
            if (playRequest.playAdsAfterTimeSecond > 0) {
                pingAtSec = playRequest.playAdsAfterTimeSecond;
            }

            initializeAdModule(context);
            // The timeElapsed query value never drops below 0: elapseSecond 0 gives startAtSec -1
            // but appends timeElapsed=0, while elapseSecond 120 appends timeElapsed=120.
            long timeElapsed = startAtSec;
            if (timeElapsed <= 0) {
                timeElapsed = 0;
            }
            String requestAdStr = Uri.parse(adTag)
                    .buildUpon()
                    .appendQueryParameter("timeElapsed",
                            Long.toString(timeElapsed))
                    .build()
                    .toString();
            mainVideoPlayBackController.startAdsRequest(mediaInfo.videoId, requestAdStr, startAtSec, pingAtSec);

        } else if (playRequest.adResponse != null) {
            // Same start and ping rules as the ad-tag branch, but the ad response is given, so no
            // timeElapsed parameter is built.
            long startAtSec = playRequest.elapseSecond;
            if (startAtSec <= 0) {
                startAtSec = -1;
            }

            long pingAtSec = -1;
            if (startAtSec >= Integer.MAX_VALUE) {
                pingAtSec = 1;
            }
            if (playRequest.playAdsAfterTimeSecond > 0) {
                pingAtSec = playRequest.playAdsAfterTimeSecond;
            }
            initializeAdModule(context);
            mainVideoPlayBackController.startByGivenAdsReResponse(mediaInfo.videoId, playRequest.adResponse, startAtSec, pingAtSec);
        } else {
            //current Media Info already known
            proceedContentMedia(context, playRequest, elapseMs, mediaInfo);
        }


        String webVttUrl = mediaInfo.thumbnailUrl;
        if (webVttUrl != null) {
            Log.d("thumbnail", "webVttUrl: " + webVttUrl);
        }
        // The earlier thumbnail is cleared before the new one loads, so cues from the previous
        // media are not used for this one.
        assignWebVttThumbnail(null);
        if (webVttUrl != null) {
            setupThumbnail(webVttUrl);
        }
    }

    /**
     * Runs on the main handler and decides whether warning and rating cards run before content.
     * Cards run only when the elapse value is 0 or less, at least one card has a positive time and
     * a URL, and the video is not a channel; when they run, content loads without starting.
     */
    private void proceedContentMedia(Context context, PlayRequest playRequest, long elapseMs, CPMediaInfo mediaInfo) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isReleased) {
                    return;
                }
                CoverCardInfo coverCardInfo = mediaInfo.cards;
                boolean isRollCardEnabled = true;
                int warningTime = 0;
                int rateTime = 0;
                String warningImgPath = null;
                String rateImgPath = null;
                boolean blockStartPlay = false;
                if (coverCardInfo != null) {
                    if (coverCardInfo.warning != null) {
                        CardInfo warCard = coverCardInfo.warning;
                        warningTime = warCard.second;
                        warningImgPath = warCard.url;
                    }
                    if (coverCardInfo.rating != null) {
                        CardInfo ratingCard = coverCardInfo.rating;
                        rateTime = ratingCard.second;
                        rateImgPath = ratingCard.url;
                    }
                }

                if (elapseMs > 0) {
                    isRollCardEnabled = false;
                } else {
                    // Example: elapse 0 and a warning card of 5 seconds with a URL on a
                    // non-channel video enables the cards; any positive elapse or a channel turns
                    // them off.
                    if ((warningTime > 0 && warningImgPath != null)
                            || (rateTime > 0 && rateImgPath != null)) {
                        //do nothing
                    } else {
                        isRollCardEnabled = false;
                    }
                }
                if (mediaInfo.videoType == VideoType.CHANNEL) {
                    isRollCardEnabled = false;
                }
                blockStartPlay = isRollCardEnabled;
                if (isRollCardEnabled) {
                    runPreRoll(context, warningTime, warningImgPath, rateTime, rateImgPath);
                }
                startPlayByMediaInfo(context, playRequest, mediaInfo, blockStartPlay);
            }
        });
    }

    /**
     * Replaces any earlier worker and starts loading the cards into the warning image view. When
     * the cards end, the callback on the main thread removes the card view, detaches the listener
     * and calls startContentToPlay, which plays only if content is already ready.
     */
    public void runPreRoll(Context context, int warningTime, String warningImgPath, int rateTime, String rateImgPath) {
        if (preRollTaskWorker != null) {
            preRollTaskWorker.release();
        }
        preRollTaskWorker = new PreRollTaskWorker(context, wardCardImageView);
        preRollTaskWorker.setWaringCardTimer(warningTime);
        preRollTaskWorker.setRatingCardTimer(rateTime);
        preRollTaskWorker.setRatingCardPath(rateImgPath);
        preRollTaskWorker.setWarningCardPath(warningImgPath);
        preRollTaskWorker.setListener(new PreRollTaskWorker.PrePollActionListener() {
            @Override
            public void onShowWaringCard(boolean showWarning) {
                PlayerLogger.d(getLogTag(), "onShowWaringCard " + showWarning);
            }

            @Override
            public void onShowRatingCard(boolean showRatingType) {
                PlayerLogger.d(getLogTag(), "onShowRatingCard " + showRatingType);
            }

            @Override
            public void onPrePollEnd(int code) {
                PlayerLogger.d(getLogTag(), "onPrePollEnd " + code);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A pre-roll that ends after release is ignored.
                        if (isPlayerReleased()) {
                            return;
                        }
                        if (getWardCardImageView() != null) {
                            clearWarningCardView();
                            clearWardCardImageView();
                        }
                        if (getPreRollTaskWorker() != null) {
                            getPreRollTaskWorker().setListener(null);
                        }
                        PlayerLogger.d(getLogTag(), "PrePollEnd trigger processStartToPlay");
                        startContentToPlay();
                    }
                });

            }
        });
        preRollTaskWorker.startLoad();
    }


    private void startContentToPlay() {
        processContentStartToPlay();
    }

    /**
     * Tells listeners content is ready, only before the first content play of the request.
     */
    public void processContentReadyToPlay() {
        if (isReleased) {
            return;
        }
        if (isFirstContentPlayHappened == false) {
            PlayerLogger.d(TAG, "processReadyToPlay");
            for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
                item.onContentReadyToPlay();
            }
        }
    }

    /**
     * Starts content only when it has not started yet, the request is not prepareThenWait, the
     * pre-roll worker is absent or completed, and content has had its first READY. Both the ready
     * path and the pre-roll end call this, so whichever arrives last starts playback.
     */
    private void processContentStartToPlay() {
        if (player == null || isReleased) {
            return;
        }
        PlayerLogger.d(TAG, "processStartToPlay " + isFirstContentPlayHappened);
        if (isFirstContentPlayHappened) {
            return;
        }
        // Without a pre-roll worker the pre-roll counts as completed.
        boolean preRollCompleted = preRollTaskWorker != null ? preRollTaskWorker.isCompleted() : true;
        boolean contentReady = contentFirstReadyDone;
        boolean prepareThenWait = mPlayRequest.prepareThenWait;
        PlayerLogger.d(TAG, "processStartToPlay " + preRollCompleted + " " + contentReady);
        if (prepareThenWait) {
            PlayerLogger.d(TAG, "processStartToPlay but must be wait");
        } else if (preRollCompleted && contentReady) {
            proceedContentPlay();
        } else if (!preRollCompleted && contentReady) {
            PlayerLogger.d(TAG, "processStartToPlay but wait for pre roll");
        } else if (preRollCompleted) {
            PlayerLogger.d(TAG, "processStartToPlay but content not ready");
        }

    }

    /**
     * The flag is set before play so repeated start attempts stop early; listeners hear
     * onContentStartToPlay after play is called.
     */
    private void proceedContentPlay() {
        if (player == null || isReleased) {
            return;
        }
        PlayerLogger.d(TAG, "proceedContentPlay " + mPlayRequest);
        isFirstContentPlayHappened = true;
        player.play();
        PlayerLogger.d(TAG, "process onStartToPlay");
        if (cpPlayerStateListenerList != null) {
            for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
                item.onContentStartToPlay();
            }
        }
    }

    /**
     * Nothing happens without a media item. While playing, ads report ad progress, and content
     * updates currentContentSec, sends progress and pre-caches the thumbnail for that second
     * outside live streams, for example 42 seconds gives 42,000 ms. A heartbeat watch log follows
     * whether or not it is playing, unless the content position is -1.
     */
    private void processTimerTick(long tickMillis) {
        if (player == null || isReleased) {
            return;
        }
        PlayerLogger.v(TAG, "processTimerTick  playing=" + player.isPlaying() + " item available=" + player.isMediaItemAvailable());
        if (!player.isMediaItemAvailable()) {
            return;
        }
        // Ad or content is decided through the IMA control, so with no ad module each playing item
        // counts as content.
        boolean isAd = playerIMAControl != null && playerIMAControl.isAd();
        PlayerLogger.v(TAG, "processTimerTick isAd=" + isAd);
        if (player.isPlaying()) {
            if (isAd) {
                if (playerIMAControl != null) {
                    long adPositionSecond = playerIMAControl.getCurrentPositionSecond();
                    playerIMAControl.notifyAdProgress(adPositionSecond);
                    for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
                        if (isPlaying()) {
                            item.onAdProgress(player.getCurrentMediaTag().getAd(), (int) adPositionSecond);
                        }
                    }
                }
            } else {
                int positionSecond = (int) player.getCurrentPositionSecond();
                // A negative position keeps the previous second, so content progress is never
                // reported as negative.
                if (positionSecond >= 0) {
                    currentContentSec = positionSecond;
                }
                for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
                    if (isPlaying()) {
                        item.onContentProgress(currentContentSec);
                    }
                }
                if (!isLiveStreaming()) {
                    preCacheThumbnail(currentContentSec * 1000L);
                }
            }
        }
        long contentPositionSecond = getContentPositionSecond();
        if (contentPositionSecond != -1) {
            triggerWatchLog(mPlayRequest, contentPositionSecond, tickMillis, WatchAction.HEART_BEAT);
        }
    }

    /**
     * Draws the thumbnail for a position into the display view; the image callback is created once
     * and reused, and lastCue lets that callback redraw when the image arrives.
     */
    public void refreshThumbnail(long positionMs) {
        if (!isThumbnailAvailable()) {
            return;
        }
        if (mWebVttThumbnail == null || mThumbnailDisplayView == null) {
            return;
        }
        ThumbnailCue cue = getThumbnailCue(positionMs);
        if (cue == null || mThumbnailDrawer == null) {
            String msg = "updateThumbnailView has no cue on " + positionMs;
            Log.v(TAG, msg);
            return;
        }

        if (thumbnailImageDownloadResultCallback == null) {
            thumbnailImageDownloadResultCallback = (url, bitmap) -> refreshThumbnailImage(url, bitmap);
        }
        lastCue = cue;
        mThumbnailDrawer.requestThumbnail(cue.imageUrl, cue.rect, mThumbnailDisplayView.getHolder(), thumbnailImageDownloadResultCallback);
    }

    /**
     * Only asks the loader to cache the cue's image URL; nothing is drawn.
     */
    public void preCacheThumbnail(long positionMs) {
        if (!isThumbnailAvailable()) {
            return;
        }
        if (mWebVttThumbnail == null || mThumbnailImageLoader == null) {
            return;
        }
        ThumbnailCue cue = getThumbnailCue(positionMs);
        if (cue != null) {
            mThumbnailImageLoader.preCacheImage(Collections.singletonList(cue.imageUrl));
        } else {
            Log.v(TAG, "preCacheThumbnail has no cue");
        }
    }

    /**
     * When thumbnails are unavailable the view is hidden whatever show says; otherwise drawing and
     * visibility change only once a drawer exists.
     */
    public void showThumbnail(boolean show) {
        if (!isThumbnailAvailable()) {
            if (mThumbnailDisplayView != null) {
                mThumbnailDisplayView.setVisibility(View.GONE);
            }
            return;
        }
        if (mThumbnailDrawer != null && mThumbnailDisplayView != null) {
            mThumbnailDrawer.enableDraw(show);
            if (show) {
                mThumbnailDisplayView.setVisibility(View.VISIBLE);
            } else {
                mThumbnailDisplayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses playerView when a card view exists; the field is cleared in either case.
     */
    public void clearWarningCardView() {
        if (wardCardImageView != null) {
            wardCardImageView.setImageBitmap(null);
            wardCardImageView.setVisibility(View.GONE);
            playerView.removeView(wardCardImageView);
        }
        wardCardImageView = null;
    }


    private void startContentMedia(long startMs, Context context, PlayRequest playRequest, CPMediaInfo currentMediaInfo) {

        PlayerLogger.v(TAG, "proceedContentMedia start by" + startMs);
        proceedContentMedia(context, playRequest, startMs, currentMediaInfo);
    }

    /**
     * setZOrderMediaOverlay places this surface above the video surface, and the drawer is dropped
     * so the next cue lookup builds one sized for this view.
     */
    public void initializeThumbnailDisplay(SurfaceView displayView, ImageLoader imageLoader) {
        mThumbnailDisplayView = displayView;
        mThumbnailDisplayView.setZOrderMediaOverlay(true);
        mThumbnailImageLoader = imageLoader;
        mThumbnailDrawer = null;
    }

    private void processOnAdIsPlayingChanged(boolean isPlaying) {
        Ad ad = getAdFormCurrentMediaItem();
        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
            item.onAdIsPlayingChanged(ad, isPlaying);
        }
    }

    private void processOnContentIsPlayingChanged(boolean isPlaying) {
        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
            item.onContentIsPlayingChanged(isPlaying);
        }
    }

    private void processOnPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
            item.onContentPlayWhenReadyChanged(playWhenReady, reason);
        }
    }


    private void processOnRenderFirstFrame() {
        firstContentFrameDone = true;
    }

    /**
     * State is read once and sent to either the ad or the content callback, chosen by the current
     * media tag.
     */
    private void processToNotifyPlayBackAndPlayState() {
        PlayBackAndPlayState state = getPlayBackAndPlayState();
        if (isPlayingAd()) {
            for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                item.onAdPlayBackAndPlayStateChanged(getAdFormCurrentMediaItem(), state);
            }
        } else {
            for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                item.onContentPlayBackAndPlayStateChanged(state);
            }
        }
    }

    /**
     * Every listener gets the fixed DRM error code and message with the original throwable.
     */
    private void processUnSupportDrm(Throwable e) {
        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
            item.onContentPlayerError("rendering-drm-0001", "drm session manager exceptions", e);
        }
    }

    private void processPlayComplete() {
        for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
            item.onContentCompleted();
        }
    }

    private void processPlayerError(String errorCode, String errorMessage, Throwable e) {
        for (CPPlayerStateBasePlayerListener item : cpPlayerStateListenerList) {
            item.onContentPlayerError(errorCode, errorMessage, e);
        }
    }

    private CopyOnWriteArrayList<CPPlayerStateBasePlayerListener> getCpPlayerStateListenerList() {
        return cpPlayerStateListenerList;
    }

    /**
     * Logs at error level, then sends the code and message to every listener's content error
     * callback.
     */
    public void sendErrorEventToCallback(String errorCode, String errorMessage, Throwable _otherInfo) {
        PlayerLogger.e(TAG, "sendErrorEventToCallback " + errorCode, _otherInfo);
        if (cpPlayerStateListenerList != null) {
            processPlayerError(errorCode, errorMessage, _otherInfo);

        }

    }

    /**
     * Returns -1 without a timer, for example after stop with clear and before the next load.
     */
    public long getTickClockMillis() {
        if (playerTimer != null) {
            return playerTimer.getTickClockMillis();
        }
        return -1;
    }

    private boolean isPlayerReleased() {
        return isReleased;
    }

    private static String getLogTag() {
        return TAG;
    }

    @Override
    public boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        }

        return false;
    }

    public CPExoPlayer getExoPlayer() {
        return this.player;
    }

    private TrackPreferredParameters getInitialTrackPreferredParameters() {
        return initialTrackPreferredParameters;
    }

    private void markContentFirstReadyDone() {
        this.contentFirstReadyDone = true;
    }

    private void markCpPlayerFirstReadyDone() {
        this.cpPlayerFirstReadyDone = true;
    }

    private void resetCurrentContentSec() {
        this.currentContentSec = 0;
    }

    private void clearWardCardImageView() {
        this.wardCardImageView = null;
    }

    private ImageView getWardCardImageView() {
        return this.wardCardImageView;
    }

    private PreRollTaskWorker getPreRollTaskWorker() {
        return this.preRollTaskWorker;
    }

    /**
     * A null request is ignored. Runtime failures while logging are rethrown only when logging is
     * enabled and are swallowed otherwise.
     */
    public void triggerWatchLog(PlayRequest request, long playPositionSec, long mediaTime, WatchAction action) {
        if (request == null) {
            return;
        }

        try {
            passWatchLog(request, playPositionSec, generatePlayerAnalytics(), mediaTime, action);
        } catch (RuntimeException e) {
            if (PlayerLogger.isLoggingEnabled()) {
                throw e;
            }
        }

    }



    /**
     * A network type change during content with a known position sends an ON_NETWORK_CHANGE watch
     * log; during ads nothing is logged.
     */
    @Override
    public void onNetworkTypeChanged(int newNetworkType) {
        if (player == null || isReleased) {
            return;
        }

        PlayerLogger.d("ByronTest", "onNetworkTypeChanged " + newNetworkType);
        if (isPlayingAd()) {
        } else {
            long position = getCurrentPosition();
            if (position != -1) {
                triggerWatchLog(mPlayRequest, position, getTickClockMillis(), WatchAction.ON_NETWORK_CHANGE);
            }
        }
    }

    /**
     * Each watchable receives a fresh Bundle holding the request metadata plus the media resource
     * metadata, a clock built from the position and time, and copies of the request and analytics.
     */
    public void passMediaInfoErrorToWatchLog(PlayRequest playRequest, long playPositionMs, long systemCurrent, PlayerAnalytics analytics,
                                             String errorCode, String newErrorMessage, VCMSResponseException errorInfo) {
        for (PlayerWatchable watchable : mPlayerWatchableList) {
            Bundle extra = new Bundle();
            if (playRequest.metaData != null) {
                extra.putAll(playRequest.metaData);
            }
            extra.putParcelable("KEY_MEDIA_METADATA", mediaResourceMetadata);
            PlayerTimeClock playerTimeClock = new PlayerTimeClock(playPositionMs, systemCurrent);
            watchable.onMediaInfoError(playRequest.clone(), playerTimeClock, analytics != null ? analytics.copy() : null, extra, errorCode, newErrorMessage, errorInfo);
        }

    }

    /**
     * Unlike the two error variants, analytics must be non-null here, since copy is called on it
     * directly.
     */
    public void passWatchLog(PlayRequest playRequest, long playPositionMs, PlayerAnalytics analytics
            , long systemCurrent, WatchAction action) {
        if (playRequest == null) {
            return;
        }
        for (PlayerWatchable watchable : mPlayerWatchableList) {
            Bundle extra = new Bundle();
            if (playRequest.metaData != null) {
                extra.putAll(playRequest.metaData);
            }
            extra.putParcelable("KEY_MEDIA_METADATA", mediaResourceMetadata);
            PlayerTimeClock playerTimeClock = new PlayerTimeClock(playPositionMs, systemCurrent);
            watchable.onPlayerWatchLog(action, playRequest.clone(), playerTimeClock, analytics.copy(), extra);
        }
    }

    public void passPlayErrorToWatchLog(PlayRequest playRequest, long playPositionMs, long systemCurrent, PlayerAnalytics analytics,
                                        String errorCode, String newErrorMessage, ExoPlaybackException playbackException) {
        if (playRequest == null) {
            return;
        }

        for (PlayerWatchable watchable : mPlayerWatchableList) {
            Bundle extra = new Bundle();
            if (playRequest.metaData != null) {
                extra.putAll(playRequest.metaData);
            }
            PlayerTimeClock playerTimeClock = new PlayerTimeClock(playPositionMs, systemCurrent);
            extra.putParcelable("KEY_MEDIA_METADATA", mediaResourceMetadata);
            watchable.onPlayError(playRequest.clone(), playerTimeClock, analytics != null ? analytics.copy() : null, extra, errorCode, newErrorMessage, playbackException);
        }
    }

    /**
     * True only with a player holding a media item, no release, and a current request;
     * prepareWhenIdle relies on it.
     */
    public boolean hasMediaTask() {
        boolean hasMediaTask = false;
        if (player != null && player.hasMediaItem()
                && !isReleased && isPlayRequestAvailable()) {
            hasMediaTask = true;
        }
        return hasMediaTask;
    }

    /**
     * <p>Stops playing the loaded video on the player and clear the internal state.</p>
     */
    @Override
    public void stop() {
        stop(true);
    }

    /**
     * <p>Stops playing the loaded video on the player and reset the internal state.</p>
     * <p>if the clear param is true, {@link CPPlayer2} will reset it's internal state, this
     * means it will turn in to the initial state just after initialize.</p>
     * <p>After run under the initial state, you must call the
     * {@link CPPlayerable#preparePlayerInfoAndPlay(Context, PlayRequest, UserInfo)}
     * method again to playing the another media.</p>
     *
     * @param clear if true this player will run under the initial state
     */
    public void stop(boolean clear) {
        // ON_STOP_REQUEST is always logged, ON_VALID_STOP_REQUEST only in state 3 or 2, which
        // getPlayBackAndPlayState maps to READY and BUFFERING. With clear the per-request state
        // and timer go; without it the timer is only paused.
        if (player != null) {
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_STOP_REQUEST);
            int state = player.getPlaybackState();
            if (state == 3 || state == 2) {
                triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_VALID_STOP_REQUEST);
            }
            if (clear) {
                stopAndResetInternal();
            } else {
                stopAndKeepInternal();
            }
        }
    }

    @Override
    public void removeListener() {
        // Removes every state listener and the ad tracking listener, unlike
        // removeListener(listener), which removes one.
        cpPlayerStateListenerList.clear();
        cpIMATrackListener = null;
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void pause() {
        // The pause watch log is sent only with a player; play sends none.
        if (player != null) {
            player.pause();
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.ON_PAUSE_REQUEST);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    /**
     * @return true if this player's resize mode is zoom
     */
    @Override
    public boolean isZoomInEnabled() {
        // 4 is the resize mode setResizeToZoom sets, and 0 the one setResizeToFit sets.
        return player != null && player.getResizeMode() == 4;
    }


    /**
     * Answers from the current media tag, so it changes as soon as the player moves between ad and
     * content items.
     */
    public boolean isPlayingAd() {
        if (player == null) {
            return false;
        }
        MediaTag mediaTag = player.getCurrentMediaTag();

        return mediaTag != null ? mediaTag.isAd() : false;
    }

    /**
     * <p>return total duration of all buffered that downloaded however not be play.</p>
     *
     * @return return the total duration of all buffered that downloaded not be play, or -1 when there is no player.
     * @see CPExoPlayer#getTotalBufferedDuration()
     */
    @Override
    public long getTotalBufferedDuration() {
        long totalDuration;
        if (player != null) {
            totalDuration = player.getTotalBufferedDuration();
        } else {
            totalDuration = -1;
        }
        return totalDuration;
    }

    @Override
    public long getTotalBufferedDurationSecond() {
        // Delegates to getTotalBufferedDuration, so both return the same number.
        return getTotalBufferedDuration();
    }

    @Override
    public long getBufferedPosition() {
        long bufferedPosition;
        if (player != null) {
            bufferedPosition = player.getBufferedPosition();
        } else {
            bufferedPosition = -1;
        }
        return bufferedPosition;
    }

    @Override
    public long getBufferedPositionSecond() {
        // Delegates to getBufferedPosition, so both return the same number.
        return getBufferedPosition();
    }

    public void mute(boolean on) {
        if (player != null) {
            player.mute(on);
        }
    }

    public boolean isMuted() {
        return player != null ? player.isMuted() : false;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Returns 1 without a player; getDeviceVolume also returns 1 then, and getSpeedRate returns 0.
     */
    public float getVolume() {
        float volume;
        if (player != null) {
            volume = player.getVolume();
        } else {
            volume = 1;
        }
        return volume;
    }

    @Override
    public float getSpeedRate() {

        return player != null ? player.getSpeedRate() : 0;
    }

    @Override
    public void setSpeedRate(float speedRate) {
        if (player != null) {
            player.setSpeedRate(speedRate);
        }
        // The speed-change watch log is sent even without a player, since triggerWatchLog only
        // needs a request.
        triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REQUEST_PLAY_SPEED_CHANGE);
    }

    public void setDeviceVolume(int volume) {
        if (player != null) {
            player.setDeviceVolume(volume);
        }
    }

    public int getDeviceVolume() {
        int deviceVolume;
        if (player != null) {
            deviceVolume = player.getDeviceVolume();
        } else {
            deviceVolume = 1;
        }
        return deviceVolume;
    }

    /**
     * Needs a player from initialize. Set it before preparePlayerInfo, which adds the warning card
     * container only when a player view exists.
     */
    public void setPlayerView(CPPlayerView playerView) {
        this.playerView = playerView;
        player.setPlayerView(playerView);
    }

    @Override
    public void setResizeToFit() {
        if (player != null) {
            player.setResizeMode(0);
        }

    }

    @Override
    public void setResizeToZoom() {
        if (player != null) {
            player.setResizeMode(4);
        }

    }

    /**
     * Each audio track gives one entry in track order, normalized when its code is valid and "und"
     * otherwise, so duplicates are kept.
     */
    @Override
    public List<String> getAudioLanguageList() {
        List<String> langList = new ArrayList<>();
        List<TrackFormatInfo> audioTrackList = getAudioTrackList();
        if (audioTrackList != null) {
            for (TrackFormatInfo formatInfo : audioTrackList) {
                if (ExoplayerUtil.isValidLanguageCode(formatInfo.language)
                ) {
                    langList.add(ExoplayerUtil.unNormalizedToCommonLocaleString(formatInfo.language));
                } else {
                    langList.add("und");
                }

            }
        }
        return langList;
    }

    @Override
    public List<String> getSubtitleLanguageList() {
        List<String> langList = new ArrayList<>(3);
        List<TrackFormatInfo> allTrackList = getSubtitleTrackList();
        if (allTrackList != null) {
            for (TrackFormatInfo formatInfo : allTrackList) {
                if (ExoplayerUtil.isValidLanguageCode(formatInfo.language)
                ) {
                    langList.add(ExoplayerUtil.unNormalizedToCommonLocaleString(formatInfo.language));
                } else {
                    langList.add("und");
                }
            }
        }
        return langList;
    }

    @Override
    public List<TrackFormatInfo> getAudioTrackList() {
        List<TrackFormatInfo> emptyList = new ArrayList<>();
        return player != null ? player.getAudioTrackList() : emptyList;
    }

    @Override
    public List<TrackFormatInfo> getSubtitleTrackList() {
        List<TrackFormatInfo> emptyList = new ArrayList<>();
        return player != null ? player.getTextTrackList() : emptyList;

    }

    @Override
    public TrackFormatInfo getCurrentAudioTrack() {
        return player != null ? player.getCurrentAudioTrackFormat() : null;
    }

    @Override
    public TrackFormatInfo getCurrentSubtitleTrack() {
        return player != null ? player.getCurrentTextTrackFormat() : null;
    }

    /**
     * While an ad plays, the content position comes from the ad controller's pending content
     * second, because the player is on the ad item; -1 without a player.
     */
    @Override
    public long getContentPositionSecond() {
        long ret = 0L;
        if (player != null) {
            if (isPlayingAd() && mainVideoPlayBackController != null) {
                ret = mainVideoPlayBackController.getContentPendingPositionSecond();
            } else {
                ret = player.getCurrentPositionSecond();
            }
        } else {
            ret = -1;
        }
        return ret;

    }

    /**
     * Same ad rule as getContentPositionSecond, but without a player it returns -Long.MAX_VALUE
     * instead of -1.
     */
    @Override
    public long getContentDurationSecond() {
        long ret = 0L;

        if (player != null) {
            if (isPlayingAd() && mainVideoPlayBackController != null) {
                ret = mainVideoPlayBackController.getContentDurationSecond();
            } else {
                ret = player.getDurationSecond();
            }
        } else {
            ret = -9223372036854775807L;
        }
        return ret;

    }

    @Override
    public String getCurrentAudioLanguage() {
        if (player != null
        ) {
            TrackFormatInfo formatInfo = player.getCurrentAudioTrackFormat();
            if (formatInfo != null) {
                if (ExoplayerUtil.isValidLanguageCode(formatInfo.language)) {
                    return ExoplayerUtil.unNormalizedToCommonLocaleString(formatInfo.language);
                }
                return "und";
            }
        }
        return null;
    }

    @Override
    public String getCurrentSubtitleLanguage() {
        // Returns null while subtitles are hidden, so analytics then carries no subtitle language.
        if (player != null && player.isSubtitleShown()
        ) {
            TrackFormatInfo formatInfo = player.getCurrentTextTrackFormat();
            if (formatInfo != null) {
                if (ExoplayerUtil.isValidLanguageCode(formatInfo.language)) {
                    return ExoplayerUtil.unNormalizedToCommonLocaleString(formatInfo.language);
                }
                return "und";
            }
        }
        return null;
    }


    @Override
    public long getCurrentPosition() {
        // Returns seconds from the player, or -1 without one; getCurrentPositionSecond returns the
        // same value.
        return player != null ? player.getCurrentPositionSecond() : -1;
    }

    @Override
    public long getCurrentPositionSecond() {
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDurationSecond() : -1;
    }

    @Override
    public long getDurationSecond() {
        return getDuration();
    }

    @Override
    public MediaStreamingInfo getMediaStreamingInfo() {
        return mediaStreamingInfo != null ? new MediaStreamingInfo(mediaStreamingInfo) : null;
    }

    @Override
    public PlayerAnalytics getPlayerAnalytics() {
        return generatePlayerAnalytics();
    }

    @Override
    public boolean isMediaAvailable() {
        return player != null ? player.isMediaItemAvailable() : false;
    }

    /**
     * Seeks relative to the current whole second, for example at 100 seconds with offset 10 it
     * seeks to 110; the watch log is sent before the seek.
     */
    @Override
    public void forwardBySecond(int offsetSecond) {
        if (player != null) {
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.FAST_FORWARD);
            int currentPositionSecond = (int) player.getCurrentPositionSecond();
            player.seekToBySecond(currentPositionSecond + offsetSecond);
        }
    }

    @Override
    public void backwardBySecond(int offsetSecond) {
        if (player != null) {
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REWIND);
            int currentPositionSecond = (int) player.getCurrentPositionSecond();
            player.seekToBySecond(currentPositionSecond - offsetSecond);
        }
    }

    /**
     * Logs FAST_FORWARD for a later target, REWIND for an earlier one and neither when they are
     * equal, then seeks.
     */
    @Override
    public void seekToCurrentSecond(int second) {
        if (player != null) {
            long target = second;
            if (target > player.getCurrentPositionSecond()) {
                triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.FAST_FORWARD);
            } else if (target < player.getCurrentPositionSecond()) {
                triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.REWIND);
            }
            player.seekToBySecond(second);
        }
    }

    @Override
    public boolean hasSubtitles() {
        return player != null ? player.hasSubtitles() : false;
    }

    /**
     * Each subtitle toggle logs CHANGE_SUBTITLE; the int variant below shows subtitles only for
     * View.VISIBLE.
     */
    @Override
    public void showSubtitle(boolean show) {
        if (player != null) {
            player.showSubtitle(show);
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);

        }
    }

    @Override
    @Deprecated
    public void showSubtitle(int show) {
        if (player != null) {
            player.showSubtitle(show == View.VISIBLE);
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);

        }
    }

    @Override
    public void setAudioTrackByLanguage(String language) {
        if (player != null) {
            player.setPreferAudioLanguage(language);
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_AUDIO);

        }
    }

    @Override
    public void setSubtitleTrackByLanguage(String language) {
        if (player != null) {
            player.setPreferSubtitleLanguage(language);
            triggerWatchLog(mPlayRequest, getCurrentPosition(), getTickClockMillis(), WatchAction.CHANGE_SUBTITLE);

        }
    }

    @Override
    public void setTrackByTrackId(TrackType trackType, String trackId) {
        if (player != null) {
            player.setTrackByTrackId(trackType, ImmutableList.of(trackId));
        }

    }

    @Override
    public List<TrackFormatInfo> getVideoTrackList() {
        return player != null ? player.getVideoTrackList() : new ArrayList<>();
    }

    @Override
    public void resetVideoTrack() {
        if (player != null) {
            player.resetVideoTrack();
        }
    }

    @Override
    public void resetAudioTrack() {
        if (player != null) {
            player.resetAudioTrack();
        }
    }

    @Override
    public void resetSubtitleTrack() {
        if (player != null) {
            player.resetTextTrack();
        }
    }

    /**
     * A null id resets the audio selection instead of choosing a track; setVideoTrack follows the
     * same rule.
     */
    @Override
    public void setAudioTrack(String trackId) {
        if (player != null) {
            if (trackId == null) {
                player.resetAudioTrack();
            } else {
                player.setTrackByTrackId(TrackType.AUDIO_TYPE, ImmutableList.of(trackId));
            }
        }
    }

    @Override
    public void setVideoTrack(String trackId) {
        if (player != null) {
            if (trackId == null) {
                player.resetVideoTrack();
            } else {
                player.setTrackByTrackId(TrackType.VIDEO_TYPE, ImmutableList.of(trackId));
            }
        }
    }

    @Override
    public TrackFormatInfo getCurrentVideoTrack() {
        return player != null ? player.getCurrentVideoTrackFormat() : null;
    }


    private boolean applyPreferSubtitleLanguage(String langCode) {
        return preferSubtitleLanguage(langCode);

    }

    /**
     * The match result is dropped, so an unmatched audio language leaves the current selection as
     * it is.
     */
    private void applyPreferAudioLanguage(String langCode) {

        preferAudioLanguage(langCode);

    }

    //===============IMA==============================
    public PlayerIMAControl generatePlayerIMAControl() {
        // Bridge the ad controller uses to drive the shared player: it reads position, duration,
        // speed, volume and preferences, pauses and resumes, swaps between ad and content items,
        // and forwards ad events to watch logs and the ad tracking listener.
        return new PlayerIMAControl() {
            @Override
            public Ad getAdFromCurrentMediaItem() {
                if (getExoPlayer() != null) {
                    return getExoPlayer().getCurrentMediaTag().getAd();
                }
                return null;
            }

            @Override
            public long getCurrentPositionSecond() {
                // Without a player or media item, position is -1, duration -Long.MAX_VALUE and
                // speed 1.
                long ret = -1L;
                if (getExoPlayer() != null && getExoPlayer().hasMediaItem()) {
                    return getExoPlayer().getCurrentPositionSecond();
                }
                return ret;
            }

            @Override
            public long getDurationSecond() {
                long ret = -9223372036854775807L;
                if (getExoPlayer() != null && getExoPlayer().hasMediaItem()) {
                    return getExoPlayer().getDurationSecond();
                }
                return ret;
            }

            @Override
            public float getPlaySpeed() {
                float ret = 1f;
                if (getExoPlayer() != null && getExoPlayer().hasMediaItem()) {
                    return getExoPlayer().getSpeedRate();
                }
                return ret;
            }


            @Override
            public float getPlayerVolume() {
                return CPPlayer2.this.getVolume();
            }

            @Override
            public TrackPreferredParameters getPreferredParameters() {
                if (getExoPlayer() != null) {
                    return getExoPlayer().getTrackPreferredParameters();
                }
                return null;
            }

            @Override
            public boolean isAd() {
                boolean ret = false;
                if (getExoPlayer() != null) {
                    MediaTag t = getExoPlayer().getCurrentMediaTag();
                    if (t != null) {
                        ret = t.isAd();
                    }
                }

                return ret;
            }

            @Override
            public boolean isAdPlaying() {
                // The ternary binds after the &&, so this is true only when the current item is an
                // ad, a player exists and it is playing.
                return isAd() && getExoPlayer() != null ? getExoPlayer().isPlaying() : false;
            }

            @Override
            public boolean isPlayingAd() {
                boolean ret = false;
                CPExoPlayer pPlayer = getExoPlayer();
                if (pPlayer != null) {
                    MediaTag tag = getExoPlayer().getCurrentMediaTag();
                    if (tag != null) {
                        ret = tag.isAd();
                    }
                }
                return ret;
            }

            @Override
            public void pauseMedia() {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl pauseMedia");
                if (getExoPlayer() != null) {
                    getExoPlayer().pause();
                }
            }

            @Override
            public void resumeMedia() {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl resumeMedia");
                if (getExoPlayer() != null) {
                    getExoPlayer().play();
                }
            }

            @Override
            public void stopMedia() {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl stopMedia");
                if (getExoPlayer() != null) {
                    getExoPlayer().stop();
                }
            }

            // Loads an ad URL into the same player: the timer pauses, the player stops and
            // restarts on the ad item, and track choices, zoom and speed are reset so the ad plays
            // at fit and speed 1. Listeners then hear onAdCausePauseContent and the timer resumes.
            @Override
            public void resumeStartAdsInternal(String normalUrl, MediaTag adTag) {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl resumeStartAdsInternal");
                if (getPlayerTimer() != null) {
                    getPlayerTimer().pause();
                }
                if (getExoPlayer() != null) {
                    getExoPlayer().stop();
                    MediaProperties info = new MediaProperties();
                    info.setVideoUrl(normalUrl);

                    // The ad starts on ready unless the request is prepareThenWait and nothing has
                    // become ready yet.
                    boolean playWhenReadyAfterPreparing = !(mPlayRequest.prepareThenWait && !cpPlayerFirstReadyDone);
                    getExoPlayer().startToPlay(info, null, -1, adTag, playWhenReadyAfterPreparing);
                    getExoPlayer().clearAllTrackSelectionParameters();
                    getExoPlayer().setResizeMode(0);
                    getExoPlayer().setSpeedRate(1.0f);
                } else {
                }
                for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {
                    item.onAdCausePauseContent(adTag != null ? adTag.getAd() : null);
                }
                if (getPlayerTimer() != null) {
                    getPlayerTimer().resume();
                }
            }


            @Override
            public void startContentWithSecondInternal(TrackPreferredParameters trackPreferredParameters, long elapseSecond, float playSpeed, boolean zoom) {
                PlayerLogger.v(getLogTag(), "PlayerIMAControl startContentWithSecond " + elapseSecond + " contentFirstReadyDone= " + contentFirstReadyDone);
                if (getExoPlayer() != null) {
                    if (getPlayerTimer() != null) {
                        getPlayerTimer().pause();
                    }
                    getExoPlayer().stop();
                    TrackPreferredParameters settingTrackPreferredParameters;
                    // If content was ready before the ad, the saved properties reload at the given
                    // second with the caller's preferences plus any stored bitrate cap, and zoom
                    // and a nonzero speed are restored. Otherwise content goes through
                    // proceedContentMedia, so cards are decided again from the elapse value.
                    if (contentFirstReadyDone) {
                        TrackPreferredParameters.Builder builder;
                        if (trackPreferredParameters != null) {
                            builder = trackPreferredParameters.buildUpon();

                        } else {
                            builder = new TrackPreferredParameters.Builder();
                        }
                        if (contentPlayingLimitationParameters != null) {
                            if (contentPlayingLimitationParameters.maxBitRate > 0) {
                                builder.maxVideoBitRate(contentPlayingLimitationParameters.maxBitRate);
                            }
                        }

                        settingTrackPreferredParameters = builder.build();
                        PlayerLogger.v(getLogTag(), "startToPlay continue by Second " + elapseSecond + " speed " + playSpeed + "\n" + " savedPreference: " + trackPreferredParameters);
                        long startPositionMillis = -1;
                        // Example: elapseSecond 90 becomes the start position in milliseconds.
                        startPositionMillis = ExoplayerUtil.secondToMs(elapseSecond);
                        boolean playWhenReadyAfterPreparing = !(mPlayRequest.prepareThenWait && !cpPlayerFirstReadyDone);
                        getExoPlayer().startToPlay(contentMediaProperties, settingTrackPreferredParameters, startPositionMillis, new MediaTag()
                                , playWhenReadyAfterPreparing);
                        if (zoom) {
                            getExoPlayer().setResizeMode(4);
                        }
                        if (playSpeed != 0) {
                            getExoPlayer().setSpeedRate(playSpeed);
                        }
                        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {

                            item.onAdResumeToContent();


                        }


                    } else {
                        startContentMedia(elapseSecond, appContext, mPlayRequest, currentMediaInfo);
                        for (CPPlayerStateBasePlayerListener item : getCpPlayerStateListenerList()) {

                            item.onAdResumeToContent();


                        }

                    }

                    if (getPlayerTimer() != null) {
                        getPlayerTimer().resume();
                    }

                }


            }

            @Override
            public void seekToCurrentSecond(long seconds) {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl seekToCurrentSecond");
                if (getExoPlayer() != null) {

                    getExoPlayer().seekToBySecond((int) seconds);
                }
            }

            @Override
            public boolean isZoomInEnabled() {
                return CPPlayer2.this.isZoomInEnabled();
            }

            // CONTENT_PAUSE_REQUESTED logs ON_ENTER_AD with the pending content second and the ad
            // set on the analytics; CONTENT_RESUME_REQUESTED logs ON_RESUME_CONTENT. Every event,
            // null included, then goes to the ad tracking listener.
            @Override
            public void onAdEventReceived(AdEvent adEvent) {

                PlayerLogger.d(getLogTag(), "PlayerIMAControl onAdEventReceived");
                if (adEvent != null) {
                    if (adEvent.getType() == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
                        PlayerAnalytics analytics = generatePlayerAnalytics();
                        int elapseSecond = 0;
                        if (getExoPlayer() != null && mainVideoPlayBackController != null) {
                            elapseSecond = (int) mainVideoPlayBackController.getContentPendingPositionSecond();
                        }
                        analytics.setCurrentPlayPositionSecond(elapseSecond);
                        analytics.setAdInfo(adEvent.getAd());

                        passWatchLog(mPlayRequest, elapseSecond, analytics, getTickClockMillis(), WatchAction.ON_ENTER_AD);
                    } else if (adEvent.getType() == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
                        triggerWatchLog(mPlayRequest, getContentPositionSecond(), getTickClockMillis(), WatchAction.ON_RESUME_CONTENT);

                    }
                }
                if (getCpIMATrackListener() != null) {
                    getCpIMATrackListener().onAdEvent(adEvent);
                }

            }

            @Override
            public void onAdTagLoadError(AdErrorEvent adErrorEvent) {
                PlayerLogger.e(getLogTag(), "PlayerIMAControl onAdTagLoadError" + adErrorEvent.getError());
                if (getCpIMATrackListener() != null) {
                    getCpIMATrackListener().onAdTagLoadError(adErrorEvent);
                }
            }

            @Override
            public void onAdError(AdErrorEvent error) {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl onAdError");
                if (getCpIMATrackListener() != null) {
                    getCpIMATrackListener().onAdError(error);
                }
            }

            @Override
            public void onAdTagLoadReady(AdCuePointInfo adCuePointInfo) {
                PlayerLogger.d(getLogTag(), "PlayerIMAControl onAdTagLoadReady");
                if (getCpIMATrackListener() != null) {
                    getCpIMATrackListener().onAdLoadReady(adCuePointInfo);
                }
            }
        };
    }

    /**
     * Maps 1 to IDLE, 2 to BUFFERING, 3 to READY and 4 to END; any other value, a missing player
     * or a released player gives NONE.
     */
    @Override
    public PlayBackAndPlayState getPlayBackAndPlayState() {

        PlayBackAndPlayState result = PlayBackAndPlayState.NONE;
        if (player != null && !isReleased) {
            int playState = player.getPlaybackState();
            if (playState == 1) {
                result = PlayBackAndPlayState.IDLE;
            } else if (playState == 3) {
                result = PlayBackAndPlayState.READY;

            } else if (playState == 2) {
                result = PlayBackAndPlayState.BUFFERING;

            } else if (playState == 4) {
                result = PlayBackAndPlayState.END;

            }
        }
        return result;
    }


    @Override
    public boolean isLiveStreaming() {
        return mediaStreamingInfo != null && mediaStreamingInfo.videoType == VideoType.CHANNEL;
    }

    /**
     * Snapshot of the current tracks, bandwidth, network, speed, buffer, live offset and state for
     * watch logs. A runtime failure partway is rethrown when logging is enabled; otherwise the
     * partly filled object is returned. Without a player it comes back empty.
     */
    public PlayerAnalytics generatePlayerAnalytics() {
        PlayerAnalytics analytics = new PlayerAnalytics();
        try {
            if (player != null) {
                TrackFormatInfo videoTrackInfo = player.getCurrentVideoTrackFormat();
                if (videoTrackInfo != null) {
                    analytics.setResolution(videoTrackInfo.resolutionWidth, videoTrackInfo.resolutionHeight);
                    analytics.setVideoBitrate(videoTrackInfo.bitrate);
                    analytics.setVideoFrameRate(videoTrackInfo.frameRate);
                    analytics.setSchemeType(videoTrackInfo.schemeType);
                    analytics.setCodec(videoTrackInfo.codec);
                }
                TrackFormatInfo audioTrackInfo = player.getCurrentAudioTrackFormat();
                if (audioTrackInfo != null) {
                    analytics.setAudioBitrate(audioTrackInfo.bitrate);
                    analytics.setAudioLanguage(getCurrentAudioLanguage());

                }
                analytics.setSubtitleLanguage(getCurrentSubtitleLanguage());
                MeasuredInfo measureInfo = player.getMeasureInfo();
                if (measureInfo != null) {
                    analytics.setBandwidth(measureInfo.bandwidth);
                }
                analytics.setNetworkType(player.getNetworkTypeString());
                analytics.setSpeedRate(player.getSpeedRate());
                analytics.setVideoDuration(getContentDurationSecond());
                analytics.setTotalBufferedDurationSecond((int) player.getTotalBufferedDuration());
                analytics.setBufferedPositionSecond((int) player.getBufferedPosition());
                analytics.setLiveOffsetMillSecond(player.getCurrentLiveOffset());
                analytics.setPlayWhenReady(player.getPlayWhenReady());
                analytics.setPlayBackAndPlayState(getPlayBackAndPlayState());
                analytics.setInAdPlaying(isPlayingAd());
                analytics.setVideoTrack(player.getCurrentVideoTrackFormat());
                analytics.setAudioTrack(player.getCurrentAudioTrackFormat());
                analytics.setTextTrack(player.getCurrentTextTrackFormat());
                analytics.setCurrentPlayPositionSecond((int) getContentPositionSecond());
            }
        } catch (RuntimeException e) {
            if (PlayerLogger.isLoggingEnabled()) {
                PlayerLogger.e(TAG, "updatePlayerAnalytics", e);
                throw e;
            }
        }

        return analytics;
    }

    @Override
    public void preparePlayerInfoAndPlay(Context context, PlayRequest request, UserInfo userInfo) {
        preparePlayerInfo(context, request, userInfo);
    }

    /**
     * Releases the ad controller, cleans the IMA control, then nulls both, so the timer tick
     * treats later items as content.
     */
    private void releaseAdResource() {
        if (mainVideoPlayBackController != null) {
            mainVideoPlayBackController.release();
        }
        mainVideoPlayBackController = null;
        if (playerIMAControl != null) {
            playerIMAControl.clean();
        }
        playerIMAControl = null;
    }

    /**
     * Stops with clear before release, so the stop watch logs go out before the watchables are
     * cleared.
     */
    @Override
    public void shutdown() {
        stop();
        release();
    }

    /**
     * Restarts an idle player for the current request: recreates the timer if stop with clear
     * destroyed it, resumes it, asks the player to prepare and calls play. Returns the prepare
     * result, or false when there is no media task.
     */
    public boolean prepareWhenIdle() {
        boolean success = false;
        if (player != null) {
            if (hasMediaTask()) {
                if (playerTimer == null) {
                    setupPlayerTimer();
                }
                playerTimer.resume();
                success = player.prepareWhenIdle();
                player.play();

            }

        }

        return success;
    }


    /**
     * <p>{@link CPPlayer2} can not be run again after this call,this method can free up
     * resource of this player's internal state.</p>
     */
    @Override
    public void release() {
        // The player is stopped before the timer, pre-roll and ad parts are freed, and only then
        // are its listeners cleared and the player released. The released flag is set near the
        // end, after which queued runnables do nothing.
        if (player != null) {
            player.stop(true);
        }
        if (playerTimer != null) {
            playerTimer.destroy();
            playerTimer = null;
        }
        if (preRollTaskWorker != null) {
            preRollTaskWorker.release();

        }
        releaseAdResource();

        if (player != null) {
            player.clearListeners();
            player.release();
        }
        if (wardCardImageView != null) {
            clearWarningCardView();
            wardCardImageView = null;
        }


        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }


        cpPlayerStateListenerList.clear();
        isReleased = true;
        player = null;
        mPlayerWatchableList.clear();
        cpIMATrackListener = null;
        appContext = null;
        mThumbnailDisplayView = null;
        if (mThumbnailImageLoader != null) {
            mThumbnailImageLoader.release();
        }
        mThumbnailImageLoader = null;
        if (mThumbnailDrawer != null) {
            mThumbnailDrawer.release();
        }
        mThumbnailDrawer = null;
        lastCue = null;
        thumbnailImageDownloadResultCallback = null;
    }

    public void removePlayerWatchable(PlayerWatchable watchable) {
        if (watchable != null && mPlayerWatchableList.contains(watchable)) {
            mPlayerWatchableList.remove(watchable);
        }
    }

    /**
     * Filled with the video id and type once media info arrives; each watch log attaches it under
     * KEY_MEDIA_METADATA.
     */
    public PlayerMetadata.MediaResourceMetadata mediaResourceMetadata = new PlayerMetadata.MediaResourceMetadata();

    public void setEnvironConfiguration(EnvironmentConfig config) {
        if (config != null) {
            mEnvironmentConfig = config;
        }
    }

    /**
     * The helper is created once with the configured endpoint and territory; logging is turned on
     * at each call while it is enabled.
     */
    public VCMSHelperV3 obtainVCMSHelperV3() {
        if (vcmsHelper == null) {
            vcmsHelper = new VCMSHelperV3();
            vcmsHelper.setupHostAndTerritory(mEnvironmentConfig
                    .vcmsEnvironmentEndPoint, mEnvironmentConfig.environmentTerritory);
        }
        if (PlayerLogger.isLoggingEnabled()) {
            vcmsHelper.enableLog();
        }
        return vcmsHelper;
    }

    /**
     * Starts a new request: any earlier one is stopped and reset, the request and application
     * context are stored, a fresh streaming info and card view are set up, the init watch log is
     * posted, and playback is dispatched by video type. Because the init log is posted, it runs
     * after this call returns.
     */
    @Override
    public void preparePlayerInfo(Context appContext
            , PlayRequest playRequest, UserInfo userInfo) {

        if (player != null) {
            stopAndResetInternal();
        }
        mPlayRequest = playRequest;
        this.appContext = appContext.getApplicationContext();

        mediaStreamingInfo = new MediaStreamingInfo();
        if (playerView != null) {
            setupWarningCardToPlayerView(appContext, playerView);
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                passInitToWatchLog(playRequest);
            }
        });
        preparePlayByVideoType(appContext, playRequest, mEnvironmentConfig);

    }

    /**
     * <p>stop player, clear playerTimer data.</p>
     */
    private void stopAndResetInternal() {
        if (player != null) {
            player.stop();
        }
        clearStateAndTimereWaitForRequest();
    }


    /**
     * <p> Stop player, but keep playerTimer data alive.</p>
     */
    private void stopAndKeepInternal() {
        if (player != null) {
            player.stop(false);
        }
        if (playerTimer != null) {
            playerTimer.pause();
        }

    }

    public void setCpIMATrackListener(CPIMATrackListener cpIMATrackListener) {
        this.cpIMATrackListener = cpIMATrackListener;
    }


    PlayerView getPlayerView() {
        return playerView;
    }

    CPIMATrackListener getCpIMATrackListener() {
        return cpIMATrackListener;
    }

    PlayerTimer2 getPlayerTimer() {
        return playerTimer;
    }

    /**
     * The value is stored and passed to the player when one exists.
     */
    public void setPreventsDisplaySleepDuringVideoPlayback(boolean v) {
        preventsDisplaySleepDuringVideoPlayback = v;
        if (player != null) {
            player.setPreventsDisplaySleepDuringVideoPlayback(v);
        }
    }

    /**
     * These subtitle and caption methods use player without a null check, so call them only
     * between Factory.create and release.
     */
    public void setSubtitleTextSize(float sizePx) {
        player.setSubtitleTextSize(sizePx);

    }

    public void setSubtitleFontScale(float scale) {
        player.setSubtitleFontScale(scale);
    }

    public float getSubtitleFontScale() {
        return player.getSubtitleFontScale();
    }

    public SubtitleView getSubtitleView() {
        return player.getSubtitleView();
    }

    public void setCaptionStyle(CaptionStyleCompat style) {
        player.setCaptionStyle(style);
    }

    public void setCaptionStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor) {
        player.setCaptionStyle(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor);
    }

    public CaptionStyleCompat getCaptionStyle() {
        return player.getCaptionStyle();
    }

    public void resetCaptionStyle() {
        player.resetCaptionStyle();
    }

    public Player obtainCorePlayer() {
        return player != null ? player.obtainCorePlayer() : null;
    }

    /**
     * Describes each track of the current manifest mapping in one line, for example "[X] id=v1,
     * Video: bitrate=2000000, codec=avc1, res=720p,  Supported=" followed by the support string.
     * The list is empty without a player or a mapping.
     */
    @Override
    public List<String> obtainPlayListDescriptions() {
        List<String> info = new ArrayList<>();
        CPExoPlayer exoPlayer = getExoPlayer();
        if (exoPlayer == null) {
            return info;
        }
        Map<TrackType, List<MappingTrackDetailInfo>> mapping = exoPlayer.getMPDDetailInfoMap();
        if (mapping == null) {
            return info;
        }
        for (TrackType item : mapping.keySet()) {
            List<MappingTrackDetailInfo> listOfType = mapping.get(item);
            for (MappingTrackDetailInfo vs : listOfType) {
                StringBuilder sb = new StringBuilder();
                if (vs.isSelected) {
                    sb.append("[X] ");
                } else {
                    sb.append("[ ] ");
                }
                sb.append("id=")
                        .append(vs.format.id)
                        .append(", ");
                if (item == TrackType.VIDEO_TYPE) {
                    sb
                            .append("Video:")
                            .append(" bitrate=")
                            .append(vs.format.bitrate)
                            .append(", codec=")
                            .append(vs.format.codecs)
                            .append(", res=")
                            .append(vs.format.height)
                            .append("p, ");
                } else if (item == TrackType.AUDIO_TYPE) {
                    sb
                            .append("Audio:")
                            .append(" codec=")
                            .append(vs.format.codecs)
                            .append(", channels=")
                            .append(vs.format.channelCount)
                            .append(", language=")
                            .append(vs.format.language)
                            .append(", ");
                } else if (item == TrackType.SUBTITLE_TYPE) {
                    sb
                            .append("SUBTITLE:")
                            .append(" codec=")
                            .append(vs.format.codecs)
                            .append(", language=")
                            .append(vs.format.language)
                            .append(", ");
                }
                sb.append(" Supported=")
                        .append(ExoplayerUtil.getFormatSupportString(vs.trackCapability));

                info.add(sb.toString());
            }
        }
        return info;
    }

}
