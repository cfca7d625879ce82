package com.zentevia.calritia.media

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.TimeBar
import com.google.ads.interactivemedia.v3.api.Ad
import app.media.ui.ContentReplayType
import app.media.ui.MediaControllerCallbacks
import app.media.ui.MediaControllerProvider
import app.media.ui.MediaControlsToggleListener
import app.media.ui.MediaOptionClickListener
import app.media.ui.MediaPauseCallback
import app.media.ui.MediaPlayCallback
import app.media.ui.MediaProgressCallbacks
import app.media.ui.MediaRetryClickListener
import app.media.ui.MediaSeekClickListener
import app.media.ui.MediaStateCallbacks
import app.media.ui.MultiViewAnimatorListener
import app.media.ui.ViewAnimationUpdateListener
import com.zentevia.asiaplayplayerkit.EnvironmentConfig
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.DefaultVCMSPlayerWatcher
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import com.zentevia.calritia.BuildConfig
import com.zentevia.vcms.corev3.VCMSHelperV3Kt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.SessionStore
import network2.ApiConfig

/**
 * The player of one page item: a CPPlayer2 (the player kit, on real ExoPlayer) shown in the page's
 * CPPlayerView and driven through a MediaUiController, with the page's controls wired from the
 * Builder: play/pause, sound (the choice is kept under AUDIO_STATE), time bar and times, ±10 s,
 * subtitles, full screen, replay, retry, poster, loading and error views. The general controllers
 * fade in on a tap and out after a while of playing; the watch-more link expands while the
 * position is in [Builder.watchMoreStart, Builder.watchMoreEnd). User and player actions go to
 * the VCMS watch log of the local API host. The ExpandStateHolder keeps what outlives one
 * controller (position, subtitle language, screen mode, watch-more state), so that a page that
 * builds its player again resumes where it was.
 *
 * Call play(request) once the player view is laid out; pause(...) and release() when the item
 * goes away.
 */
