/*
 * Wraps a media3 ExoPlayer, building it with its own renderers factory, an adaptive
 * DefaultTrackSelector and an optional load control. It then exposes playback, track selection,
 * subtitle styling and keep-screen-on controls. initialize must run first: it stores the context
 * and builds the player. Many methods return early or a default while the player is null, but
 * addListener, removeListener, the speed, live and dynamic queries and the track-format lists need
 * an initialized player. Every track change reads the player's current TrackSelectionParameters,
 * edits a copy through buildUpon and sets it back, so each call builds on the ones before it. A
 * PlayerView, when set, gets the player, supplies the SubtitleView that the caption methods act
 * on, and backs a ScreenLockController that the inner listener toggles as playback changes.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplayplayerkit.base.ExoplayerInitialization;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.listener.ExoplayerCallbackListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPExoPlayerRenderersFactory;
import com.zentevia.asiaplayplayerkit.player.ScreenLockController;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelection;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import androidx.media3.common.text.CueGroup;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.NetworkTypeObserver;

import androidx.media3.ui.CaptionStyleCompat;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.analytics.PlaybackStatsListener;

public class CPExoPlayer {
    private static final String TAG = "CPExoPlayer";
    private Context playerContext;
    private ExoPlayer exoPlayer;
    private DefaultTrackSelector trackSelector;
    private ExoplayerCallbackListener exoplayerCallbackListener;
    /**
     * Recreated on every initExoPlayerImpl call; setResizeMode switches its zoom mode on or off
     * together with the subtitle padding.
     */
    CPExoPlayerRenderersFactory cpExoPlayerRenderersFactory;

    private PlayerView playerView;
    private ScreenLockController screenLockController;
    private SubtitleView subtitleView;
    private CaptionStyleCompat captionStyle;
    /**
     * Updated only when a subtitle view exists, and put back to 1.0 by resetCaptionStyle, so it
     * can differ from what was last passed in.
     */
    private float subtitleFontScale = 1.0f;
    /**
     * True for any non-zero resize mode passed to setResizeMode; getResizeMode turns it back into
     * 4 or 0.
     */
    private boolean isResizeModeZoom = false;
    /**
     * Read by LocalEventListener on every state and isPlaying change to decide whether to touch
     * the screen-keep controller.
     */
    private boolean preventsDisplaySleepDuringVideoPlayback = false;

    /**
     * Replaced by initPlayer with a fresh instance registered on the new player; setResizeMode
     * asks it for the current video aspect ratio.
     */
    TextAndVideoViewMonitor textAndVideoViewMonitor = new TextAndVideoViewMonitor();
    /**
     * Shared list of public listeners; addListener skips one already present, and each rebuilt
     * ExoplayerCallbackListener is given this same list object.
     */
    private ArrayList<CPExoplayerListener> listeners = new ArrayList<>();

    /**
     * Passes a null typeface; like the other overload it has no effect and caches nothing while no
     * subtitle view is attached.
     */
    public void setCaptionStyle(final int foregroundColor, final int backgroundColor, final int windowColor, final int edgeType, final int edgeColor) {
        setCaptionStyle(new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, null));
    }

    /**
     * Registered on each new player by initPlayer. Most callbacks only log, but state and
     * isPlaying changes drive the keep-screen-on rule, and a behind-live-window error triggers a
     * re-prepare.
     */
    public final class LocalEventListener implements Player.Listener {

        /**
         * Private, so only the outer class creates instances.
         */
        private LocalEventListener() {
        }

        @Deprecated
        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Deprecated
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Reads the outer exoPlayer field, so it does nothing once release has set that field
            // to null.
            if (exoPlayer != null) {
                PlayerLogger.d(TAG, "onPlaybackStateChanged= " + ExoplayerUtil.getPlayerStateString(playbackState));
                // 3: ready
                if (playbackState == 3) {
                    // Logs the full track selection parameters each time the player reaches the
                    // ready state, which shows what the read-modify-write calls have built up.
                    PlayerLogger.d(TAG, "Dump Parameters when READY:\n" + ExoplayerUtil.dumpTrackSelectionParametersToString(exoPlayer.getTrackSelectionParameters()));
                }
                // The screen is kept on only when the state is ready and the player is actually
                // playing; buffering, idle or ended all release the keep, even while playWhenReady
                // is true.
                if (preventsDisplaySleepDuringVideoPlayback) {
                    if (playbackState != 3) {
                        setScreenOn(false);
                    } else {
                        setScreenOn(exoPlayer.isPlaying());
                    }
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            PlayerLogger.d(TAG, "onPlayWhenReadyChanged=" + playWhenReady + " " + reason);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(
                int playbackSuppressionReason) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // When playback stops, logs each possible cause in turn; the suppression reason is
            // logged only when it is non-zero, and the error line only when the player holds an
            // error.
            if (!isPlaying && exoPlayer != null) {
                int playbackSuppressionReason = exoPlayer.getPlaybackSuppressionReason();
                if (playbackSuppressionReason != 0) {
                    PlayerLogger.d(TAG, "onIsPlayingChanged due to PlaybackSuppressionReason=" + ExoplayerUtil.getPlaybackSuppressionReasonString(playbackSuppressionReason));
                }
                PlayerLogger.d(TAG, "onIsPlayingChanged due to playWhenReady=" + exoPlayer.getPlayWhenReady());
                if (exoPlayer.getPlayerError() != null) {
                    PlayerLogger.d(TAG, "onIsPlayingChanged due to exoPlaybackException=");
                }
            }
            // Mirrors isPlaying directly, so a pause or a stall releases the screen keep and
            // resuming acquires it again.
            if (preventsDisplaySleepDuringVideoPlayback) {
                setScreenOn(isPlaying);
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            PlayerLogger.d(TAG, "onTimelineChanged " + reason);
        }

        @Override
        public void onTracksChanged(Tracks trackGroups) {
        }

        @Override
        public void onPlayerError(androidx.media3.common.PlaybackException error) {
            // A behind-live-window error means playback fell out of the live window; jumping to
            // the default position and preparing again restarts near the live edge. Other errors
            // reach only the analytics listeners.
            if (ExoplayerUtil.isBehindLiveWindow(error) && exoPlayer != null) {
                exoPlayer.seekToDefaultPosition();
                exoPlayer.prepare();
            }
        }

        @Override
        public void onPlayerErrorChanged(androidx.media3.common.PlaybackException error) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            PlayerLogger.d(TAG, "onPlaybackParametersChanged " + playbackParameters);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            PlayerLogger.d(TAG, "onMediaItemTransition " + reason);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            PlayerLogger.d(TAG, "onTrackSelectionParametersChanged ");
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Positions are in milliseconds, and the reason is turned into readable text for the
            // log.
            PlayerLogger.d(TAG, "onPositionDiscontinuity " + oldPosition.positionMs + " "+ newPosition.positionMs + " " + ExoplayerUtil.getDiscontinuityReasonString(reason));
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            PlayerLogger.d(TAG, "onSurfaceSizeChanged= " + width + "x" + height);
        }

        @Override
        public void onVolumeChanged(float volume) {
            PlayerLogger.d(TAG, "onVolumeChanged " + volume);
        }

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        public void onAudioAttributesChanged(androidx.media3.common.AudioAttributes audioAttributes) {

        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
            PlayerLogger.d(TAG, "onDeviceVolumeChanged " + volume + " muted=" + muted);
        }

        @Override
        public void onDeviceInfoChanged(androidx.media3.common.DeviceInfo deviceInfo) {
            // Guards against a null DeviceInfo before it reads playbackType.
            if (deviceInfo != null) {
                PlayerLogger.d(TAG, "onDeviceInfoChanged " + deviceInfo.playbackType);
            }
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onCues(CueGroup cueGroup) {
        }

        @Deprecated
        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        @Deprecated
        @Override
        public void onCues(List cues) {

        }

        @Override
        public void onRenderedFirstFrame() {
            PlayerLogger.d(TAG, "onRenderedFirstFrame ComponentListener");
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onMetadata(androidx.media3.common.Metadata metadata) {
        }
    }

    /**
     * Releases any earlier player before building a new one, so calling initialize twice leaves a
     * single live player. A new renderers factory and track selector are made each time.
     */
    private ExoPlayer initExoPlayerImpl(ExoplayerInitialization init) {
        Context context = this.playerContext;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        this.cpExoPlayerRenderersFactory = new CPExoPlayerRenderersFactory(context.getApplicationContext());

        // Kept in a field because getCurrentEnabledTrackFormat reads renderer-level mapped track
        // info from the selector rather than from the player.
        trackSelector = new DefaultTrackSelector(context.getApplicationContext(), new androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory());
        // Stays null when init is null, and then the builder's own default load control is used.
        DefaultLoadControl loadControl = null;
        if (init != null) {
            // Values of zero or less fall back to 50000; for example min -1 and max 60000 become
            // 50000 and 60000.
            int minBufferMiniSec = init.minBufferMiniSec <= 0 ? 50000 : init.minBufferMiniSec;
            int maxBufferMiniSec = init.maxBufferMiniSec <= 0 ? 50000 : init.maxBufferMiniSec;
            DefaultLoadControl.Builder loadControlBuilder = ExoplayerUtil.createDefaultLoadControl(minBufferMiniSec, maxBufferMiniSec);
            // build the load control; the builder may be used only once
            loadControl = loadControlBuilder.build();
        }

        // Each setter first checks that the builder has not been built yet; build() marks it
        // used, so any later setter call fails that check.
        final ExoPlayer.Builder builder = new ExoPlayer.Builder(this.playerContext, this.cpExoPlayerRenderersFactory);
        builder.setTrackSelector(this.trackSelector);
        // Turns off reporting of playback diagnostics to the platform.
        builder.setUsePlatformDiagnostics(false);
        // The true flag makes the player request and give up audio focus itself, based on these
        // default attributes.
        builder.setAudioAttributes(androidx.media3.common.AudioAttributes.DEFAULT, true);
        if (loadControl != null) {
            builder.setLoadControl(loadControl);
        }
        // Assigns the field here as well as returning it, so the field already points at the new
        // player before initPlayer stores the result again.
        return exoPlayer = builder.build();
    }

    /**
     * Groups the current tracks by TrackType, in the order types first appear. Groups that are not
     * audio, video or text go under UNKNOWN_TYPE. Several groups of one type are appended to the
     * same list, so two audio groups of 2 and 3 tracks give one AUDIO_TYPE list of 5 entries.
     */
    private Map<TrackType, List<MappingTrackDetailInfo>> generateTrackTypeListMap() {
        Tracks tracks = exoPlayer.getCurrentTracks();
        if (tracks == null) return null;
        LinkedHashMap<TrackType, List<MappingTrackDetailInfo>> trackListMap = new LinkedHashMap<>();
        for (int i = 0; i < tracks.getGroups().size(); i++) {
            final Tracks.Group aTrackGroup = tracks.getGroups().get(i);
            TrackType trackListKey = TrackType.UNKNOWN_TYPE;
            TrackGroup trackGroup = aTrackGroup.getMediaTrackGroup();
            // track types: 1 audio, 2 video, 3 text
            if (trackGroup.type == 3) {
                trackListKey = TrackType.SUBTITLE_TYPE;
            } else if (trackGroup.type == 1) {
                trackListKey = TrackType.AUDIO_TYPE;
            } else if (trackGroup.type == 2) {
                trackListKey = TrackType.VIDEO_TYPE;
            }
            List<MappingTrackDetailInfo> trackList = trackListMap.get(trackListKey);
            if (trackList == null) {
                trackList = new ArrayList<>();
                trackListMap.put(trackListKey, trackList);
            }
            for (int j = 0; j < trackGroup.length; j++) {
                boolean isTrackSelected = aTrackGroup.isTrackSelected(j);
                // Stores the raw format-support value for the track as-is, with no conversion.
                int trackSupportSize = aTrackGroup.getTrackSupport(j);
                Format format = aTrackGroup.getTrackFormat(j);
                MappingTrackDetailInfo aTrack = new MappingTrackDetailInfo(format);
                aTrack.isSelected = isTrackSelected;
                aTrack.trackCapability = trackSupportSize;
                trackList.add(aTrack);
            }
        }


        return trackListMap;
    }

    /**
     * Builds the player, drops the video-size and viewport limits, then attaches the monitor, the
     * event logger and LocalEventListener. It hands the player to any PlayerView set earlier and
     * re-attaches the callback listener kept from before.
     */
    private void initPlayer(final ExoplayerInitialization init) {
        exoPlayer = this.initExoPlayerImpl(init);

        // With no viewport or video-size limits, adaptive selection may pick resolutions larger
        // than the screen; clearAllTrackSelectionParameters clears the same limits.
        TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters().buildUpon().clearVideoSizeConstraints().clearViewportSizeConstraints().build();
        exoPlayer.setTrackSelectionParameters(trackSelectionParameters);

        // A new monitor each time, so the one registered on a released player is not reused.
        this.textAndVideoViewMonitor = new TextAndVideoViewMonitor();
        exoPlayer.addListener(this.textAndVideoViewMonitor);
        exoPlayer.addAnalyticsListener(new androidx.media3.exoplayer.util.EventLogger());
        exoPlayer.addListener(new LocalEventListener());
        if (this.playerView != null) {
            this.playerView.setPlayer(exoPlayer);
        }
        // Re-attaching the existing fan-out listener lets public listeners survive a second
        // initialize, unless clearListeners has set it to null.
        if (this.exoplayerCallbackListener != null) {
            exoPlayer.addAnalyticsListener(this.exoplayerCallbackListener);
        }


        if (PlayerLogger.isLoggingEnabled()) {
            // Collects playback statistics only while logging is on; the false argument tells
            // PlaybackStatsListener not to keep the full event history.
            final PlaybackStatsListener playbackStatsListener = new PlaybackStatsListener(false, new LocalPlaybackStatsCallback("CPExoPlayer"));
            exoPlayer.addAnalyticsListener(playbackStatsListener);
        }
    }

    /**
     * The field is set before resetCaptionStyle runs, because that method acts only when
     * this.subtitleView is non-null. A null view clears the field, so every later subtitle method
     * does nothing.
     */
    private void initSubtitleView(final PlayerView playerView) {
        if (playerView != null) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            this.subtitleView = subtitleView;
            resetCaptionStyle();
        } else {
            this.subtitleView = null;
        }
    }

    /**
     * Returns false while there is no player, so isMuted is false and isSubtitleShown is true
     * before initialize.
     */
    private boolean isTrackDisabled(int trackType) {

        if (exoPlayer != null) {
            TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
            return trackSelectionParameters.disabledTrackTypes.contains(trackType);
        }
        return false;
    }

    /**
     * For each group of the given type, collects the indices whose Format.id is in trackIds; for
     * ids ["a2"] and formats [a1, a2] that is [1]. Each matching group sets new parameters, and
     * since an override replaces any earlier one of the same type, the last matching group wins.
     */
    private void selectTracks(int trackType, final List<String> trackIds) {
        Tracks currentTracks = exoPlayer.getCurrentTracks();
        List<Tracks.Group> tracks = currentTracks.getGroups();
        if (tracks == null) return;

        for (Tracks.Group track : tracks) {
            if (track.getMediaTrackGroup().type == trackType) {
                TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
                ArrayList<Integer> trackIndices = new ArrayList<>();
                for (int i = 0; i < track.getMediaTrackGroup().length; i++) {
                    if (trackIds.contains(track.getMediaTrackGroup().getFormat(i).id)) {
                        trackIndices.add(i);
                    }
                }
                if (!trackIndices.isEmpty()) {
                    TrackSelectionParameters.Builder trackSelectionBuilder = generateTrackSelectionBuilderByTrackIndexs(trackSelectionParameters, track.getMediaTrackGroup(), trackIndices);
                    // Re-enables the type, so an override chosen while subtitles are hidden or
                    // audio is muted takes effect.
                    trackSelectionBuilder.setTrackTypeDisabled(trackType, false);
                    exoPlayer.setTrackSelectionParameters(trackSelectionBuilder.build());
                }
            }
        }
    }

    private static TrackSelectionParameters.Builder generateTrackSelectionBuilderByTrackIndexs(final TrackSelectionParameters currentTrackSelectionParameters, TrackGroup trackGroup, final List<Integer> selectTrackIndexList) {
        TrackSelectionOverride selectionOverride = new TrackSelectionOverride(trackGroup, selectTrackIndexList);
        // setOverrideForType removes any other override for the same track type before it adds
        // this one.
        return currentTrackSelectionParameters.buildUpon().setOverrideForType(selectionOverride);
    }

    /**
     * Clears the overrides of okTrackType and enables it, while keeping the disabled state of the
     * other types. For example, with {1, 3} disabled and okTrackType 3, text becomes enabled,
     * audio stays disabled and video stays enabled. Types other than 1 to 3 keep whatever state
     * the copied builder had.
     */
    private static TrackSelectionParameters generateResetTrackSelectionParameters(final TrackSelectionParameters currentTrackSelectionParameters, int okTrackType) {
        Set<Integer> disabledTypeSet = obtainDisableTrackTypeSet(currentTrackSelectionParameters);
        disabledTypeSet.remove(okTrackType);

        final TrackSelectionParameters.Builder builder = currentTrackSelectionParameters.buildUpon()
                .clearOverridesOfType(okTrackType);
        builder.setTrackTypeDisabled(1, disabledTypeSet.contains(1));
        builder.setTrackTypeDisabled(2, disabledTypeSet.contains(2));
        builder.setTrackTypeDisabled(3, disabledTypeSet.contains(3));
        return builder.build();
    }

    /**
     * Copies into a HashSet because the library's ImmutableSet cannot be changed by the remove
     * call in the caller.
     */
    private static Set<Integer> obtainDisableTrackTypeSet(final TrackSelectionParameters currentTrackSelectionParameters) {
        final ImmutableSet<Integer> disabledTypeSet = currentTrackSelectionParameters.disabledTrackTypes;
        final Set<Integer> disableTypeList = new HashSet<>();
        if (disabledTypeSet != null)
            disableTypeList.addAll(disabledTypeSet);
        return disableTypeList;
    }

    /**
     * Only flips the disabled flag; overrides and preferred languages stay, so enabling the type
     * again restores the earlier choice.
     */
    private void enableTrack(int trackType, final boolean enable) {
        TrackSelectionParameters currDefaultTrackSelectionParameters = exoPlayer.getTrackSelectionParameters();
        TrackSelectionParameters newDefaultTrackSelectionParameters = currDefaultTrackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(trackType, !enable)
                .build();
        exoPlayer.setTrackSelectionParameters(newDefaultTrackSelectionParameters);
    }

    /**
     * Detaches the current fan-out listener, adds the new listener once, then builds and registers
     * a new ExoplayerCallbackListener over the list. It needs an initialized player, and
     * synchronized keeps concurrent add and remove calls from interleaving.
     */
    public synchronized void addListener(CPExoplayerListener listener) {
        if (exoplayerCallbackListener != null) {
            ExoPlayer player = exoPlayer;
            player.removeAnalyticsListener(exoplayerCallbackListener);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        this.exoplayerCallbackListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        exoPlayer.addAnalyticsListener(this.exoplayerCallbackListener);
    }

    /**
     * Uses the same rebuild pattern as addListener; a new fan-out listener is registered even when
     * the list becomes empty.
     */
    public synchronized void removeListener(CPExoplayerListener listener) {
        if (exoplayerCallbackListener != null) {
            ExoPlayer player = exoPlayer;
            player.removeAnalyticsListener(exoplayerCallbackListener);
        }
        listeners.remove(listener);
        this.exoplayerCallbackListener = new ExoplayerCallbackListener(this, listeners, TAG);
        exoPlayer.addAnalyticsListener(this.exoplayerCallbackListener);
    }

    /**
     * Detaches and drops the fan-out listener but keeps the list, so a later addListener registers
     * every remaining listener again along with the new one.
     */
    public synchronized void clearListeners() {
        if (exoplayerCallbackListener != null) {
            ExoPlayer player = exoPlayer;
            player.removeAnalyticsListener(this.exoplayerCallbackListener);
        }
        this.exoplayerCallbackListener = null;
    }

    /**
     * Registers with the process-wide NetworkTypeObserver singleton; before initialize has set the
     * context this is a no-op.
     */
    public void addNetworkListener(NetworkTypeObserver.Listener networkListener) {
        if (playerContext != null) {
            NetworkTypeObserver.getInstance(playerContext).register(networkListener);
        }
    }

    /**
     * Must come before almost every other call. Calling it again rebuilds the player and
     * re-attaches the view and the callback listener.
     */
    public void initialize(Context playerContext, final ExoplayerInitialization init) {
        this.playerContext = playerContext;
        initPlayer(init);
    }

    /**
     * Brings overrides, preferred audio and text languages, disabled types and size limits back to
     * defaults. maxVideoBitrate is not in this chain, so a cap set through
     * setupByTrackPreferredParameters stays.
     */
    public void clearAllTrackSelectionParameters() {
        if (exoPlayer == null) return;
        TrackSelectionParameters currentTrackSelectionParameters = exoPlayer.getTrackSelectionParameters();
        TrackSelectionParameters newTrackSelectionParameters = currentTrackSelectionParameters.buildUpon()
                .clearOverridesOfType(3)
                .clearOverridesOfType(1)
                .clearOverridesOfType(2)
                .clearOverrides()
                .setPreferredTextLanguage(null)
                .setPreferredAudioLanguage(null)
                .setPreferredTextLanguage(null)
                .setTrackTypeDisabled(3, false)
                .setTrackTypeDisabled(1, false)
                .setTrackTypeDisabled(2, false)
                .clearVideoSizeConstraints()
                .clearViewportSizeConstraints()
                .build();
        exoPlayer.setTrackSelectionParameters(newTrackSelectionParameters);
    }

    /**
     * Clears audio overrides, enables audio and drops the preferred audio language. Enabling audio
     * also undoes mute, since mute works by disabling the audio type.
     */
    public void resetAudioTrack() {
        if (exoPlayer == null) return;
        TrackSelectionParameters resetTrackSelectionParameters = generateResetTrackSelectionParameters(exoPlayer.getTrackSelectionParameters(), 1)
                .buildUpon()
                .setPreferredAudioLanguage(null)
                .build();
        exoPlayer.setTrackSelectionParameters(resetTrackSelectionParameters);

    }

    /**
     * Works like resetAudioTrack for text; it does not change the subtitle view's visibility.
     */
    public void resetTextTrack() {
        if (exoPlayer == null) return;
        TrackSelectionParameters resetTrackSelectionParameters = generateResetTrackSelectionParameters(exoPlayer.getTrackSelectionParameters(), 3)
                .buildUpon()
                .setPreferredTextLanguage(null)
                .build();
        exoPlayer.setTrackSelectionParameters(resetTrackSelectionParameters);
    }

    /**
     * Video has no language preference, so only its overrides and disabled flag are reset.
     */
    public void resetVideoTrack() {
        if (exoPlayer == null) return;
        TrackSelectionParameters resetTrackSelectionParameters = generateResetTrackSelectionParameters(exoPlayer.getTrackSelectionParameters(), 2);
        exoPlayer.setTrackSelectionParameters(resetTrackSelectionParameters);
    }

    /**
     * Detaches the old view and releases its screen keep, then makes a controller for the new
     * view. The subtitle view is set up again, which resets the caption style, so a custom style
     * does not carry over to a new view. Passing null detaches everything.
     */
    public void setPlayerView(PlayerView playerView) {
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
            if (screenLockController != null) {
                screenLockController.releaseScreenOnKeep();
                screenLockController = null;
            }
        }
        this.playerView = playerView;
        if (this.playerView != null) {
            this.screenLockController = new ScreenLockController(this.playerView);
            // Before initialize this hands the view a null player; initPlayer attaches the player
            // to the view later.
            this.playerView.setPlayer(exoPlayer);
        }
        initSubtitleView(playerView);
    }

    /**
     * Applies the keep-screen-on rule at once instead of waiting for the next callback; with no
     * player or no media item the screen keep is released.
     */
    public void setPreventsDisplaySleepDuringVideoPlayback(boolean preventsDisplaySleepDuringVideoPlayback) {
        this.preventsDisplaySleepDuringVideoPlayback = preventsDisplaySleepDuringVideoPlayback;
        if (exoPlayer == null || exoPlayer.getCurrentMediaItem() == null) {
            setScreenOn(false);
            return;
        }
        // 3: ready
        if (exoPlayer.getPlaybackState() != 3) {
            setScreenOn(false);
        } else {
            setScreenOn(exoPlayer.isPlaying());
        }
    }

    /**
     * Does nothing until a PlayerView has supplied a ScreenLockController, and again after release
     * drops it.
     */
    private void setScreenOn(boolean enabled) {
        if (screenLockController != null) {
            if (enabled) {
                screenLockController.acquireScreenOnKeep();
            } else {
                screenLockController.releaseScreenOnKeep();
            }
        }
    }

    /**
     * Passes the integer type from TrackType.getType to selectTracks, so matching is by the
     * player's track-type value.
     */
    public void setTrackByTrackId(final TrackType trackType, final List<String> trackId) {
        selectTracks(trackType.getType(), trackId);
    }

    /**
     * Forwards to preparePlayMedia with the same values in a different argument order.
     */
    public void startToPlay(final MediaProperties mediaProperties, final TrackPreferredParameters trackPreferredParameters, long positionMs, final MediaTag mediaTags, boolean readyWhenPlayback) {
        this.preparePlayMedia(positionMs, trackPreferredParameters, mediaTags, readyWhenPlayback, mediaProperties);
    }

    /**
     * Builds one media source with an HTTP data source factory and replaces the playlist with it.
     * Preferences are applied before prepare so the first track selection already follows them;
     * the player then starts or stays paused.
     */
    public void preparePlayMedia(long positionMs, final TrackPreferredParameters trackPreferredParameters, final MediaTag mediaTags, boolean readyWhenPlayback, final MediaProperties mediaProperties) {
        if (exoPlayer == null) return;

        ExoplayerMediaSourceBuilder builder = new ExoplayerMediaSourceBuilder(playerContext, mediaProperties, mediaTags,
                DataSourceCreator.buildHttpDataSourceFactory(playerContext));
        androidx.media3.exoplayer.source.MediaSource mediaSource = builder.buildMediaSources();
        // A position of 0 or more starts the single item there, so 0 means the beginning; any
        // negative value goes to the other branch.
        if (positionMs >= 0 && positionMs != -1L) {
            ExoPlayer player = exoPlayer;
            List mediaSources = Collections.singletonList(mediaSource);
            player.setMediaSources(mediaSources, 0, positionMs);
        } else {
            ExoPlayer player = exoPlayer;
            List mediaSources = Collections.singletonList(mediaSource);
            // no start index or position: start from the default position
            player.setMediaSources(mediaSources, true);
        }
        setupByTrackPreferredParameters(trackPreferredParameters);
        exoPlayer.prepare();
        // false sets playWhenReady to false, so the player prepares and buffers but holds at the
        // start position.
        if (readyWhenPlayback) {
            exoPlayer.play();
        } else {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * 設定TrackPreferredParameters
     */
    public void setupByTrackPreferredParameters(final TrackPreferredParameters trackPreferredParameters) {
        // Each preference is set as its own parameters update. A maxVideoBitRate of zero or less
        // keeps the current cap, a disabled subtitle takes priority over a text language, and
        // audio is disabled after its language is set.
        if (exoPlayer == null || trackPreferredParameters == null) return;

        if (trackPreferredParameters.getMaxVideoBitRate() > 0) {
            TrackSelectionParameters newDefaultTrackSelectionParameters = exoPlayer.getTrackSelectionParameters()
                    .buildUpon()
                    .setMaxVideoBitrate(trackPreferredParameters.getMaxVideoBitRate())
                    .build();
            exoPlayer.setTrackSelectionParameters(newDefaultTrackSelectionParameters);
        }

        // Checked before the language because setPreferSubtitleLanguage re-enables the text type,
        // which would undo the disable.
        if (trackPreferredParameters.isPreferredSubtitleDisabled()) {
            enableTrack(3, false);
        } else if (trackPreferredParameters.getPreferredTextLanguage() != null) {
            setPreferSubtitleLanguage(trackPreferredParameters.getPreferredTextLanguage());
        }

        if (trackPreferredParameters.getPreferredAudioLanguage() != null) {
            setPreferAudioLanguage(trackPreferredParameters.getPreferredAudioLanguage());
        }

        // Must follow setPreferAudioLanguage, which re-enables audio; disabling afterwards keeps
        // audio off even when a language is given.
        if (trackPreferredParameters.isPreferredAudioDisabled()) {
            enableTrack(1, false);
        }
    }

    /**
     * Re-enables audio, which also undoes mute, and normalizes the code with
     * Util.normalizeLanguageCode. Any audio override from setTrackByTrackId stays in place until
     * resetAudioTrack clears it.
     */
    public void setPreferAudioLanguage(String language) {
        TrackSelectionParameters newTrackSelectionParameters =
                exoPlayer.getTrackSelectionParameters()
                        .buildUpon()
                        .setTrackTypeDisabled(1, false)
                        .setPreferredAudioLanguage(Util.normalizeLanguageCode(language))
                        .build();
        exoPlayer.setTrackSelectionParameters(newTrackSelectionParameters);
    }

    /**
     * Makes the view visible as well, since turning the text type on alone does not undo a hidden
     * view.
     */
    public void setPreferSubtitleLanguage(String language) {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.VISIBLE);
        }

        TrackSelectionParameters newTrackSelectionParameters =
                exoPlayer.getTrackSelectionParameters()
                        .buildUpon()
                        .setTrackTypeDisabled(3, false)
                        .setPreferredTextLanguage(Util.normalizeLanguageCode(language))
                        .build();
        exoPlayer.setTrackSelectionParameters(newTrackSelectionParameters);
    }

    /**
     * Also clears the media items, so prepareWhenIdle returns false afterwards.
     */
    public void stop() {
        stop(true);
    }

    /**
     * Stops the player: the audio focus is given up, the stop error is cleared and the cue group is
     * emptied at the current position. Only after that are the playlist entries removed when
     * clearMediaItems is true.
     */
    public void stop(boolean clearMediaItems) {
        // Keeps the player instance, so new media can be set and prepared without calling
        // initialize again.
        if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            player.stop();
            if (clearMediaItems) {
                // remove every media item from the playlist
                player.clearMediaItems();
            }
        }
    }

    /**
     * Detaches the callback listener while the player still exists, then releases the player,
     * drops the screen keep and unbinds the view. The PlayerView field stays, but keep-screen-on
     * needs setPlayerView again before it works.
     */
    public void release() {
        clearListeners();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        if (screenLockController != null) {
            screenLockController.releaseScreenOnKeep();
            screenLockController = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        trackSelector = null;
    }

    /**
     * Does nothing without a player, even when a view exists. In zoom mode, when ExoplayerUtil
     * says padding is needed, it turns on the factory's zoom mode and computes the subtitle bottom
     * padding from the view's measured size and the video aspect ratio. Otherwise it turns zoom
     * mode off and uses 0.08.
     */
    public void setResizeMode(final int resizeMode) {
        if (exoPlayer == null) return;
        boolean isZoom = (resizeMode != 0);
        this.isResizeModeZoom = isZoom;
        if (this.playerView != null) {
            this.playerView.setResizeMode(resizeMode);
        }

        if (subtitleView != null) {
            if (isZoom && ExoplayerUtil.isPaddingFractionNecessary(this.playerView)) {
                this.cpExoPlayerRenderersFactory.enableZoomMode(true);

                // The measured size is 0 before the view is laid out, and that 0 is what is passed
                // to the padding calculation.
                float playerViewWidth = this.playerView != null ? this.playerView.getMeasuredWidth() : 0f;
                float playerViewHeight = this.playerView != null ? this.playerView.getMeasuredHeight(): 0f;
                subtitleView.setBottomPaddingFraction(ExoplayerUtil.getZoomInSubtitleViewBottomPadding(playerViewWidth, playerViewHeight, textAndVideoViewMonitor.obtainCurrentVideoAspectRatio()));
            } else {
                this.cpExoPlayerRenderersFactory.enableZoomMode(false);
                subtitleView.setBottomPaddingFraction(0.08f);
            }
        }
    }

    public void seekToBySecond(int seconds) {
        if (exoPlayer != null) {
            // The product is taken in int before it becomes a long, so 90 seconds becomes 90000
            // ms, while values above 2147483 overflow. The seek stays in the current media item.
            exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), seconds * 1000);
        }
    }

    public long getBufferedPosition() {
        if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            long bufferedPositionMs;
            bufferedPositionMs = player.getBufferedPosition();
            // Turns milliseconds into seconds with ExoplayerUtil.msToSecond; -1 marks that there
            // is no player.
            return ExoplayerUtil.msToSecond(bufferedPositionMs);
        }
        return -1L;
    }

    public long getCurrentPositionSecond() {
        if (exoPlayer != null) {
            return ExoplayerUtil.msToSecond(exoPlayer.getCurrentPosition());
        }
        return -1L;
    }

    public long getCurrentLiveOffset() {
        long liveOffset = 0L;
        if (exoPlayer != null) {
            // Unlike the other getters this returns milliseconds without conversion, and 0 when
            // there is no player.
            liveOffset = exoPlayer.getCurrentLiveOffset();
        }
        return liveOffset;
    }

    public long getDurationSecond() {
        if (exoPlayer != null) {
            return ExoplayerUtil.msToSecond(exoPlayer.getDuration());
        }
        return -1L;
    }

    public String getNetworkTypeString() {
        // Falls back to type 0 when there is no context, and ExoplayerUtil turns the type into
        // text.
        return ExoplayerUtil.getNetworkTypeString(playerContext != null ? NetworkTypeObserver.getInstance(playerContext).getNetworkType() : 0);
    }

    public int getPlaybackState() {
        // 1: idle
        int stateValue = 1;
        // Stays at the idle value 1 when there is no player.
        if (exoPlayer != null) {
            stateValue = exoPlayer.getPlaybackState();
        }
        return stateValue;
    }

    public boolean getPlayWhenReady() {
        return exoPlayer != null ? exoPlayer.getPlayWhenReady() : false;
    }

    public void play() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null ? exoPlayer.isPlaying() : false;
    }

    public boolean isPlayingAd() {
        // getCurrentMediaTag never returns null, so without a tagged item this is the isAd of a
        // default MediaTag.
        final MediaTag currentTag = getCurrentMediaTag();
        return currentTag != null ? currentTag.isAd() : false;
    }

    public boolean isCurrentMediaItemDynamic() {
        return exoPlayer.isCurrentMediaItemDynamic();
    }

    public boolean isCurrentMediaItemLive() {
        return exoPlayer.isCurrentMediaItemLive();
    }

    public boolean hasMediaItem() {
        return exoPlayer != null ? exoPlayer.getCurrentMediaItem() != null : false;
    }

    public float getSpeedRate() {
        // Needs an initialized player; only the speed part of the parameters is returned.
        PlaybackParameters currPlaybackParameters = exoPlayer.getPlaybackParameters();
        return currPlaybackParameters != null ? currPlaybackParameters.speed : 1.0f;
    }

    public void setSpeedRate(float speedRate) {
        if (exoPlayer != null) {
            // Speeds of zero or less are ignored; the current pitch is kept, so 1.5 with pitch 1.0
            // gives parameters (1.5, 1.0).
            if (speedRate > 0) {
                PlaybackParameters currPlaybackParameters = exoPlayer.getPlaybackParameters();
                PlaybackParameters newPlaybackParameters = new PlaybackParameters(speedRate, currPlaybackParameters.pitch);
                exoPlayer.setPlaybackParameters(newPlaybackParameters);
            }
        }
    }

    public MeasuredInfo getMeasureInfo() {
        MeasuredInfo measuredInfo = new MeasuredInfo();
        if (playerContext != null) {
            // Reads the process-wide singleton meter, which is what ExoPlayer.Builder uses by
            // default since no meter is set when the player is built.
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(playerContext);
            measuredInfo.bandwidth = bandwidthMeter.getBitrateEstimate();
        }
        return measuredInfo;
    }

    public boolean hasSubtitles() {
        // Counts every text track whether selected or not; the false flag turns off the
        // selected-only filter.
        return !getTrackFormatListByTrackType(3, false).isEmpty();
    }

    public TrackFormatInfo getCurrentAudioTrackFormat() {
        // Returns null without a player, an empty TrackFormatInfo when no audio format is playing
        // yet, and otherwise the info built from the format.
        TrackFormatInfo magicAudioTrackFormatInfo = null;
        if (exoPlayer != null) {
            magicAudioTrackFormatInfo = new TrackFormatInfo();
            ExoPlayer player = exoPlayer;
            Format format = player.getAudioFormat();
            if (format != null) {
                magicAudioTrackFormatInfo = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
            }
        }
        return magicAudioTrackFormatInfo;
    }

    public TrackFormatInfo getCurrentVideoTrackFormat() {
        // Follows the same three-way result as the audio version, for the video format.
        TrackFormatInfo magicVideoTrackFormatInfo = null;
        if (exoPlayer != null) {
            magicVideoTrackFormatInfo = new TrackFormatInfo();
            ExoPlayer player = exoPlayer;
            Format format = player.getVideoFormat();
            if (format != null) {
                magicVideoTrackFormatInfo = TrackFormatInfo.obtain(TrackType.VIDEO_TYPE, format);
            }
        }
        return magicVideoTrackFormatInfo;
    }

    public TrackFormatInfo getCurrentTextTrackFormat() {
        // The first selected text track or null; it is also null while the text type is disabled,
        // because nothing of that type is then selected.
        List<TrackFormatInfo> selectedTrackFormatList = getSelectedTrackFormatListByTrackType(3);
        return !selectedTrackFormatList.isEmpty() ? selectedTrackFormatList.get(0) : null;
    }

    /**
     * Walks renderer-level mapping rather than Tracks. For each renderer it lists the selected
     * tracks, but text tracks are listed whether selected or not. It returns an empty list until
     * the selector has mapped tracks.
     */
    public List<TrackFormatInfo> getCurrentEnabledTrackFormat() {
        ArrayList<TrackFormatInfo> enabledTracks = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        if (mappedTrackInfo == null) {
            return enabledTracks;
        }

        ExoPlayer player = exoPlayer;
        androidx.media3.exoplayer.trackselection.TrackSelectionArray rendererConfigs = player.getCurrentTrackSelections();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            int trackType = mappedTrackInfo.getRendererType(i);
            final TrackType trackTypeFormat = TrackType.getTrackType(trackType);
            TrackSelection selection = rendererConfigs.get(i);
            if (trackGroups.length > 0) {
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    final TrackGroup group = trackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                        // Compares the group by identity, so a track counts as selected only when
                        // the renderer's selection points at this same TrackGroup object.
                        boolean trackIsSelected = selection != null && selection.getTrackGroup() == group
                                && selection.indexOf(trackIndex) != -1;
                        Format format = group.getFormat(trackIndex);

                        if (format != null) {
                            // text tracks are always listed
                            if (trackType == 3) {
                                enabledTracks.add(TrackFormatInfo.obtain(trackTypeFormat, format));
                            } else if (trackIsSelected) {
                                enabledTracks.add(TrackFormatInfo.obtain(trackTypeFormat, format));
                            }
                        }
                    }
                }
            }
        }
        return enabledTracks;
    }

    public List<TrackFormatInfo> getAudioTrackList() {
        return getTrackList(1);
    }

    public List<TrackFormatInfo> getTextTrackList() {
        return getTrackList(3);
    }

    public List<TrackFormatInfo> getVideoTrackList() {
        return getTrackList(2);
    }

    /**
     * Lists every track of the type across all its groups, group by group and then by index, with
     * no selection filter; the list is empty without a player.
     */
    private List<TrackFormatInfo> getTrackList(final int trackType) {
        ArrayList<TrackFormatInfo> trackFormatInfos = new ArrayList<>();
        if (exoPlayer != null) {
            final Tracks tracks = exoPlayer.getCurrentTracks();
            List<Tracks.Group> trackGroups = new ArrayList<>();
            if (tracks != null) {
                for (Tracks.Group trackGroup : tracks.getGroups()) {
                    if (trackGroup.getMediaTrackGroup().type == trackType) {
                        trackGroups.add(trackGroup);
                    }
                }
            }

            if (!trackGroups.isEmpty()) {
                for (final Tracks.Group aTrackGroup : trackGroups) {
                    TrackGroup group = aTrackGroup.getMediaTrackGroup();
                    if (group != null) {
                        TrackType trackTypeFormat = TrackType.getTrackType(trackType);
                        for (int i = 0; i < group.length; i++) {
                            trackFormatInfos.add(TrackFormatInfo.obtain(trackTypeFormat, group.getFormat(i)));
                        }
                    }
                }
            }
        }
        return trackFormatInfos;
    }

    private List<TrackFormatInfo> getSelectedTrackFormatListByTrackType(int trackType) {
        return getTrackFormatListByTrackType(trackType, true);
    }

    /**
     * With selectedOnly, it returns early when no track of the type is selected, and otherwise
     * keeps only selected tracks. A text group [en, fr] with fr selected gives [fr] when
     * selectedOnly is true and [en, fr] when it is false.
     */
    private List<TrackFormatInfo> getTrackFormatListByTrackType(int trackType, boolean selectedOnly) {
        ArrayList<TrackFormatInfo> trackFormatInfos = new ArrayList<>();
        Tracks tracks = exoPlayer.getCurrentTracks();
        if (tracks != null && selectedOnly && !tracks.isTypeSelected(trackType)) {
            return trackFormatInfos;
        }
        for (Tracks.Group trackGroup : getTrackGroupInfoListByTrackType(tracks, trackType)) {
            TrackGroup group = trackGroup.getMediaTrackGroup();
            int trackCount = group != null ? group.length : 0;
            for (int i = 0; i < trackCount; i++) {
                if (!selectedOnly || trackGroup.isTrackSelected(i)) {
                    Format format = group.getFormat(i);
                    trackFormatInfos.add(TrackFormatInfo.obtain(TrackType.getTrackType(trackType), format));
                }
            }
        }
        return trackFormatInfos;
    }

    /**
     * Filters groups by the media track group's type; a null tracks gives an empty list.
     */
    private List<Tracks.Group> getTrackGroupInfoListByTrackType(Tracks tracks, int trackType) {
        ArrayList<Tracks.Group> trackGroups = new ArrayList<>();
        if (tracks != null) {
            for (Tracks.Group trackGroup : tracks.getGroups()) {
                if (trackGroup.getMediaTrackGroup().type == trackType) {
                    trackGroups.add(trackGroup);
                }
            }
        }
        return trackGroups;
    }

    public boolean isMuted() {
        // Muted means the audio track type is disabled, not that the volume is zero, so
        // setVolume(0) does not change this result.
        int trackType = 1;
        return isTrackDisabled(trackType);
    }

    public void mute(boolean muted) {
        int trackType = 1;
        if (exoPlayer != null) {
            // Disables or enables the audio type but keeps its overrides and language, so unmuting
            // goes back to the same track.
            enableTrack(trackType, !muted);
        }
    }

    public boolean isMediaItemAvailable() {
        return exoPlayer != null ? exoPlayer.getCurrentMediaItem() != null : false;
    }

    public long getTotalBufferedDuration() {
        if (exoPlayer != null) {
            // Buffered duration ahead of the current position, in seconds; -1 without a player.
            return ExoplayerUtil.msToSecond(exoPlayer.getTotalBufferedDuration());
        }
        return -1L;
    }

    public float getVolume() {
        float volume;
        if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            volume = player.getVolume();
        } else {
            // Reports 1 when there is no player.
            volume = 1f;
        }
        return volume;
    }

    public void setVolume(float volume) {
        if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            // Passes the value straight to the player, which scales only this player's audio
            // output.
            player.setVolume(volume);
        }
    }

    public int getDeviceVolume() {
        int deviceVolume;
        if (exoPlayer != null) {
            deviceVolume = 0;
        } else {
            deviceVolume = 1;
        }
        return deviceVolume;
    }

    public void setDeviceVolume(int volume) {
        if (exoPlayer != null) {
        }
    }

    public void setSubtitleFontScale(float subtitleFontScale) {
        if (this.subtitleView != null) {
            // fractional text size relative to the view height
            this.subtitleView.setFractionalTextSize(0.0533f * subtitleFontScale);
            this.subtitleFontScale = subtitleFontScale;
        }
    }

    public float getSubtitleFontScale() {
        return this.subtitleFontScale;
    }

    public void showSubtitle(boolean showSubtitle) {
        if (exoPlayer != null) {
            // Only flips the text type's disabled flag; the view's visibility is left as it is.
            enableTrack(3, showSubtitle);
        }
    }

    public boolean isSubtitleShown() {
        // Reflects the track-type flag only, not whether the subtitle view is visible.
        return !isTrackDisabled(3);
    }

    public int getResizeMode() {
        // Gives back 4 after any non-zero setResizeMode call and 0 otherwise, whatever non-zero
        // value was passed.
        return this.isResizeModeZoom ? 4 : 0;
    }

    public SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    public void setSubtitleTextSize(float textSize) {
        if (this.subtitleView != null) {
            Context context = this.subtitleView.getContext();
            // Converts sp to pixels with the view's display metrics, falling back to system
            // metrics; 16 sp with a scaled density of 2.0 gives 32 px. A fixed size replaces the
            // fractional size from setSubtitleFontScale.
            float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
            // fixed text size in pixels
            this.subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void resetCaptionStyle() {
        if (this.subtitleView != null) {
            // White text on a transparent background and window, edge type 2 with a black edge
            // color, and no typeface.
            setCaptionStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 2, Color.BLACK, null));
            this.subtitleFontScale = 1.0f;
            // Goes back to the text size from the user's system caption settings and to the 0.08
            // padding that setResizeMode also uses outside zoom.
            this.subtitleView.setUserDefaultTextSize();
            this.subtitleView.setBottomPaddingFraction(0.08f);
        }
    }

    public void setCaptionStyle(final CaptionStyleCompat style) {
        if (this.subtitleView != null) {
            this.subtitleView.setStyle(style);
            // Cached only once it is applied, so getCaptionStyle returns the last style that
            // reached a view, or null before any view.
            captionStyle = style;
        }
    }

    public CaptionStyleCompat getCaptionStyle() {
        return captionStyle;
    }

    public MediaTag getCurrentMediaTag() {
        // Never null: a tag of another type, or no item, yields a new default MediaTag instead.
        MediaTag currMediaTags = new MediaTag();
        if (exoPlayer != null) {
            final MediaItem mediaItem = exoPlayer.getCurrentMediaItem();
            if (mediaItem != null) {
                if (mediaItem.localConfiguration != null && mediaItem.localConfiguration.tag != null) {
                    Object obj = mediaItem.localConfiguration.tag;
                    if (obj instanceof MediaTag) {
                        currMediaTags = (MediaTag) obj;
                    }
                }
            }
        }
        return currMediaTags;
    }

    /**
     * Reads the current parameters back into a TrackPreferredParameters: subtitle disabled, the
     * bitrate cap, and the first preferred audio and text languages. A disabled audio type is not
     * read back.
     */
    public TrackPreferredParameters getTrackPreferredParameters() {
        TrackPreferredParameters.Builder trackPreferredParameters
                = new TrackPreferredParameters.Builder();
        if (exoPlayer == null) return trackPreferredParameters.build();
        TrackSelectionParameters currPlaybackParameters = exoPlayer.getTrackSelectionParameters();
        if (currPlaybackParameters.disabledTrackTypes.contains(3)) {
            trackPreferredParameters.preferredSubtitleDisable();
        }
        final int currentMaxVideoBitrate = currPlaybackParameters.maxVideoBitrate;
        // Integer.MAX_VALUE is the library's no-cap default, so both it and zero are left out of
        // the result.
        if (currentMaxVideoBitrate > 0 && currentMaxVideoBitrate != Integer.MAX_VALUE) {
            trackPreferredParameters.maxVideoBitRate(currentMaxVideoBitrate);
        }
        final ImmutableList<String> preferredAudioLanguages = currPlaybackParameters.preferredAudioLanguages;
        if (preferredAudioLanguages != null && !preferredAudioLanguages.isEmpty()) {
            trackPreferredParameters.preferredAudioLanguage(preferredAudioLanguages.get(0));
        }
        final ImmutableList<String> preferredTextLanguages = currPlaybackParameters.preferredTextLanguages;
        if (preferredTextLanguages != null && !preferredTextLanguages.isEmpty()) {
            trackPreferredParameters.preferredTextLanguage(preferredTextLanguages.get(0));
        }
        return trackPreferredParameters.build();
    }

    public Map<TrackType, List<MappingTrackDetailInfo>> getMPDDetailInfoMap() {
        // Needs an initialized player; the map is built fresh on each call.
        return generateTrackTypeListMap();
    }

    public boolean prepareWhenIdle() {
        // Prepares only when an item is present and reports whether it did. After stop(false) the
        // item remains and this returns true; after stop() it returns false.
        if (exoPlayer != null && exoPlayer.getCurrentMediaItem() != null) {
            exoPlayer.prepare();
            return true;
        }

        return false;
    }

    public Player obtainCorePlayer() {
        // Null before initialize and after release; parameters set directly on this player also
        // feed into this class's read-modify-write calls.
        return this.exoPlayer;
    }
}
