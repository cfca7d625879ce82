package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.d_2;

import com.zentevia.asiaplayplayerkit.base.ExoplayerInitialization;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.listener.ExoplayerCallbackListener;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MeasuredInfo;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo;
import com.zentevia.asiaplayplayerkit.player.CPExoPlayerRenderersFactory;
import com.zentevia.asiaplayplayerkit.player.ScreenLockController;

import i2.k0_2;
import i2.p0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jc.j0_2;
import jc.r_2;
import jc.t_2;

import m2.k_2;
import m2.x_2;
import m2.y_2;

import n2.f_2;
import n2.h_2;

import p1.a0_2;
import p1.a1_2;
import p1.b1_2;
import p1.d1_2;
import p1.g_2;
import p1.h0_2;
import p1.o0_2;
import p1.q0_2;
import p1.u_2;
import p1.w0_2;
import p1.y0_2;
import p1.z0_2;

import r1.b_2;

import s1.g0_2;
import s1.v_2;

import v3.a_2;

import x1.c0_2;
import x1.i_2;
import x1.m_2;
import x1.n0_2;
import x1.n_2;
import x1.o_2;
import x1.q1_2;
import x1.t0_2;
import x1.t1_2;

import y1.h1_2;

/**
 * Wraps one player instance plus its track selector, view and subtitle view. Most calls guard on a
 * null player and quietly do nothing, or return -1 or a default, until initialize has run and
 * after release.
 */
public class CPExoPlayer {
    private static final String TAG = "CPExoPlayer";
    private Context playerContext;
    private m_2 exoPlayer;
    private k_2 trackSelector;
    private ExoplayerCallbackListener exoplayerCallbackListener;
    CPExoPlayerRenderersFactory cpExoPlayerRenderersFactory;

    private d_2 playerView;
    private ScreenLockController screenLockController;
    private SubtitleView subtitleView;
    private a_2 captionStyle;
    private float subtitleFontScale = 1.0f;
    private boolean isResizeModeZoom = false;
    private boolean preventsDisplaySleepDuringVideoPlayback = false;

    TextAndVideoViewMonitor textAndVideoViewMonitor = new TextAndVideoViewMonitor();
    private ArrayList<CPExoplayerListener> listeners = new ArrayList<>();

    public void setCaptionStyle(final int foregroundColor, final int backgroundColor, final int windowColor, final int edgeType, final int edgeColor) {
        setCaptionStyle(new a_2(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, null));
    }