open class FLPlayerUIController(
    @JvmField val watchMoreRange: Builder,
    @JvmField val expandStateHolder: ExpandStateHolder
) : MediaControllerProvider {

    /**
     * The page's views and choices for one player. Every view is optional; a control that is not
     * given is not shown. Times are in seconds.
     */
    open class Builder(@JvmField val playerView: CPPlayerView) {
        @JvmField var posterView: View? = null
        @JvmField var loadingView: View? = null
        @JvmField var errorView: View? = null
        @JvmField var completedView: View? = null

        @JvmField var muteButton: ImageView? = null
        @JvmField var soundOnIcon: Int = 0
        @JvmField var muteIcon: Int = 0

        @JvmField var playPauseButton: View? = null
        @JvmField var rewindButton: View? = null
        @JvmField var forwardButton: View? = null
        @JvmField var fullscreenButton: View? = null
        @JvmField var subtitleButton: View? = null
        @JvmField var replayButton: View? = null
        @JvmField var retryButton: View? = null

        @JvmField var timeBar: FLDefaultTimeBar? = null
        @JvmField var playTimeView: TextView? = null
        @JvmField var durationView: TextView? = null
        @JvmField var seekTimeView: TextView? = null
        @JvmField var seekBarBackground: View? = null

        /** The general controllers' container, faded in and out as one. */
        @JvmField var controlsView: View? = null
        /** Bottom margin of controlsView in the normal and in the full-screen mode. */
        @JvmField var hiddenOffset: Int = 0
        @JvmField var shownOffset: Int = 0

        @JvmField var watchMoreView: View? = null
        @JvmField var watchMoreTextView: TextView? = null
        @JvmField var watchMoreStart: Int = 0
        @JvmField var watchMoreEnd: Int = 0
        @JvmField var onWatchMoreClick: (() -> Unit)? = null

        /** Moves the player between the page and the full screen; null keeps it where it is. */
        @JvmField var screenModeController: ControllerVisibilityCallback? = null
        @JvmField var onScreenModeChanged: ((PlayerUIStateHolder.PlayerUIState) -> Unit)? = null
        /** Gets the subtitle languages when the subtitle button is clicked, to offer a choice. */
        @JvmField var onSubtitleSources: ((List<String>) -> Unit)? = null

        /** Play/pause clicked while playing (a pause), with the position. */
        @JvmField var onPrimaryOptionClick: ((Int) -> Unit)? = null
        /** Play/pause clicked while paused (a play), with the position. */
        @JvmField var onSecondaryOptionClick: ((Int) -> Unit)? = null
        /** Takes over the replay button; null plays the request again (when replayEnabled). */
        @JvmField var onReplayClick: (() -> Unit)? = null
        @JvmField var retryAction: (() -> Unit)? = null
        @JvmField var onSeek: ((Int) -> Unit)? = null
        @JvmField var onProgress: ((Int) -> Unit)? = null
        /** The position and the duration, on each progress tick (seconds). */
        @JvmField var progressListener: ((Int, Int) -> Unit)? = null
        /** The watch-more link opened (true) or closed (false). */
        @JvmField var onWatchMoreVisibilityChanged: ((Boolean) -> Unit)? = null
        /** An ad of the program starts, ends; the content goes on after its ads. */
        @JvmField var onAdStarted: ((Ad) -> Unit)? = null
        @JvmField var onAdCompleted: ((Ad) -> Unit)? = null
        @JvmField var onAllAdsCompleted: (() -> Unit)? = null
        /** The content starts playing by itself (autoPlay), at the position. */
        @JvmField var onVideoAutoPlay: ((Int) -> Unit)? = null
        /** The player's own back button. */
        @JvmField var backButton: View? = null
        @JvmField var onBackClick: (() -> Unit)? = null
        /** The watch-more link's text. */
        @JvmField var watchMoreTitle: CharSequence? = null
        /** With no controlsView, these fade with the controls too. */
        @JvmField var controlBackground: View? = null
        @JvmField var mainControlContainer: View? = null
        @JvmField var mediaControlContainer: View? = null
        @JvmField var playTimeContainer: View? = null
        /** Called when an ad pauses the content. */
        @JvmField var onAdPauseContent: (() -> Unit)? = null
        /** Gets the player's own events too. */
        @JvmField var eventListener: CPPlayerStateBasePlayerListener? = null

        @JvmField var reportId: String? = null
        @JvmField var videoId: String? = null

        @JvmField var autoPlay: Boolean = true
        @JvmField var loop: Boolean = false
        /** Starts muted whatever the stored sound choice is. */
        @JvmField var startMuted: Boolean = false
        @JvmField var showControls: Boolean = true
        @JvmField var showSubtitles: Boolean = true
        @JvmField var allowFullscreen: Boolean = true
        @JvmField var replayEnabled: Boolean = true
        /** A click on a control restarts the wait before the controllers hide. */
        @JvmField var clickResetsControls: Boolean = true
        @JvmField var keepScreenOn: Boolean = false
        @JvmField var autoHideMillis: Long = 3000L
    }

    /** What one player leaves for the next one of the same item. */
    data class ExpandState(
        @JvmField val seekSecond: Int = 0,
        @JvmField val subtitleLanguage: String? = null,
        @JvmField val isFullScreen: Boolean = false,
        /** The watch-more link is expanded. */
        @JvmField val expanded: Boolean = false,
        @JvmField val canAutoExpand: Boolean = true,
        @JvmField val canAutoCollapse: Boolean = true,
        @JvmField val controlsShown: Boolean = true,
        @JvmField val menuExpanded: Boolean = false
    )

    open class ExpandStateHolder {
        @JvmField
        var state = ExpandState()

        fun setState(state: ExpandState) {
            this.state = state
        }

        /** A user's expand keeps the link open past its range. */
        fun expandWatchMore(byUser: Boolean) {
            state = state.copy(expanded = true, canAutoCollapse = state.canAutoCollapse && !byUser)
        }

        /** A user's collapse keeps the link closed for the rest of the item. */
        fun collapseWatchMore(byUser: Boolean) {
            state = state.copy(expanded = false, canAutoExpand = state.canAutoExpand && !byUser)
        }

        fun setPanelExpanded(expanded: Boolean) {
            state = state.copy(expanded = expanded)
        }

        fun setMenuExpanded(expanded: Boolean) {
            state = state.copy(menuExpanded = expanded)
        }
    }

    /**
     * Moves the player group between the page's container and the full-screen one, and turns the
     * activity to landscape while in full screen.
     */
    open class ControllerVisibilityCallback(
        private val activity: Activity,
        private val normalContainer: ViewGroup,
        private val fullScreenContainer: ViewGroup,
        private val playerGroup: View,
        private val fullScreenControls: View?
    ) {
        open fun onVisibilityChanged(fullScreen: Boolean) {
            val target = if (fullScreen) fullScreenContainer else normalContainer
            val parent = playerGroup.parent as? ViewGroup
            if (parent !== target) {
                parent?.removeView(playerGroup)
                target.addView(playerGroup)
            }
            fullScreenContainer.visibility = if (fullScreen) View.VISIBLE else View.GONE
            fullScreenControls?.visibility = if (fullScreen) View.VISIBLE else View.GONE
            activity.requestedOrientation = if (fullScreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    /** The time bar's scrub events: the seek itself is SeekBarListener's. */
    object TimeBarHandler {
        class ScrubCallbacksImpl(
            private val controller: FLPlayerUIController,
            private val seekBarListener: SeekBarListener
        ) : FLDefaultTimeBar.ScrubListener {
            override fun onScrubStart(timeBar: TimeBar?) {
                ControllerAutoHideLambda(controller).invoke()
                controller.fastForwardOption.scrubbing = true
                controller.watchMoreRange.seekTimeView?.visibility = View.VISIBLE
                controller.watchMoreRange.seekBarBackground?.visibility = View.VISIBLE
                seekBarListener.onScrubStart(timeBar)
            }

            override fun onScrubMove(position: Int) {
                controller.watchMoreRange.seekTimeView?.text = formatTime(position)
                seekBarListener.onScrubMove(position)
            }

            override fun onScrubStop(timeBar: TimeBar?, position: Int) {
                controller.fastForwardOption.scrubbing = false
                controller.watchMoreRange.seekTimeView?.visibility = View.GONE
                controller.watchMoreRange.seekBarBackground?.visibility = View.GONE
                seekBarListener.onScrubStop(timeBar, position)
                controller.watchMoreRange.onSeek?.invoke(position)
                ControllerShowLambda(controller).invoke()
            }
        }
    }

    /** Play/pause button. */
    inner class MenuOption : PlaybackController() {
        override fun onStateChanged(state: PlaybackState) {
            watchMoreRange.playPauseButton?.isSelected = state == PlaybackState.PLAY
        }
    }

    /** Sound button. */
    inner class SeekOption : AudioStateHolder() {
        override fun onStateChanged(state: AudioState) {
            val button = watchMoreRange.muteButton ?: return
            val icon = if (state == AudioState.MUTE) watchMoreRange.muteIcon else watchMoreRange.soundOnIcon
            if (icon != 0) {
                button.setImageResource(icon)
            }
            button.isSelected = state == AudioState.UN_MUTE
        }
    }

    /** Screen mode. */
    inner class HandlerOption : PlayerUIStateHolder()

    /** Time bar and times. */
    inner class FastForwardOption : PlaybackUiCallbacks {
        @JvmField var scrubbing = false
        private var positionSecond = 0
        private var durationSecond = 0
        private var scrubAdapter: TimeBarScrubAdapter? = null

        override fun onSeekBarAttached(listener: SeekBarListener) {
            val bar = watchMoreRange.timeBar ?: return
            val adapter = TimeBarScrubAdapter(bar, TimeBarHandler.ScrubCallbacksImpl(this@FLPlayerUIController, listener))
            scrubAdapter = adapter
            bar.addListener(adapter)
        }

        override fun onSeekBarDetached(listener: SeekBarListener) {
            val adapter = scrubAdapter ?: return
            watchMoreRange.timeBar?.removeListener(adapter)
            scrubAdapter = null
        }

        override fun onPlaybackUpdated() {
            watchMoreRange.playTimeView?.text = formatTime(positionSecond)
            watchMoreRange.durationView?.text = formatTime(durationSecond)
        }

        override fun onPlaybackStarted() {
            watchMoreRange.posterView?.visibility = View.GONE
            watchMoreRange.loadingView?.visibility = View.GONE
        }

        override fun setLive(isLive: Boolean) {
            watchMoreRange.timeBar?.isEnabled = !isLive
        }

        override fun setDuration(durationSecond: Int) {
            this.durationSecond = durationSecond
            watchMoreRange.timeBar?.setDuration(durationSecond.toLong())
        }

        override fun setPosition(positionSecond: Int) {
            this.positionSecond = positionSecond
            if (!scrubbing) {
                watchMoreRange.timeBar?.setPosition(positionSecond.toLong())
            }
        }

        override fun setBufferedPosition(positionSecond: Int) {
            watchMoreRange.timeBar?.setBufferedPosition(positionSecond.toLong())
        }
    }

    /** The ±10 s buttons: each tap counts, the seek follows the last tap. */
    inner class SpeedOption : MediaStateCallbacks {
        override fun onHide(callback: MediaPauseCallback) {
            watchMoreRange.rewindButton?.setOnClickListener {
                controls.onUserInteraction()
                callback.invoke()
            }
        }

        override fun onShow(callback: MediaPlayCallback) {
            watchMoreRange.forwardButton?.setOnClickListener {
                controls.onUserInteraction()
                callback.invoke()
            }
        }
    }

    /** Subtitle button. */
    inner class RewindOption : MediaControllerCallbacks {
        override fun onVisibilityChanged(visible: Boolean) {
            watchMoreRange.subtitleButton?.visibility =
                if (visible && watchMoreRange.showSubtitles) View.VISIBLE else View.GONE
        }

        override fun onSourcesChanged(list: List<String>) {
            expandStateHolder.setMenuExpanded(true)
            watchMoreRange.onSubtitleSources?.invoke(list)
        }

        override fun onTrackSelected(track: TrackType) {
            // The pages offer no track list of their own.
        }
    }

    inner class Controls {
        @JvmField
        val playerViewClickListener: View.OnClickListener = MediaControlsToggleListener(this@FLPlayerUIController)

        /** Restarts the wait before the controllers hide. */
        fun onUserInteraction() {
            stateWrapper.scheduleAutoHide()
        }
    }

    /** Shows and hides the general controllers of playerState, with a fade. */
    class FLPlayerUIStateWrapper(val playerState: FLPlayerUIController) {
        @JvmField var animationJob: Job? = null
        @JvmField var animator: ValueAnimator? = null
        internal val autoHide = AutoHideTimerContinuation(this)
        private val watchMoreRange = playerState.watchMoreRange
        private val expandStateHolder = playerState.expandStateHolder

        fun setReplayType(type: ContentReplayType) {
            when (type) {
                ContentReplayType.ShowGeneralControllers -> showControllers(true)
                ContentReplayType.HideGeneralControllers -> hideControllers(true)
                ContentReplayType.ContentReplay -> {
                    watchMoreRange.completedView?.visibility = View.GONE
                    watchMoreRange.errorView?.visibility = View.GONE
                    showControllers(false)
                }
            }
        }

        fun hide() {
            hideControllers(false)
        }

        /** Hides the controllers after the builder's wait, unless something resets it. */
        fun scheduleAutoHide() {
            playerState.handler.removeCallbacks(autoHide)
            if (watchMoreRange.showControls) {
                playerState.handler.postDelayed(autoHide, watchMoreRange.autoHideMillis)
            }
        }

        private fun showControllers(animate: Boolean) {
            if (!watchMoreRange.showControls) return
            cancelAutoHide(this)
            animationJob?.cancel()
            expandStateHolder.state = expandStateHolder.state.copy(controlsShown = true)
            @Suppress("UNCHECKED_CAST")
            val block = ShowControllersCoroutine(playerState.generalControllers(), this, animate, null, 0L, 250L, null, true, null)
                as suspend CoroutineScope.() -> Unit
            animationJob = playerState.scope.launch(block = block)
        }

        private fun hideControllers(animate: Boolean) {
            if (!watchMoreRange.showControls) return
            cancelAutoHide(this)
            animationJob?.cancel()
            expandStateHolder.state = expandStateHolder.state.copy(controlsShown = false)
            @Suppress("UNCHECKED_CAST")
            val block = HideControllersCoroutine(playerState.generalControllers(), this, animate, null, if (animate) 250L else 0L, null, null)
                as suspend CoroutineScope.() -> Unit
            animationJob = playerState.scope.launch(block = block)
        }

        /**
         * Fades the views to targetAlpha after delay, over duration (at once when animate is
         * false): onStart runs first, onEnd gets true when the fade finished and false when it was
         * cancelled. Returns the running animator, or null when nothing runs.
         */
        fun animateViews(
            views: List<View>,
            onStart: () -> Unit,
            onEnd: (Boolean) -> Unit,
            animate: Boolean,
            startPosition: Float?,
            targetAlpha: Float,
            delay: Long,
            duration: Long
        ): ValueAnimator? {
            animator?.cancel()
            if (views.isEmpty()) return null
            if (!animate) {
                onStart()
                views.forEach { it.alpha = targetAlpha }
                onEnd(true)
                return null
            }
            val first = views[0]
            val valueAnimator = ValueAnimator.ofFloat(startPosition ?: first.alpha, targetAlpha)
            valueAnimator.startDelay = delay
            valueAnimator.duration = duration
            valueAnimator.addUpdateListener(ViewAnimationUpdateListener(AlphaAnimationUpdater(ViewAlphaSetter(ArrayList(views))), first))
            valueAnimator.addListener(
                MultiViewAnimatorListener(
                    null, first,
                    AnimationShowLambda(onEnd), first,
                    AnimationHideLambda(onEnd), first,
                    AnimationEndLambda(onStart), first
                )
            )
            valueAnimator.start()
            return valueAnimator
        }

        fun setVisibility(visibility: Int, views: Set<View>) {
            views.forEach { it.visibility = visibility }
        }

        companion object {
            @JvmStatic
            fun cancelAutoHide(wrapper: FLPlayerUIStateWrapper) {
                wrapper.playerState.handler.removeCallbacks(wrapper.autoHide)
            }
        }
    }

    private val context: Context = watchMoreRange.playerView.context
    internal val handler = Handler(Looper.getMainLooper())
    internal val scope = MainScope()
    private var needReportProgress = true

    @JvmField val stateWrapper = FLPlayerUIStateWrapper(this)
    @JvmField val controls = Controls()
    @JvmField var playRequest: PlayRequest? = null
    @JvmField var watchMoreExpandedWidth: Int? = null
    private var measuringWatchMore = false
    private var watchMoreShown: Boolean? = null

    var playState: PlayBackAndPlayState = PlayBackAndPlayState.IDLE
        private set

    private val menuOption = MenuOption()
    private val seekOption = SeekOption()
    private val handlerOption = HandlerOption()
    internal val fastForwardOption = FastForwardOption()
    private val speedOption = SpeedOption()
    private val rewindOption = RewindOption()

    private val progressCallbacks = object : MediaProgressCallbacks {
        override fun onComplete() {
            stateWrapper.setReplayType(ContentReplayType.ShowGeneralControllers)
        }

        override fun onProgress(position: Int, duration: Int) {
            expandStateHolder.state = expandStateHolder.state.copy(seekSecond = position)
            if (needReportProgress) {
                watchMoreRange.onProgress?.invoke(position)
            }
            watchMoreRange.progressListener?.invoke(position, duration)
            if (watchMoreRange.watchMoreTextView != null) {
                @Suppress("UNCHECKED_CAST")
                val block = TimeUpdateCoroutine(this@FLPlayerUIController, position, null) as suspend CoroutineScope.() -> Unit
                scope.launch(block = block)
            }
        }
    }

    /** The views that follow the player's own state. */
    private val viewListener = object : CPPlayerStateBasePlayerListener() {
        /** An ad ended since the content last came back (a refused ad request resumes it with none). */
        private var adEnded = false

        override fun onContentPlayBackAndPlayStateChanged(playbackAndPlayState: PlayBackAndPlayState) {
            playState = playbackAndPlayState
            watchMoreRange.loadingView?.visibility =
                if (playbackAndPlayState == PlayBackAndPlayState.BUFFERING) View.VISIBLE else View.GONE
        }

        override fun onContentReadyToPlay() {
            if (seekOption.state == AudioStateHolder.AudioState.MUTE) {
                mediaUIController.player?.mute(true)
            }
        }

        override fun onContentStartToPlay() {
            if (watchMoreRange.autoPlay) {
                watchMoreRange.onVideoAutoPlay?.invoke(mediaUIController.player?.getCurrentPositionSecond()?.toInt() ?: 0)
            }
            watchMoreRange.errorView?.visibility = View.GONE
            watchMoreRange.completedView?.visibility = View.GONE
            stateWrapper.scheduleAutoHide()
        }

        override fun onContentCompleted() {
            if (watchMoreRange.loop) {
                watchMoreRange.completedView?.visibility = View.GONE
                mediaUIController.seekTo(0)
            } else {
                stateWrapper.setReplayType(ContentReplayType.ShowGeneralControllers)
            }
        }

        override fun onContentPlayerError(errorCode: String, errorMessage: String, throwable: Throwable?) {
            watchMoreRange.loadingView?.visibility = View.GONE
        }

        override fun onAdReadyToStartPlay(ad: Ad?) {
            ad?.let { watchMoreRange.onAdStarted?.invoke(it) }
        }

        override fun onAdEnd(ad: Ad?) {
            adEnded = true
            ad?.let { watchMoreRange.onAdCompleted?.invoke(it) }
        }

        override fun onAdResumeToContent() {
            if (adEnded) watchMoreRange.onAllAdsCompleted?.invoke()
            adEnded = false
        }
    }

    private val collector: WatchLogCollector = WatchLogCollector.WatchLogCollectorBuilder()
        .setContext(context.applicationContext)
        .setVCMSEnvironmentSiteURL(ApiConfig.fromSettings().baseUrl)
        .setPlayToken(SessionStore(context.applicationContext).getToken())
        .setReportId(watchMoreRange.reportId)
        .setVideoId(watchMoreRange.videoId)
        .setAppVersion(BuildConfig.VERSION_NAME)
        .enableWatchLogCollector(true)
        .create()

    lateinit var mediaUIController: MediaUiController

    init {
        val builder = watchMoreRange
        seekOption.state = if (builder.startMuted) AudioStateHolder.AudioState.MUTE else AudioStatePrefs.readAudioState()
        menuOption.state = PlaybackController.PlaybackState.PAUSE
        handlerOption.state = if (expandStateHolder.state.isFullScreen) {
            PlayerUIStateHolder.PlayerUIState.FULL_SCREEN
        } else {
            PlayerUIStateHolder.PlayerUIState.NORMAL
        }
        mediaUIController = MediaUiController(this, builder.playerView, builder.completedView, builder.errorView)
        val ui = mediaUIController

        builder.screenModeController?.let {
            @Suppress("UNCHECKED_CAST")
            handlerOption.addObserver(PlayerStateObserver(it) as (PlayerUIStateHolder.PlayerUIState) -> Unit)
        }
        handlerOption.addObserver(ControlsVisibilityUpdater(this))
        handlerOption.addObserver { mode ->
            expandStateHolder.state = expandStateHolder.state.copy(isFullScreen = mode == PlayerUIStateHolder.PlayerUIState.FULL_SCREEN)
            builder.onScreenModeChanged?.invoke(mode)
        }

        menuOption.clickListeners.add(ui.playPauseListener)
        builder.playPauseButton?.setOnClickListener(MediaOptionClickListener(this, menuOption))
        seekOption.clickListeners.add(ui.muteListener)
        builder.muteButton?.setOnClickListener(MediaSeekClickListener(this, seekOption))
        builder.subtitleButton?.setOnClickListener(ui.periodicUpdate)
        builder.subtitleButton?.visibility = View.GONE
        if (builder.allowFullscreen) {
            builder.fullscreenButton?.setOnClickListener(ui.delayedHide)
        } else {
            builder.fullscreenButton?.visibility = View.GONE
        }
        speedOption.onHide(ui.visibilityListener)
        speedOption.onShow(ui.adStateListener)
        builder.replayButton?.setOnClickListener(RestartClickListener(this, 2))
        builder.errorView?.setOnClickListener(ReplayClickListener(this, 2))
        builder.retryButton?.setOnClickListener(MediaRetryClickListener(this))
        builder.watchMoreView?.setOnClickListener { builder.onWatchMoreClick?.invoke() }
        builder.watchMoreTitle?.let { builder.watchMoreTextView?.text = it }
        builder.backButton?.setOnClickListener { builder.onBackClick?.invoke() }
        fastForwardOption.onSeekBarAttached(ui.seekBarListener)
        if (builder.showControls) {
            builder.playerView.setOnClickListener(controls.playerViewClickListener)
        }
        builder.errorView?.visibility = View.GONE
        builder.completedView?.visibility = View.GONE
        builder.loadingView?.visibility = View.GONE
    }

    /** The CPPlayer2 playing now, if any. */
    val player: CPPlayer2?
        get() = mediaUIController.player

    /**
     * Plays the request in a new CPPlayer2 (any earlier one of this controller is released): from
     * the kept position when the request has none, muted or not by the sound state, with the kept
     * subtitle language.
     */
    fun play(request: PlayRequest) {
        playRequest = request
        releasePlayer()
        val builder = watchMoreRange
        val cpPlayer = CPPlayer2.Factory(context).create()
        cpPlayer.setPlayerView(builder.playerView)
        val environment = EnvironmentConfig.obtain()
        environment.vcmsEnvironmentEndPoint = ApiConfig.fromSettings().baseUrl
        cpPlayer.setEnvironConfiguration(environment)
        cpPlayer.addPlayerWatchable(collector.playerWatcher)
        cpPlayer.addPlayerWatchable(DefaultVCMSPlayerWatcher(context.applicationContext, environment.vcmsEnvironmentEndPoint, null, VCMSHelperV3Kt.obtainVCMSPlatformType(context)))
        cpPlayer.addListener(mediaUIController.playerEventListener)
        cpPlayer.addListener(viewListener)
        builder.eventListener?.let { cpPlayer.addListener(it) }
        cpPlayer.setPreventsDisplaySleepDuringVideoPlayback(builder.keepScreenOn)
        mediaUIController.player = cpPlayer

        request.playOAuth = SessionStore(context.applicationContext).getToken()
        collector.updateMyPlayInfo(
            SessionStore(context.applicationContext).getToken(),
            builder.reportId ?: request.mediaInfo?.reportId,
            builder.videoId ?: request.videoId
        )
        val state = expandStateHolder.state
        if (request.elapseSecond <= 0 && state.seekSecond > 0) {
            request.elapseSecond = state.seekSecond.toLong()
        }
        if (seekOption.state == AudioStateHolder.AudioState.MUTE) {
            request.preferAudioMute()
        }
        val language = state.subtitleLanguage
        if (!builder.showSubtitles) {
            request.preferDisableTextSubtitle()
        } else if (language != null) {
            request.preferredTextLanguage(language)
        }
        if (!builder.autoPlay) {
            request.readyToPause()
        }
        builder.posterView?.visibility = View.VISIBLE
        builder.errorView?.visibility = View.GONE
        builder.completedView?.visibility = View.GONE
        builder.loadingView?.visibility = View.VISIBLE
        cpPlayer.preparePlayerInfoAndPlay(context, request, null)
    }

    /** Pauses; a user's pause is logged (and sends the watch log). */
    fun pause(byUser: Boolean) {
        MediaUiController.setPlaybackState(mediaUIController, PlaybackController.PlaybackState.PAUSE, byUser, false, 4)
    }

    /** Plays on after a pause. */
    fun resume() {
        MediaUiController.setPlaybackState(mediaUIController, PlaybackController.PlaybackState.PLAY, false, false, 6)
    }

    /** Whether onProgress is told the position. */
    fun setNeedReportProgress(need: Boolean) {
        needReportProgress = need
    }

    /** Releases the player and stops the controls' timers; play(...) starts again. */
    open fun release() {
        FLPlayerUIStateWrapper.cancelAutoHide(stateWrapper)
        stateWrapper.animator?.cancel()
        releasePlayer()
    }

    private fun releasePlayer() {
        val cpPlayer = mediaUIController.player ?: return
        mediaUIController.player = null
        cpPlayer.removeListener(viewListener)
        cpPlayer.removeListener(mediaUIController.playerEventListener)
        watchMoreRange.eventListener?.let { cpPlayer.removeListener(it) }
        cpPlayer.release()
    }

    fun setControlsShown(shown: Boolean) {
        stateWrapper.setReplayType(
            if (shown) ContentReplayType.ShowGeneralControllers else ContentReplayType.HideGeneralControllers
        )
        applyWatchMoreState(expandStateHolder.state.expanded)
    }

    fun setControlsOffset(view: View, offset: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = offset
        view.layoutParams = params
    }

    /**
     * Opens or closes the watch-more text to its measured width (measured first, on the next
     * layout, when it is not known yet).
     */
    fun applyWatchMoreState(expanded: Boolean) {
        val textView = watchMoreRange.watchMoreTextView ?: return
        val expandedWidth = watchMoreExpandedWidth
        if (expandedWidth == null) {
            if (!measuringWatchMore) {
                measuringWatchMore = true
                @Suppress("UNCHECKED_CAST")
                val block = WatchMoreWidthCheckCoroutine(this, null) as suspend CoroutineScope.() -> Unit
                scope.launch(block = block)
            }
            return
        }
        measuringWatchMore = false
        if (watchMoreShown != expanded) {
            watchMoreShown = expanded
            watchMoreRange.onWatchMoreVisibilityChanged?.invoke(expanded)
        }
        val target = if (expanded) expandedWidth else 0
        val from = textView.layoutParams.width.takeIf { it >= 0 } ?: textView.width
        if (from == target) {
            textView.layoutParams.width = target
            textView.requestLayout()
            return
        }
        val widthAnimator = ValueAnimator.ofInt(from, target)
        widthAnimator.duration = 300L
        widthAnimator.addUpdateListener(ViewAnimationUpdateListener(WidthAnimationUpdater, textView))
        widthAnimator.start()
    }

    internal fun generalControllers(): Set<View> {
        val builder = watchMoreRange
        builder.controlsView?.let { return setOf(it) }
        return setOfNotNull(
            builder.playPauseButton, builder.rewindButton, builder.forwardButton, builder.timeBar,
            builder.playTimeView, builder.durationView, builder.fullscreenButton, builder.subtitleButton,
            builder.controlBackground, builder.mainControlContainer, builder.mediaControlContainer, builder.playTimeContainer
        )
    }

    override fun getHandlerOption(): HandlerOption = handlerOption

    override fun getMenuOption(): MenuOption = menuOption

    override fun getFastForwardOption(): FastForwardOption = fastForwardOption

    override fun getSpeedOption(): SpeedOption = speedOption

    override fun getSeekOption(): SeekOption = seekOption

    override fun getRewindOption(): RewindOption = rewindOption

    override fun getProgressCallbacks(): MediaProgressCallbacks = progressCallbacks

    override fun getPlayerControls(): AudioStatePrefs = AudioStatePrefs.INSTANCE

    override fun getWatchLogCollector(): WatchLogCollector = collector

    override fun getRetryAction(): (() -> Unit)? = watchMoreRange.onAdPauseContent

    companion object {
        /** m:ss, or h:mm:ss from an hour on. */
        @JvmStatic
        fun formatTime(second: Int): String {
            val s = second.coerceAtLeast(0)
            val hours = s / 3600
            val minutes = s % 3600 / 60
            val seconds = s % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%d:%02d", minutes, seconds)
            }
        }
    }
}