    public final class LocalEventListener implements q0_2.c_2 {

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
            if (exoPlayer != null) {
                PlayerLogger.d(TAG, "onPlaybackStateChanged= " + ExoplayerUtil.getPlayerStateString(playbackState));
                // 3: ready
                if (playbackState == 3) {
                    PlayerLogger.d(TAG, "Dump Parameters when READY:\n" + ExoplayerUtil.dumpTrackSelectionParametersToString(((n0_2) exoPlayer).M()));
                }
                // While the screen-on option is set, the screen is kept on only in the ready state
                // and only while actually playing. Every other state lets it sleep.
                if (preventsDisplaySleepDuringVideoPlayback) {
                    if (playbackState != 3) {
                        setScreenOn(false);
                    } else {
                        setScreenOn(((g_2) exoPlayer).isPlaying());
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
            if (!isPlaying && exoPlayer != null) {
                int playbackSuppressionReason = ((n0_2) exoPlayer).H();
                if (playbackSuppressionReason != 0) {
                    PlayerLogger.d(TAG, "onIsPlayingChanged due to PlaybackSuppressionReason=" + ExoplayerUtil.getPlaybackSuppressionReasonString(playbackSuppressionReason));
                }
                PlayerLogger.d(TAG, "onIsPlayingChanged due to playWhenReady=" + ((n0_2) exoPlayer).getPlayWhenReady());
                if (((n0_2) exoPlayer).f0() != null) {
                    PlayerLogger.d(TAG, "onIsPlayingChanged due to exoPlaybackException=");
                }
            }
            if (preventsDisplaySleepDuringVideoPlayback) {
                setScreenOn(isPlaying);
            }
        }

        @Override
        public void onTimelineChanged(w0_2 timeline, int reason) {
            PlayerLogger.d(TAG, "onTimelineChanged " + reason);
        }

        @Override
        public void onTracksChanged(b1_2 trackGroups) {
        }

        @Override
        public void onPlayerError(p1.n0_2 error) {
            // Falling behind the live window is handled by seeking to the default position and
            // preparing again. All other errors are ignored here.
            if (ExoplayerUtil.isBehindLiveWindow(error) && exoPlayer != null) {
                ((g_2) exoPlayer).l();
                ((n0_2) exoPlayer).a();
            }
        }

        @Override
        public void onPlayerErrorChanged(p1.n0_2 error) {
        }

        @Override
        public void onPlaybackParametersChanged(o0_2 playbackParameters) {
            PlayerLogger.d(TAG, "onPlaybackParametersChanged " + playbackParameters);
        }

        @Override
        public void onMediaItemTransition(a0_2 mediaItem, int reason) {
            PlayerLogger.d(TAG, "onMediaItemTransition " + reason);
        }

        @Override
        public void onEvents(q0_2 player, q0_2.b_2 events) {
        }

        @Override
        public void onTrackSelectionParametersChanged(a1_2 parameters) {
            PlayerLogger.d(TAG, "onTrackSelectionParametersChanged ");
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPositionDiscontinuity(q0_2.d_2 oldPosition, q0_2.d_2 newPosition, int reason) {
            PlayerLogger.d(TAG, "onPositionDiscontinuity " + oldPosition.A + " "+ newPosition.A + " " + ExoplayerUtil.getDiscontinuityReasonString(reason));
        }

        @Override
        public void onAvailableCommandsChanged(q0_2.a_2 availableCommands) {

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
        public void onVideoSizeChanged(d1_2 videoSize) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        public void onAudioAttributesChanged(p1.d_2 audioAttributes) {

        }

        public void onDeviceVolumeChanged(int volume, boolean muted) {
            PlayerLogger.d(TAG, "onDeviceVolumeChanged " + volume + " muted=" + muted);
        }

        @Override
        public void onDeviceInfoChanged(p1.o_2 deviceInfo) {
            if (deviceInfo != null) {
                PlayerLogger.d(TAG, "onDeviceInfoChanged " + deviceInfo.v);
            }
        }

        @Override
        public void onMediaMetadataChanged(h0_2 mediaMetadata) {

        }

        public void onPlaylistMetadataChanged(h0_2 mediaMetadata) {

        }

        @Override
        public void onCues(b_2 cueGroup) {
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
        public void onMetadata(p1.j0_2 metadata) {
        }
    }

    /**
     * Releases any earlier player before building a new one, so only one instance ever lives at a
     * time. The renderers factory and the track selector are recreated each time and belong to the
     * new player.
     */
    private m_2 initExoPlayerImpl(ExoplayerInitialization init) {
        Context context = this.playerContext;
        if (exoPlayer != null) {
            ((n0_2) exoPlayer).k0();
            exoPlayer = null;
        }
        this.cpExoPlayerRenderersFactory = new CPExoPlayerRenderersFactory(context.getApplicationContext());

        trackSelector = new k_2(context.getApplicationContext(), new m2.a_2.b_2());
        i_2 loadControl = null;
        if (init != null) {
            // Non-positive buffer values fall back to 50000 ms. For example, a minimum of 0 and a
            // maximum of 30000 become 50000 and 30000.
            int minBufferMiniSec = init.minBufferMiniSec <= 0 ? 50000 : init.minBufferMiniSec;
            int maxBufferMiniSec = init.maxBufferMiniSec <= 0 ? 50000 : init.maxBufferMiniSec;
            i_2.a_2 loadControlBuilder = ExoplayerUtil.createDefaultLoadControl(minBufferMiniSec, maxBufferMiniSec);
            // build the load control; the builder may be used only once
            ja.a_2.g(!loadControlBuilder.f);
            loadControlBuilder.f = true;
            // An allocator is created only when the builder has none.
            if (loadControlBuilder.a == null) {
                loadControlBuilder.a = new f_2();
            }
            loadControl = new i_2(loadControlBuilder.a, loadControlBuilder.b, loadControlBuilder.c,
                    loadControlBuilder.d, loadControlBuilder.e);
        }

        // Each setter first checks that the builder has not been built yet. Setting u to true at
        // the end marks it used, so any later setter call fails that check.
        final m_2.b_2 builder = new m_2.b_2(this.playerContext, this.cpExoPlayerRenderersFactory);
        ja.a_2.g(!builder.u);
        builder.e = new o_2(this.trackSelector);
        ja.a_2.g(!builder.u);
        builder.t = false;
        ja.a_2.g(!builder.u);
        builder.j = p1.d_2.B;
        builder.k = true;
        if (loadControl != null) {
            ja.a_2.g(!builder.u);
            builder.f = new n_2(loadControl);
        }
        ja.a_2.g(!builder.u);
        builder.u = true;
        return exoPlayer = new n0_2(builder);
    }

    /**
     * Groups every track group by type; anything other than types 1, 2 and 3 goes under
     * UNKNOWN_TYPE. A LinkedHashMap keeps the types in the order they are first seen. Returns null
     * when the player has no tracks.
     */
    private Map<TrackType, List<MappingTrackDetailInfo>> generateTrackTypeListMap() {
        b1_2 tracks = ((n0_2) exoPlayer).y();
        if (tracks == null) return null;
        LinkedHashMap<TrackType, List<MappingTrackDetailInfo>> trackListMap = new LinkedHashMap<>();
        for (int i = 0; i < tracks.v.size(); i++) {
            final b1_2.a_2 aTrackGroup = tracks.v.get(i);
            aTrackGroup.d();
            aTrackGroup.e();
            TrackType trackListKey = TrackType.UNKNOWN_TYPE;
            y0_2 trackGroup = aTrackGroup.w;
            // track types: 1 audio, 2 video, 3 text
            if (trackGroup.x == 3) {
                trackListKey = TrackType.SUBTITLE_TYPE;
            } else if (trackGroup.x == 1) {
                trackListKey = TrackType.AUDIO_TYPE;
            } else if (trackGroup.x == 2) {
                trackListKey = TrackType.VIDEO_TYPE;
            }
            List<MappingTrackDetailInfo> trackList = trackListMap.get(trackListKey);
            if (trackList == null) {
                trackList = new ArrayList<>();
                trackListMap.put(trackListKey, trackList);
            }
            for (int j = 0; j < trackGroup.v; j++) {
                aTrackGroup.g(j);
                boolean isTrackSelected = aTrackGroup.z[j];
                int trackSupportSize = aTrackGroup.y[j];
                u_2 format = aTrackGroup.a(j);
                MappingTrackDetailInfo aTrack = new MappingTrackDetailInfo(format);
                aTrack.isSelected = isTrackSelected;
                aTrack.trackCapability = trackSupportSize;
                trackList.add(aTrack);
            }
        }


        return trackListMap;
    }

    private void initPlayer(final ExoplayerInitialization init) {
        exoPlayer = this.initExoPlayerImpl(init);

        // Applies derived track-selection parameters once, right after creation, so the first
        // media starts with them.
        a1_2 trackSelectionParameters = ((n0_2) exoPlayer).M().a().k().n().a();
        ((n0_2) exoPlayer).m(trackSelectionParameters);

        // The monitor is replaced with a new one for every player. Its video aspect ratio is later
        // read by setResizeMode.
        this.textAndVideoViewMonitor = new TextAndVideoViewMonitor();
        ((n0_2) exoPlayer).l.a(this.textAndVideoViewMonitor);
        ((n0_2) exoPlayer).r.c(new o2.a_2());
        ((n0_2) exoPlayer).l.a(new LocalEventListener());


        // Playback statistics are attached only while logging is enabled, and never removed.
        if (PlayerLogger.isLoggingEnabled()) {
            final h1_2 playbackStatsListener = new h1_2(new LocalPlaybackStatsCallback("CPExoPlayer"));
            ((n0_2) exoPlayer).r.c(playbackStatsListener);
        }
    }

    private void initSubtitleView(final d_2 playerView) {
        if (playerView != null) {
            SubtitleView subtitleView = playerView.getSubtitleView();
            this.subtitleView = subtitleView;
            resetCaptionStyle();
        } else {
            this.subtitleView = null;
        }
    }

    private boolean isTrackDisabled(int trackType) {

        if (exoPlayer != null) {
            a1_2 trackSelectionParameters = ((n0_2) exoPlayer).M();
            return trackSelectionParameters.U.contains(trackType);
        }
        return false;
    }

    /**
     * Applies one override for each group of the given type that contains at least one of the ids,
     * and enables that type again. Groups with no matching id are left as they are. Each group
     * reads the current parameters anew, so with several matching groups the last override is the
     * one that wins.
     */
    private void selectTracks(int trackType, final List<String> trackIds) {
        b1_2 currentTracks = ((n0_2) exoPlayer).y();
        List<b1_2.a_2> tracks = currentTracks.v;
        if (tracks == null) return;

        for (b1_2.a_2 track : tracks) {
            if (track.w.x == trackType) {
                a1_2 trackSelectionParameters = ((n0_2) exoPlayer).M();
                ArrayList<Integer> trackIndices = new ArrayList<>();
                for (int i = 0; i < track.w.v; i++) {
                    if (trackIds.contains(track.w.y[i].v)) {
                        trackIndices.add(i);
                    }
                }
                if (!trackIndices.isEmpty()) {
                    a1_2.a_2 trackSelectionBuilder = generateTrackSelectionBuilderByTrackIndexs(trackSelectionParameters, track.w, trackIndices);
                    trackSelectionBuilder.o(trackType, false);
                    ((n0_2) exoPlayer).m(trackSelectionBuilder.a());
                }
            }
        }
    }

    private static a1_2.a_2 generateTrackSelectionBuilderByTrackIndexs(final a1_2 currentTrackSelectionParameters, y0_2 trackGroup, final List<Integer> selectTrackIndexList) {
        z0_2 selectionOverride = new z0_2(trackGroup, selectTrackIndexList);
        return currentTrackSelectionParameters.a().h(selectionOverride);
    }

    /**
     * Clears overrides for okTrackType and re-enables it. Types 1, 2 and 3 keep their previous
     * disabled state.
     */
    private static a1_2 generateResetTrackSelectionParameters(final a1_2 currentTrackSelectionParameters, int okTrackType) {
        Set<Integer> disabledTypeSet = obtainDisableTrackTypeSet(currentTrackSelectionParameters);
        disabledTypeSet.remove(okTrackType);

        final a1_2.a_2 builder = currentTrackSelectionParameters.a()
                .c(okTrackType);
        builder.o(1, disabledTypeSet.contains(1));
        builder.o(2, disabledTypeSet.contains(2));
        builder.o(3, disabledTypeSet.contains(3));
        return builder.a();
    }

    /**
     * Returns a mutable copy, so callers can remove entries without touching the parameters. It is
     * empty when nothing is disabled.
     */
    private static Set<Integer> obtainDisableTrackTypeSet(final a1_2 currentTrackSelectionParameters) {
        final t_2<Integer> disabledTypeSet = currentTrackSelectionParameters.U;
        final Set<Integer> disableTypeList = new HashSet<>();
        if (disabledTypeSet != null)
            disableTypeList.addAll(disabledTypeSet);
        return disableTypeList;
    }

    private void enableTrack(int trackType, final boolean enable) {
        a1_2 currDefaultTrackSelectionParameters = ((n0_2) exoPlayer).M();
        a1_2 newDefaultTrackSelectionParameters = currDefaultTrackSelectionParameters
                .a()
                .o(trackType, !enable)
                .a();
        ((n0_2) exoPlayer).m(newDefaultTrackSelectionParameters);
    }

    /**
     * The callback listener holds a snapshot of the listener list. It is removed and rebuilt on
     * every change so the player never keeps two at once. The player must already exist, or the
     * final registration fails.
     */
    public synchronized void addListener(CPExoplayerListener listener) {
        if (exoplayerCallbackListener != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            player.r.o(exoplayerCallbackListener);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        this.exoplayerCallbackListener = new ExoplayerCallbackListener(this, listeners, "CPExoPlayer");
        ((n0_2) exoPlayer).r.c(this.exoplayerCallbackListener);
    }

    public synchronized void removeListener(CPExoplayerListener listener) {
        if (exoplayerCallbackListener != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            player.r.o(exoplayerCallbackListener);
        }
        listeners.remove(listener);
        this.exoplayerCallbackListener = new ExoplayerCallbackListener(this, listeners, TAG);
        ((n0_2) exoPlayer).r.c(this.exoplayerCallbackListener);
    }

    /**
     * Only unregisters the callback; the listeners list itself is kept. A later add or remove
     * builds a callback with all of them again.
     */
    public synchronized void clearListeners() {
        if (exoplayerCallbackListener != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            player.r.o(this.exoplayerCallbackListener);
        }
        this.exoplayerCallbackListener = null;
    }

    public void addNetworkListener(v_2.a_2 networkListener) {
        if (playerContext != null) {
            v_2.b(playerContext).d(networkListener);
        }
    }

    public void initialize(Context playerContext, final ExoplayerInitialization init) {
        this.playerContext = playerContext;
        initPlayer(init);
    }

    public void clearAllTrackSelectionParameters() {
        if (exoPlayer == null) return;
        a1_2 currentTrackSelectionParameters = ((n0_2) exoPlayer).M();
        // Clears overrides for text, audio and video, clears the preferred languages, and
        // re-enables all three types.
        a1_2 newTrackSelectionParameters = currentTrackSelectionParameters.a()
                .c(3)
                .c(1)
                .c(2)
                .b()
                .l(null)
                .i(null)
                .l(null)
                .o(3, false)
                .o(1, false)
                .o(2, false)
                .k()
                .n()
                .a();
        ((n0_2) exoPlayer).m(newTrackSelectionParameters);
    }

    public void resetAudioTrack() {
        if (exoPlayer == null) return;
        a1_2 resetTrackSelectionParameters = generateResetTrackSelectionParameters(((n0_2) exoPlayer).M(), 1)
                .a()
                .i(null)
                .a();
        ((n0_2) exoPlayer).m(resetTrackSelectionParameters);

    }

    public void resetTextTrack() {
        if (exoPlayer == null) return;
        a1_2 resetTrackSelectionParameters = generateResetTrackSelectionParameters(((n0_2) exoPlayer).M(), 3)
                .a()
                .l(null)
                .a();
        ((n0_2) exoPlayer).m(resetTrackSelectionParameters);
    }

    public void resetVideoTrack() {
        if (exoPlayer == null) return;
        a1_2 resetTrackSelectionParameters = generateResetTrackSelectionParameters(((n0_2) exoPlayer).M(), 2);
        ((n0_2) exoPlayer).m(resetTrackSelectionParameters);
    }

    /**
     * The previous view is detached and its screen-on hold released before the new view is
     * attached. This keeps the hold from being left on a view that is no longer used.
     */
    public void setPlayerView(d_2 playerView) {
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
            this.playerView.setPlayer(exoPlayer);
        }
        initSubtitleView(playerView);
    }

    public void setPreventsDisplaySleepDuringVideoPlayback(boolean preventsDisplaySleepDuringVideoPlayback) {
        this.preventsDisplaySleepDuringVideoPlayback = preventsDisplaySleepDuringVideoPlayback;
        // With no player or no media item, the screen is always allowed to sleep.
        if (exoPlayer == null || ((g_2) exoPlayer).b() == null) {
            setScreenOn(false);
            return;
        }
        // 3: ready
        if (((n0_2) exoPlayer).w() != 3) {
            setScreenOn(false);
        } else {
            setScreenOn(((g_2) exoPlayer).isPlaying());
        }
    }

    private void setScreenOn(boolean enabled) {
        if (screenLockController != null) {
            if (enabled) {
                screenLockController.acquireScreenOnKeep();
            } else {
                screenLockController.releaseScreenOnKeep();
            }
        }
    }

    public void setTrackByTrackId(final TrackType trackType, final List<String> trackId) {
        selectTracks(trackType.getType(), trackId);
    }

    public void startToPlay(final MediaProperties mediaProperties, final TrackPreferredParameters trackPreferredParameters, long positionMs, final MediaTag mediaTags, boolean readyWhenPlayback) {
        this.preparePlayMedia(positionMs, trackPreferredParameters, mediaTags, readyWhenPlayback, mediaProperties);
    }

    public void preparePlayMedia(long positionMs, final TrackPreferredParameters trackPreferredParameters, final MediaTag mediaTags, boolean readyWhenPlayback, final MediaProperties mediaProperties) {
        if (exoPlayer == null) return;

        ExoplayerMediaSourceBuilder builder = new ExoplayerMediaSourceBuilder(playerContext, mediaProperties, mediaTags,
                DataSourceCreator.buildHttpDataSourceFactory(playerContext));
        i2.v_2 mediaSource = builder.buildMediaSources();
        // A start position of 0 or more starts at index 0 and that position. A negative position
        // uses the default start position and resets the player's position.
        if (positionMs >= 0 && positionMs != -1L) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            List mediaSources = Collections.singletonList(mediaSource);
            player.w0();
            player.n0(mediaSources, 0, positionMs, false);
        } else {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            List mediaSources = Collections.singletonList(mediaSource);
            player.w0();
            player.w0();
            // no start index or position: start from the default position
            player.n0(mediaSources, -1, -9223372036854775807L, true);
        }
        // Preferences are applied after the media is set but before preparing, so the first track
        // selection uses them.
        setupByTrackPreferredParameters(trackPreferredParameters);
        ((n0_2) exoPlayer).a();
        if (readyWhenPlayback) {
            ((g_2) exoPlayer).play();
        } else {
            ((n0_2) exoPlayer).p0(false);
        }
    }

    /**
     * 設定TrackPreferredParameters
     */
    public void setupByTrackPreferredParameters(final TrackPreferredParameters trackPreferredParameters) {
        // A maximum bitrate of 0 or less leaves the current cap as it is. Disabling subtitles
        // takes precedence over a preferred text language.
        if (exoPlayer == null || trackPreferredParameters == null) return;

        if (trackPreferredParameters.getMaxVideoBitRate() > 0) {
            a1_2 newDefaultTrackSelectionParameters = ((n0_2) exoPlayer).M()
                    .a()
                    .g(trackPreferredParameters.getMaxVideoBitRate())
                    .a();
            ((n0_2) exoPlayer).m(newDefaultTrackSelectionParameters);
        }

        if (trackPreferredParameters.isPreferredSubtitleDisabled()) {
            enableTrack(3, false);
        } else if (trackPreferredParameters.getPreferredTextLanguage() != null) {
            setPreferSubtitleLanguage(trackPreferredParameters.getPreferredTextLanguage());
        }

        if (trackPreferredParameters.isPreferredAudioDisabled()) {
            enableTrack(1, false);
        }

        if (trackPreferredParameters.getPreferredAudioLanguage() != null) {
            setPreferAudioLanguage(trackPreferredParameters.getPreferredAudioLanguage());
        }
    }

    /**
     * Choosing a preferred language also re-enables audio, undoing mute. The player must exist
     * before this is called.
     */
    public void setPreferAudioLanguage(String language) {
        a1_2 newTrackSelectionParameters =
                ((n0_2) exoPlayer).M()
                        .a()
                        .o(1, false)
                        .i(g0_2.Q(language))
                        .a();
        ((n0_2) exoPlayer).m(newTrackSelectionParameters);
    }

    /**
     * Shows the subtitle view and re-enables text tracks before setting the language.
     */
    public void setPreferSubtitleLanguage(String language) {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.VISIBLE);
        }

        a1_2 newTrackSelectionParameters =
                ((n0_2) exoPlayer).M()
                        .a()
                        .o(3, false)
                        .l(g0_2.Q(language))
                        .a();
        ((n0_2) exoPlayer).m(newTrackSelectionParameters);
    }

    public void stop() {
        stop(true);
    }

    /**
     * Performs the stop steps directly on the player implementation, in a set order. The command
     * goes to the audio focus handler first, then the stop error is cleared, then the cue group is
     * emptied at the current position. Only after that are the playlist entries removed when
     * clearMediaItems is true.
     */
    public void stop(boolean clearMediaItems) {
        if (exoPlayer != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            player.A.e(1, player.getPlayWhenReady());
            player.r0(null);
            Object emptyCueGroup = b_2.x;
            j0_2 emptyCues = j0_2.z;
            long positionUs = player.i0.r;
            player.d0 = new b_2(positionUs, emptyCues);
            if (clearMediaItems) {
                // remove every media item from the playlist
                n0_2 playerImpl = (n0_2) this.exoPlayer;
                playerImpl.w0();
                ArrayList holders = playerImpl.o;
                int size = holders.size();
                // The cap at Integer.MAX_VALUE means removeCount always equals size. With 3
                // holders, removeCount is 3, indices 2, 1 and 0 are removed, and the playlist ends
                // up empty.
                int removeCount = Math.min(Integer.MAX_VALUE, size);
                if (size > 0 && removeCount != 0) {
                    q1_2 oldPlaybackInfo = playerImpl.i0;
                    int currentIndex = playerImpl.d0(oldPlaybackInfo);
                    long currentPositionMs = playerImpl.b0(oldPlaybackInfo);
                    int oldSize = holders.size();
                    // The pending-operation counter has to go up before the holder list changes.
                    // It stays paired with the playback-info update passed to u0 further down.
                    playerImpl.G++;
                    // Removing from the highest index down keeps the lower indices valid while the
                    // loop runs.
                    for (int i = removeCount - 1; i >= 0; i--) {
                        playerImpl.o.remove(i);
                    }
                    playerImpl.L = playerImpl.L.c(removeCount);
                    ArrayList newHolders = playerImpl.o;
                    k0_2 shuffleOrder = playerImpl.L;
                    t1_2 newTimeline = new t1_2(newHolders, shuffleOrder);
                    w0_2 oldTimeline = oldPlaybackInfo.a;
                    Pair pair;
                    // If both timelines hold items, the old period is looked up in the new
                    // timeline. If either one is empty, the position falls back to the window
                    // index and position, or to unset when the timeline has just become empty.
                    if (!oldTimeline.r() && !newTimeline.r()) {
                        pair = oldTimeline.k(playerImpl.a, playerImpl.n, currentIndex, g0_2.P(currentPositionMs));
                        Object periodUid = pair.first;
                        // A result of -1 means the old period is gone. The player then tries a
                        // substitute period; with none, the position is left unset.
                        if (newTimeline.c(periodUid) == -1) {
                            Object newPeriodUid = t0_2.G(playerImpl.a, playerImpl.n, playerImpl.E, playerImpl.F, periodUid, oldTimeline, newTimeline);
                            if (newPeriodUid != null) {
                                w0_2.b_2 period = playerImpl.n;
                                newTimeline.i(newPeriodUid, period);
                                int windowIndex = period.x;
                                w0_2.d_2 window = playerImpl.a;
                                newTimeline.o(windowIndex, window, 0L);
                                pair = playerImpl.i0(newTimeline, windowIndex, g0_2.a0(window.H));
                            } else {
                                pair = playerImpl.i0(newTimeline, -1, -9223372036854775807L);
                            }
                        }
                    } else {
                        boolean becomesEmpty = !oldTimeline.r() && newTimeline.r();
                        pair = playerImpl.i0(newTimeline, becomesEmpty ? -1 : currentIndex,
                                becomesEmpty ? -9223372036854775807L : currentPositionMs);
                    }
                    q1_2 newPlaybackInfo = playerImpl.h0(oldPlaybackInfo, newTimeline, pair);
                    int state = newPlaybackInfo.e;
                    // 1: idle, 4: ended
                    if (state != 1 && state != 4 && removeCount > 0 && removeCount == oldSize
                            && currentIndex >= newPlaybackInfo.a.q()) {
                        newPlaybackInfo = newPlaybackInfo.g(4);
                    }
                    k0_2 newShuffleOrder = playerImpl.L;
                    // The internal player must get the same removal count and shuffle order as the
                    // local holder list, so both sides stay in step.
                    playerImpl.k.C.l(newShuffleOrder, removeCount).b();
                    playerImpl.u0(newPlaybackInfo, 0, 1, !newPlaybackInfo.b.a.equals(playerImpl.i0.b.a), 4,
                            playerImpl.c0(newPlaybackInfo), -1, false);
                }
            }
        }
    }

    /**
     * Listeners are cleared first, while the player still exists, because clearListeners reaches
     * into the player.
     */
    public void release() {
        clearListeners();
        if (exoPlayer != null) {
            ((n0_2) exoPlayer).k0();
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

    public void setResizeMode(final int resizeMode) {
        if (exoPlayer == null) return;
        // Any non-zero mode counts as zoom, which is why getResizeMode reports only 4 or 0.
        boolean isZoom = (resizeMode != 0);
        this.isResizeModeZoom = isZoom;
        if (this.playerView != null) {
            this.playerView.setResizeMode(resizeMode);
        }

        if (subtitleView != null) {
            // When zoom needs padding, the bottom padding is worked out from the view size and the
            // video aspect ratio. Otherwise it goes back to the default fraction of 0.08.
            if (isZoom && ExoplayerUtil.isPaddingFractionNecessary(this.playerView)) {
                this.cpExoPlayerRenderersFactory.enableZoomMode(true);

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
            ((g_2) exoPlayer).W(((n0_2) exoPlayer).C(), seconds * 1000, false);
        }
    }

    public long getBufferedPosition() {
        if (exoPlayer != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            long bufferedPositionMs;
            // While an ad is playing, the buffered position comes from the loading period when it
            // matches the playing period, and from the duration otherwise.
            if (player.e()) {
                q1_2 playbackInfo = player.i0;
                bufferedPositionMs = playbackInfo.k.equals(playbackInfo.b) ? g0_2.a0(player.i0.p) : player.e0();
            } else {
                bufferedPositionMs = player.N();
            }
            return ExoplayerUtil.msToSecond(bufferedPositionMs);
        }
        return -1L;
    }

    public long getCurrentPositionSecond() {
        if (exoPlayer != null) {
            return ExoplayerUtil.msToSecond(((n0_2) exoPlayer).getCurrentPosition());
        }
        return -1L;
    }

    /**
     * Returns the live offset in ms when the window has a live start time. Returns a large
     * negative unset value when it does not, and 0 when there is no player.
     */
    public long getCurrentLiveOffset() {
        long liveOffset = 0L;
        if (exoPlayer != null) {
            g_2 basePlayer = (g_2) exoPlayer;
            n0_2 player = (n0_2) basePlayer;
            w0_2 currentTimeline = player.J();
            if (!currentTimeline.r()) {
                int windowIndex = player.C();
                w0_2.d_2 currentWindow = basePlayer.a;
                if (currentTimeline.o(windowIndex, currentWindow, 0L).A != -9223372036854775807L) {
                    // The default position is the current time minus the window's start time.
                    // Subtracting the current position gives the offset, for example 10000 - 4000
                    // = 6000 ms.
                    long defaultPositionMs = g0_2.y(currentWindow.B) - currentWindow.A;
                    long positionMs = player.u();
                    return defaultPositionMs - positionMs;
                }
            }
            liveOffset = -9223372036854775807L;
        }
        return liveOffset;
    }

    public long getDurationSecond() {
        if (exoPlayer != null) {
            return ExoplayerUtil.msToSecond(((n0_2) exoPlayer).e0());
        }
        return -1L;
    }

    public String getNetworkTypeString() {
        return ExoplayerUtil.getNetworkTypeString(playerContext != null ? v_2.b(playerContext).c() : 0);
    }

    public int getPlaybackState() {
        // 1: idle
        int stateValue = 1;
        if (exoPlayer != null) {
            stateValue = ((n0_2) exoPlayer).w();
        }
        return stateValue;
    }

    public boolean getPlayWhenReady() {
        return exoPlayer != null ? ((n0_2) exoPlayer).getPlayWhenReady() : false;
    }

    public void play() {
        if (exoPlayer != null) {
            ((g_2) exoPlayer).play();
        }
    }

    public void pause() {
        if (exoPlayer != null) {
            ((g_2) exoPlayer).pause();
        }
    }

    public boolean isPlaying() {
        return exoPlayer != null ? ((g_2) exoPlayer).isPlaying() : false;
    }

    public boolean isPlayingAd() {
        final MediaTag currentTag = getCurrentMediaTag();
        return currentTag != null ? currentTag.isAd() : false;
    }

    /**
     * These two calls have no null guard and throw before initialize or after release.
     */
    public boolean isCurrentMediaItemDynamic() {
        return ((g_2) exoPlayer).G();
    }

    public boolean isCurrentMediaItemLive() {
        return ((g_2) exoPlayer).V();
    }

    public boolean hasMediaItem() {
        return exoPlayer != null ? ((g_2) exoPlayer).b() != null : false;
    }

    /**
     * This call has no null guard either, so the player must exist.
     */
    public float getSpeedRate() {
        o0_2 currPlaybackParameters = ((n0_2) exoPlayer).d();
        return currPlaybackParameters != null ? currPlaybackParameters.v : 1.0f;
    }

    /**
     * Speeds of 0 or below are ignored; the pitch is kept at its current value.
     */
    public void setSpeedRate(float speedRate) {
        if (exoPlayer != null) {
            if (speedRate > 0) {
                o0_2 currPlaybackParameters = ((n0_2) exoPlayer).d();
                o0_2 newPlaybackParameters = new o0_2(speedRate, currPlaybackParameters.w);
                ((n0_2) exoPlayer).c(newPlaybackParameters);
            }
        }
    }

    public MeasuredInfo getMeasureInfo() {
        MeasuredInfo measuredInfo = new MeasuredInfo();
        if (playerContext != null) {
            h_2 bandwidthMeter = h_2.k(playerContext);
            measuredInfo.bandwidth = bandwidthMeter.h();
        }
        return measuredInfo;
    }

    public boolean hasSubtitles() {
        return !getTrackFormatListByTrackType(3, false).isEmpty();
    }

    public TrackFormatInfo getCurrentAudioTrackFormat() {
        TrackFormatInfo magicAudioTrackFormatInfo = null;
        if (exoPlayer != null) {
            magicAudioTrackFormatInfo = new TrackFormatInfo();
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            u_2 format = player.P;
            if (format != null) {
                magicAudioTrackFormatInfo = TrackFormatInfo.obtain(TrackType.AUDIO_TYPE, format);
            }
        }
        return magicAudioTrackFormatInfo;
    }

    public TrackFormatInfo getCurrentVideoTrackFormat() {
        TrackFormatInfo magicVideoTrackFormatInfo = null;
        if (exoPlayer != null) {
            magicVideoTrackFormatInfo = new TrackFormatInfo();
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            u_2 format = player.O;
            if (format != null) {
                magicVideoTrackFormatInfo = TrackFormatInfo.obtain(TrackType.VIDEO_TYPE, format);
            }
        }
        return magicVideoTrackFormatInfo;
    }

    public TrackFormatInfo getCurrentTextTrackFormat() {
        List<TrackFormatInfo> selectedTrackFormatList = getSelectedTrackFormatListByTrackType(3);
        return !selectedTrackFormatList.isEmpty() ? selectedTrackFormatList.get(0) : null;
    }

    /**
     * Returns an empty list until the track selector has mapped track info. Text tracks are listed
     * whether or not they are selected; other types are listed only when selected.
     */
    public List<TrackFormatInfo> getCurrentEnabledTrackFormat() {
        ArrayList<TrackFormatInfo> enabledTracks = new ArrayList<>();
        x_2.a_2 mappedTrackInfo = trackSelector != null ? trackSelector.c : null;
        if (mappedTrackInfo == null) {
            return enabledTracks;
        }

        n0_2 player = (n0_2) exoPlayer;
        player.w0();
        m2.v_2[] rendererConfigs = player.i0.i.c;
        for (int i = 0; i < mappedTrackInfo.a; i++) {
            p0_2 trackGroups = mappedTrackInfo.c[i];
            int trackType = mappedTrackInfo.b[i];
            final TrackType trackTypeFormat = TrackType.getTrackType(trackType);
            y_2 selection = rendererConfigs[i];
            if (trackGroups.v > 0) {
                for (int groupIndex = 0; groupIndex < trackGroups.v; groupIndex++) {
                    final y0_2 group = trackGroups.a(groupIndex);
                    for (int trackIndex = 0; trackIndex < group.v; ++trackIndex) {
                        boolean trackIsSelected = selection != null && selection.b() == group
                                && selection.f(trackIndex) != -1;
                        u_2 format = group.y[trackIndex];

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

    private List<TrackFormatInfo> getTrackList(final int trackType) {
        ArrayList<TrackFormatInfo> trackFormatInfos = new ArrayList<>();
        if (exoPlayer != null) {
            final b1_2 tracks = ((n0_2) exoPlayer).y();
            List<b1_2.a_2> trackGroups = new ArrayList<>();
            if (tracks != null) {
                for (b1_2.a_2 trackGroup : tracks.v) {
                    if (trackGroup.w.x == trackType) {
                        trackGroups.add(trackGroup);
                    }
                }
            }

            if (!trackGroups.isEmpty()) {
                for (final b1_2.a_2 aTrackGroup : trackGroups) {
                    y0_2 group = aTrackGroup.w;
                    if (group != null) {
                        TrackType trackTypeFormat = TrackType.getTrackType(trackType);
                        for (int i = 0; i < group.v; i++) {
                            trackFormatInfos.add(TrackFormatInfo.obtain(trackTypeFormat, group.y[i]));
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
     * When selectedOnly is true and no track of the type is selected, the result is empty before
     * any group is scanned.
     */
    private List<TrackFormatInfo> getTrackFormatListByTrackType(int trackType, boolean selectedOnly) {
        ArrayList<TrackFormatInfo> trackFormatInfos = new ArrayList<>();
        b1_2 tracks = ((n0_2) exoPlayer).y();
        if (tracks != null && selectedOnly && !tracks.b(trackType)) {
            return trackFormatInfos;
        }
        for (b1_2.a_2 trackGroup : getTrackGroupInfoListByTrackType(tracks, trackType)) {
            y0_2 group = trackGroup.w;
            int trackCount = group != null ? group.v : 0;
            for (int i = 0; i < trackCount; i++) {
                if (!selectedOnly || trackGroup.z[i]) {
                    u_2 format = group.y[i];
                    trackFormatInfos.add(TrackFormatInfo.obtain(TrackType.getTrackType(trackType), format));
                }
            }
        }
        return trackFormatInfos;
    }

    private List<b1_2.a_2> getTrackGroupInfoListByTrackType(b1_2 tracks, int trackType) {
        ArrayList<b1_2.a_2> trackGroups = new ArrayList<>();
        if (tracks != null) {
            for (b1_2.a_2 trackGroup : tracks.v) {
                if (trackGroup.w.x == trackType) {
                    trackGroups.add(trackGroup);
                }
            }
        }
        return trackGroups;
    }

    /**
     * Muting here means audio tracks are disabled; the volume is left unchanged.
     */
    public boolean isMuted() {
        int trackType = 1;
        return isTrackDisabled(trackType);
    }

    public void mute(boolean muted) {
        int trackType = 1;
        if (exoPlayer != null) {
            enableTrack(trackType, !muted);
        }
    }

    public boolean isMediaItemAvailable() {
        return exoPlayer != null ? ((g_2) exoPlayer).b() != null : false;
    }

    public long getTotalBufferedDuration() {
        if (exoPlayer != null) {
            return ExoplayerUtil.msToSecond(((n0_2) exoPlayer).getTotalBufferedDuration());
        }
        return -1L;
    }

    public float getVolume() {
        float volume;
        if (exoPlayer != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            volume = player.b0;
        } else {
            volume = 1f;
        }
        return volume;
    }

    public void setVolume(float volume) {
        if (exoPlayer != null) {
            n0_2 player = (n0_2) exoPlayer;
            player.w0();
            // The volume is clamped to the range 0 to 1. The listeners are notified only when the
            // value actually changes.
            float clampedVolume = g0_2.i(volume, 0.0f, 1.0f);
            if (player.b0 != clampedVolume) {
                player.b0 = clampedVolume;
                player.m0(player.A.g * clampedVolume, 1, 2);
                c0_2 volumeChangedEvent = new c0_2(clampedVolume);
                player.l.f(22, volumeChangedEvent);
            }
        }
    }

    /**
     * Always returns 0 while a player exists and 1 when there is none.
     */
    public int getDeviceVolume() {
        int deviceVolume;
        if (exoPlayer != null) {
            ((n0_2) exoPlayer).w0();
            deviceVolume = 0;
        } else {
            deviceVolume = 1;
        }
        return deviceVolume;
    }

    public void setDeviceVolume(int volume) {
        if (exoPlayer != null) {
            ((n0_2) exoPlayer).w0();
        }
    }

    /**
     * The scale multiplies the base fraction 0.0533, so a scale of 1.5 gives 0.08 of the view
     * height. The scale is stored only when a subtitle view exists.
     */
    public void setSubtitleFontScale(float subtitleFontScale) {
        if (this.subtitleView != null) {
            // fractional text size relative to the view height
            this.subtitleView.x = 0;
            this.subtitleView.y = 0.0533f * subtitleFontScale;
            this.subtitleView.c();
            this.subtitleFontScale = subtitleFontScale;
        }
    }

    public float getSubtitleFontScale() {
        return this.subtitleFontScale;
    }

    public void showSubtitle(boolean showSubtitle) {
        if (exoPlayer != null) {
            enableTrack(3, showSubtitle);
        }
    }

    public boolean isSubtitleShown() {
        return !isTrackDisabled(3);
    }

    public int getResizeMode() {
        return this.isResizeModeZoom ? 4 : 0;
    }

    public SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    /**
     * Sp is converted to pixels using the view's display metrics. If the view has no context, the
     * system resources are used instead.
     */
    public void setSubtitleTextSize(float textSize) {
        if (this.subtitleView != null) {
            Context context = this.subtitleView.getContext();
            float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
            // fixed text size in pixels
            this.subtitleView.x = 2;
            this.subtitleView.y = textSizePx;
            this.subtitleView.c();
        }
    }

    /**
     * Restores white text with a black edge on clear backgrounds, scale 1.0, and a bottom padding
     * of 0.08.
     */
    public void resetCaptionStyle() {
        if (this.subtitleView != null) {
            setCaptionStyle(new a_2(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 2, Color.BLACK, null));
            this.subtitleFontScale = 1.0f;
            this.subtitleView.b();
            this.subtitleView.setBottomPaddingFraction(0.08f);
        }
    }

    /**
     * The style is kept only while a subtitle view exists. With no view, the call has no effect
     * and the previous style stays in place.
     */
    public void setCaptionStyle(final a_2 style) {
        if (this.subtitleView != null) {
            this.subtitleView.setStyle(style);
            captionStyle = style;
        }
    }

    public a_2 getCaptionStyle() {
        return captionStyle;
    }

    /**
     * Never returns null. When the current item carries no MediaTag, an empty MediaTag is
     * returned.
     */
    public MediaTag getCurrentMediaTag() {
        MediaTag currMediaTags = new MediaTag();
        if (exoPlayer != null) {
            final a0_2 mediaItem = ((g_2) exoPlayer).b();
            if (mediaItem != null) {
                if (mediaItem.w != null && mediaItem.w.C != null) {
                    Object obj = mediaItem.w.C;
                    if (obj instanceof MediaTag) {
                        currMediaTags = (MediaTag) obj;
                    }
                }
            }
        }
        return currMediaTags;
    }

    public TrackPreferredParameters getTrackPreferredParameters() {
        TrackPreferredParameters.Builder trackPreferredParameters
                = new TrackPreferredParameters.Builder();
        if (exoPlayer == null) return trackPreferredParameters.build();
        a1_2 currPlaybackParameters = ((n0_2) exoPlayer).M();
        if (currPlaybackParameters.U.contains(3)) {
            trackPreferredParameters.preferredSubtitleDisable();
        }
        final int currentMaxVideoBitrate = currPlaybackParameters.y;
        // Integer.MAX_VALUE means there is no cap, so it is not reported as a preference. Only the
        // first language in each preference list is reported.
        if (currentMaxVideoBitrate > 0 && currentMaxVideoBitrate != Integer.MAX_VALUE) {
            trackPreferredParameters.maxVideoBitRate(currentMaxVideoBitrate);
        }
        final r_2<String> preferredAudioLanguages = currPlaybackParameters.I;
        if (preferredAudioLanguages != null && !preferredAudioLanguages.isEmpty()) {
            trackPreferredParameters.preferredAudioLanguage(preferredAudioLanguages.get(0));
        }
        final r_2<String> preferredTextLanguages = currPlaybackParameters.N;
        if (preferredTextLanguages != null && !preferredTextLanguages.isEmpty()) {
            trackPreferredParameters.preferredTextLanguage(preferredTextLanguages.get(0));
        }
        return trackPreferredParameters.build();
    }

    public Map<TrackType, List<MappingTrackDetailInfo>> getMPDDetailInfoMap() {
        return generateTrackTypeListMap();
    }

    /**
     * Prepares only when a media item is set, and returns whether it did.
     */
    public boolean prepareWhenIdle() {
        if (exoPlayer != null && ((g_2) exoPlayer).b() != null) {
            ((n0_2) exoPlayer).a();
            return true;
        }

        return false;
    }

    public q0_2 obtainCorePlayer() {
        return this.exoPlayer;
    }
}
