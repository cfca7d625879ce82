/*
 * Construction runs in text order. The first init copies the page's own names into the base
 * options and merges Options, then the fields read those options, and the second init builds the
 * MediaUiController and wires every button to it. The option holders reach the MediaUiController
 * through the MediaControllerProvider getters; when their state is set, they redraw the page's
 * views. Player events come back through viewListener, progressCallbacks and adTrackListener,
 * which update the views, the page callbacks and the kept ExpandState. Each play builds a fresh
 * CPPlayer2 after releasePlayer has detached the old one, while fades, waits and the watch-more
 * measure run as coroutines in the controller's MainScope.
 */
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
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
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
import app.itempage.ViewClickDispatcher
import homepage.viewholder.MediaClickListener
import homepage.viewholder.OptionClickListener
import com.zentevia.asiaplayplayerkit.EnvironmentConfig
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.exoplayer.TrackType
import com.zentevia.asiaplayplayerkit.ima.AdCuePointInfo
import com.zentevia.asiaplayplayerkit.ima.CPIMATrackListener
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.DefaultVCMSPlayerWatcher
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import com.zentevia.calritia.BuildConfig
import com.zentevia.calritia.media.PlayerUIStateHolder as ScreenMode
import com.zentevia.vcms.corev3.VCMSHelperV3Kt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.SessionStore
import network2.ApiConfig

/**
 * The player of one page item: a CPPlayer2 (the player kit, on real ExoPlayer) shown in the page's
 * CPPlayerView and driven through a MediaUiController, with the page's controls wired from its
 * options (a WatchMoreRange: the portrait page's Builder, the landscape page's PlayerUIStateHolder,
 * the home rows' FLMediaPlayer.Builder, each under its own names): play/pause, sound (the choice is
 * kept under AUDIO_STATE), time bar and times, ±10 s, subtitles, full screen, replay, retry, poster,
 * loading and error views. The general controllers fade in on a tap and out after a while of
 * playing; the watch-more (outside) link opens while the position is in [watchMoreStart,
 * watchMoreEnd), the last fifth of the program when the page gives no range. User and player
 * actions go to the VCMS watch log of the local API host. The ExpandStateHolder keeps what outlives
 * one controller (position, subtitle language, screen mode, watch-more state), so that a page that
 * builds its player again resumes where it was.
 *
 * Call play(request) once the player view is laid out; pause(...) and release() when the item
 * goes away.
 */
open class FLPlayerUIController(
    @JvmField val watchMoreRange: WatchMoreRange,
    @JvmField val expandStateHolder: ExpandStateHolder
) : MediaControllerProvider {

    /** What a tap on the player view does (ViewClickDispatcher reads it). */
    open class Config(@JvmField val playerView: CPPlayerView) {
        /** A tap on the player view; with none, a tap shows or hides the general controllers. */
        @JvmField var onTap: (() -> Unit)? = null
        /** A tap hides the general controllers while they show or wait, and shows them otherwise. */
        @JvmField var toggleControllersOnTap: Boolean = true
    }

    /**
     * The page's views and choices for one player, under the names the controller reads. Every
     * view is optional; a control that is not given is not shown. Times are in seconds.
     */
    open class WatchMoreRange(playerView: CPPlayerView) : Config(playerView) {
        /**
         * play makes the poster and the loading visible and hides the error and completed views;
         * FastForwardOption.onPlaybackStarted hides the poster and the loading again, and
         * afterwards the loading shows only while the content is BUFFERING.
         */
        @JvmField var posterView: View? = null
        @JvmField var loadingView: View? = null
        @JvmField var errorView: View? = null
        /**
         * When null, the replay button is handed to MediaUiController as its completed view
         * instead.
         */
        @JvmField var completedView: View? = null

        @JvmField var muteButton: ImageView? = null
        /**
         * Icon resources for the two sound states; 0 leaves the button's image as it is, and only
         * its selected state (selected meaning sound on) changes.
         */
        @JvmField var soundOnIcon: Int = 0
        @JvmField var muteIcon: Int = 0

        /**
         * Selected while the playback state is PLAY, the ad's own state included.
         */
        @JvmField var playPauseButton: View? = null
        @JvmField var rewindButton: View? = null
        @JvmField var forwardButton: View? = null
        @JvmField var fullscreenButton: View? = null
        @JvmField var subtitleButton: View? = null
        @JvmField var replayButton: View? = null
        @JvmField var retryButton: View? = null

        /**
         * Position, buffer and duration are passed in whole seconds; the bar is disabled for live
         * content and when showControls is false.
         */
        @JvmField var timeBar: FLDefaultTimeBar? = null
        @JvmField var playTimeView: TextView? = null
        @JvmField var durationView: TextView? = null
        /**
         * Shown only while the bar is scrubbed, with the scrubbed time in seekTimeView.
         */
        @JvmField var seekTimeView: TextView? = null
        @JvmField var seekBarBackground: View? = null

        /** The general controllers' container, faded in and out as one. */
        @JvmField var controlsView: View? = null
        /** Bottom margin of controlsView in the normal and in the full-screen mode. */
        @JvmField var hiddenOffset: Int = 0
        @JvmField var shownOffset: Int = 0

        @JvmField var watchMoreView: View? = null
        @JvmField var watchMoreIcon: View? = null
        @JvmField var watchMoreTextView: TextView? = null
        /** Where the watch-more link is open; 0 and 0 open it over the program's last fifth. */
        @JvmField var watchMoreStart: Int = 0
        @JvmField var watchMoreEnd: Int = 0
        /**
         * Runs on a tap on watchMoreView itself; the icon gets its own open/close listener in
         * applyWatchMoreState.
         */
        @JvmField var onWatchMoreClick: (() -> Unit)? = null

        /** Moves the player between the page and the full screen; null keeps it where it is. */
        @JvmField var screenModeController: ControllerVisibilityCallback? = null
        @JvmField var onScreenModeChanged: ((ScreenMode.PlayerUIState) -> Unit)? = null
        /** Gets the subtitle languages when the subtitle button is clicked, to offer its own choice. */
        @JvmField var onSubtitleSources: ((List<String>) -> Unit)? = null
        /** The subtitle choice's widest (the screen's long side, full screen's width; no wider than the window) and its "off" item's text. */
        @JvmField var screenHeight: Int = 0
        @JvmField var subtitleOffText: String? = null

        /** Play/pause clicked while playing (a pause), with the position. */
        @JvmField var onPrimaryOptionClick: ((Int) -> Unit)? = null
        /** Play/pause clicked while paused (a play), with the position. */
        @JvmField var onSecondaryOptionClick: ((Int) -> Unit)? = null
        /** Takes over the replay button; null plays the request again (when replayEnabled). */
        @JvmField var onReplayClick: (() -> Unit)? = null
        @JvmField var retryAction: (() -> Unit)? = null
        /**
         * Gets the scrubbed position in seconds after the time bar's seek listener has handled the
         * stop.
         */
        @JvmField var onSeek: ((Int) -> Unit)? = null
        /**
         * Gets the position of each progress tick unless setNeedReportProgress(false) turned it
         * off.
         */
        @JvmField var onProgress: ((Int) -> Unit)? = null
        /** The position and the duration, every progressInterval ms while the content plays. */
        @JvmField var progressListener: ((Int, Int) -> Unit)? = null
        /** 0 takes the player kit's own progress (once a second). */
        @JvmField var progressInterval: Long = 0L
        /** The watch-more link opened (true) or closed (false). */
        @JvmField var onWatchMoreVisibilityChanged: ((Boolean) -> Unit)? = null
        /** An ad of the program starts, ends; the content goes on after its ads. */
        @JvmField var onAdStarted: ((Ad) -> Unit)? = null
        @JvmField var onAdCompleted: ((Ad) -> Unit)? = null
        @JvmField var onAllAdsCompleted: (() -> Unit)? = null
        /** Every IMA event of the program's ads, and their errors (a refused ad tag too). */
        @JvmField var onAdLog: ((AdEvent?) -> Unit)? = null
        @JvmField var onAdError: ((AdErrorEvent?) -> Unit)? = null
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

        /**
         * Given to the watch log when the controller is built and again with each request, where
         * they win over the request's own ids.
         */
        @JvmField var reportId: String? = null
        @JvmField var videoId: String? = null

        /**
         * false asks the request to be ready paused, and onVideoAutoPlay is then never called.
         */
        @JvmField var autoPlay: Boolean = true
        /**
         * At the end the content restarts from 0 instead of showing the controllers; the landscape
         * page's loopPlayback and Options.looping can only turn it on.
         */
        @JvmField var loop: Boolean = false
        /** Starts muted whatever the stored sound choice is. */
        @JvmField var startMuted: Boolean = false
        /**
         * false makes showing, hiding and the auto-hide wait do nothing, and keeps the time bar
         * disabled.
         */
        @JvmField var showControls: Boolean = true
        @JvmField var showSubtitles: Boolean = true
        /** The time bar and the times follow the playback. */
        @JvmField var showProgress: Boolean = true
        /** The sound button fades with the general controllers. */
        @JvmField var showSound: Boolean = true
        /** The watch-more link starts open. */
        @JvmField var showWatchMore: Boolean = false
        /**
         * false hides the full-screen button and gives it no listener.
         */
        @JvmField var allowFullscreen: Boolean = true
        /** The program's ads play (its ad tag); false plays the content alone. */
        @JvmField var enableAds: Boolean = true
        @JvmField var replayEnabled: Boolean = true
        /** A click on a control restarts the wait before the controllers hide. */
        @JvmField var clickResetsControls: Boolean = true
        /**
         * Passed to each new player as setPreventsDisplaySleepDuringVideoPlayback.
         */
        @JvmField var keepScreenOn: Boolean = false
        /**
         * Milliseconds from the last interaction, or from the content's start, until the
         * controllers hide.
         */
        @JvmField var autoHideMillis: Long = 3000L

        /** Copies the options a page set under its own names into the ones above. */
        internal open fun applyNames() {}
    }

    /** The portrait item page's names for the options. */
    open class Builder(playerView: CPPlayerView) : WatchMoreRange(playerView) {
        @JvmField var pageSelectedListener: ((Int) -> Unit)? = null
        @JvmField var playerStateListener: ((Int) -> Unit)? = null
        @JvmField var rangeConsumer: ((Int) -> Unit)? = null
        @JvmField var soundView: ImageView? = null
        @JvmField var soundOnRes: Int = 0
        @JvmField var soundOffRes: Int = 0
        @JvmField var errorContainer: View? = null
        @JvmField var controlPlayTime: TextView? = null
        @JvmField var controlPlayTimeTotal: TextView? = null
        @JvmField var controlTimeBar: FLDefaultTimeBar? = null
        @JvmField var controlSeekTime: TextView? = null
        @JvmField var controlSeekBarBg: View? = null
        @JvmField var outsideLinkView: View? = null
        @JvmField var outsideLinkTextView: TextView? = null
        @JvmField var outsideLinkText: CharSequence? = null
        @JvmField var soundIcon: View? = null
        @JvmField var outsideLinkClickListener: (() -> Unit)? = null
        /** The outside link opened (true) or closed (false). */
        @JvmField var programPlayCallback: ((Boolean) -> Unit)? = null
        /** Full screen (true) or in the page (false). */
        @JvmField var visibilityCallback: ((Boolean) -> Unit)? = null
        @JvmField var container: View? = null
        @JvmField var containerPlayTime: View? = null
        @JvmField var adStartedCallback: ((Ad) -> Unit)? = null
        @JvmField var adCompletedCallback: ((Ad) -> Unit)? = null
        @JvmField var adsCompletedAction: (() -> Unit)? = null
        @JvmField var adLogListener: ((AdEvent?) -> Unit)? = null
        @JvmField var adErrorLogListener: ((AdErrorEvent?) -> Unit)? = null
        /** The player draws no ad label or title of its own: the kit shows its ads, the page its title. */
        @JvmField var showAdLabel: Boolean = true
        @JvmField var showTitle: Boolean = true

        /**
         * Each page name is copied only when set (non-null, or a non-zero icon), so an option set
         * directly under its base name stays when the page leaves its own name unset.
         */
        override fun applyNames() {
            // pageSelectedListener becomes the play click and playerStateListener the pause click.
            pageSelectedListener?.let { onSecondaryOptionClick = it }
            playerStateListener?.let { onPrimaryOptionClick = it }
            rangeConsumer?.let { onVideoAutoPlay = it }
            soundView?.let { muteButton = it }
            if (soundOnRes != 0) soundOnIcon = soundOnRes
            if (soundOffRes != 0) muteIcon = soundOffRes
            errorContainer?.let { errorView = it }
            controlPlayTime?.let { playTimeView = it }
            controlPlayTimeTotal?.let { durationView = it }
            controlTimeBar?.let { timeBar = it }
            controlSeekTime?.let { seekTimeView = it }
            controlSeekBarBg?.let { seekBarBackground = it }
            outsideLinkView?.let { watchMoreView = it }
            outsideLinkTextView?.let { watchMoreTextView = it }
            outsideLinkText?.let { watchMoreTitle = it }
            soundIcon?.let { watchMoreIcon = it }
            outsideLinkClickListener?.let { onWatchMoreClick = it }
            programPlayCallback?.let { onWatchMoreVisibilityChanged = it }
            // The page's callback gets true only for FULL_SCREEN, and false for every other mode.
            visibilityCallback?.let { callback ->
                onScreenModeChanged = { callback(it == ScreenMode.PlayerUIState.FULL_SCREEN) }
            }
            container?.let { controlsView = it }
            containerPlayTime?.let { playTimeContainer = it }
            adStartedCallback?.let { onAdStarted = it }
            adCompletedCallback?.let { onAdCompleted = it }
            adsCompletedAction?.let { onAllAdsCompleted = it }
            adLogListener?.let { onAdLog = it }
            adErrorLogListener?.let { onAdError = it }
        }
    }

    /** The landscape item page's names for the options. */
    class PlayerUIStateHolder(playerView: CPPlayerView) : WatchMoreRange(playerView) {
        @JvmField var progressBar: View? = null
        @JvmField var onVideoPlay: ((Int) -> Unit)? = null
        @JvmField var onVideoPause: ((Int) -> Unit)? = null
        @JvmField var soundButton: ImageView? = null
        @JvmField var errorContainer: View? = null
        @JvmField var totalTimeView: TextView? = null
        @JvmField var watchMoreText: TextView? = null
        @JvmField var watchMoreContainer: View? = null
        @JvmField var loopPlayback: Boolean = false

        /**
         * The same rule as Builder's: a name left unset keeps the base option.
         */
        override fun applyNames() {
            progressBar?.let { loadingView = it }
            onVideoPlay?.let { onSecondaryOptionClick = it }
            onVideoPause?.let { onPrimaryOptionClick = it }
            soundButton?.let { muteButton = it }
            errorContainer?.let { errorView = it }
            totalTimeView?.let { durationView = it }
            watchMoreText?.let { watchMoreTextView = it }
            watchMoreContainer?.let { watchMoreView = it }
            // OR keeps loop on when it was already set.
            loop = loop || loopPlayback
        }
    }

    /** Options that are not views: looping and keeping the screen on while it plays. */
    open class Options : ExpandStateHolder() {
        /**
         * Merged into the options in the first init by OR, so these can turn looping and
         * keepScreenOn on but never off.
         */
        var looping = false
        var keepScreenOn = false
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
    ) {
        /**
         * For example, mask 3 keeps state's seekSecond and subtitleLanguage and takes the other
         * four from the arguments; controlsShown and menuExpanded always stay state's.
         */
        companion object {
            /**
             * Kotlin's default copy as SubtitleSelectionHandler calls it, from when the state had
             * its first six fields: bit n of mask set keeps field n of state, the later fields are
             * state's.
             */
            @JvmStatic
            fun `copy$default`(
                state: ExpandState, seekSecond: Int, subtitleLanguage: String?, isFullScreen: Boolean,
                expanded: Boolean, canAutoExpand: Boolean, canAutoCollapse: Boolean, mask: Int
            ) = state.copy(
                seekSecond = if (mask and 1 != 0) state.seekSecond else seekSecond,
                subtitleLanguage = if (mask and 2 != 0) state.subtitleLanguage else subtitleLanguage,
                isFullScreen = if (mask and 4 != 0) state.isFullScreen else isFullScreen,
                expanded = if (mask and 8 != 0) state.expanded else expanded,
                canAutoExpand = if (mask and 16 != 0) state.canAutoExpand else canAutoExpand,
                canAutoCollapse = if (mask and 32 != 0) state.canAutoCollapse else canAutoCollapse
            )
        }
    }

    /**
     * Each change replaces state with a new copy, so an ExpandState read earlier does not change.
     */
    open class ExpandStateHolder {
        @JvmField
        var state = ExpandState()

        /**
         * Replaces all eight fields at once.
         */
        fun setState(state: ExpandState) {
            this.state = state
        }

        /** A user's expand keeps the link open past its range. */
        fun expandWatchMore(byUser: Boolean) {
            // The two can-flags only ever go from true to false in these two methods;
            // setExpandEnabled is the one way back for canAutoExpand, and nothing here resets
            // canAutoCollapse.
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

        /** The watch-more link starts open. */
        fun setExpanded(expanded: Boolean) = setPanelExpanded(expanded)

        /** The watch-more link may open by itself in its range. */
        fun setExpandEnabled(enabled: Boolean) {
            state = state.copy(canAutoExpand = enabled)
        }
    }

    /**
     * Shows the player group in the page's container or the full-screen one, and turns the
     * activity to landscape while in full screen.
     */
    open class ControllerVisibilityCallback(
        private val activity: Activity,
        private val normalContainer: ViewGroup,
        private val fullScreenContainer: ViewGroup,
        private val playerGroup: View,
        private val fullScreenControls: View?
    ) {
        /**
         * Calling it twice with the same mode moves nothing, because the group is re-parented only
         * when it is not already in the target.
         */
        open fun onVisibilityChanged(fullScreen: Boolean) {
            val target = if (fullScreen) fullScreenContainer else normalContainer
            val parent = playerGroup.parent as? ViewGroup
            if (parent !== target) {
                // A view can have only one parent, so it must leave the old one before addView,
                // which would throw otherwise.
                parent?.removeView(playerGroup)
                target.addView(playerGroup)
            }
            playerGroup.visibility = View.VISIBLE
            // The full-screen container and its controls are GONE outside full screen, so they
            // take no space in the page.
            fullScreenContainer.visibility = if (fullScreen) View.VISIBLE else View.GONE
            fullScreenControls?.visibility = if (fullScreen) View.VISIBLE else View.GONE
            activity.requestedOrientation = if (fullScreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                // UNSPECIFIED hands the orientation back to the system rather than forcing
                // portrait.
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    /** The time bar's scrub events: the seek itself is SeekBarListener's. */
    object TimeBarHandler {
        /**
         * Wraps SeekBarListener, so the controller's own views follow each scrub step.
         */
        class ScrubCallbacksImpl(
            private val controller: FLPlayerUIController,
            private val seekBarListener: SeekBarListener
        ) : FLDefaultTimeBar.ScrubListener {
            override fun onScrubStart(timeBar: TimeBar?) {
                ControllerAutoHideLambda(controller).invoke()
                // While scrubbing is set, FastForwardOption.setPosition stops moving the bar, so
                // playback ticks don't pull the thumb from under the finger.
                controller.fastForwardOption.scrubbing = true
                controller.watchMoreRange.seekTimeView?.visibility = View.VISIBLE
                controller.watchMoreRange.seekBarBackground?.visibility = View.VISIBLE
                seekBarListener.onScrubStart(timeBar)
            }

            override fun onScrubMove(position: Int) {
                // Shows the scrubbed time as the finger moves, for example 75 as 1:15.
                controller.watchMoreRange.seekTimeView?.text = formatTime(position)
                seekBarListener.onScrubMove(position)
            }

            override fun onScrubStop(timeBar: TimeBar?, position: Int) {
                // Cleared before the listener seeks, so the ticks that follow move the bar again;
                // onSeek comes after the listener.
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
            // Without a mute button nothing is drawn, but the holder still stores the state.
            val button = watchMoreRange.muteButton ?: return
            val icon = if (state == AudioState.MUTE) watchMoreRange.muteIcon else watchMoreRange.soundOnIcon
            if (icon != 0) {
                button.setImageResource(icon)
            }
            button.isSelected = state == AudioState.UN_MUTE
        }
    }

    /** Screen mode. */
    inner class HandlerOption : ScreenMode()

    /** Time bar and times. */
    inner class FastForwardOption : PlaybackUiCallbacks {
        /**
         * Set by the time bar's scrub callbacks, which is why it is a public field.
         */
        @JvmField var scrubbing = false
        /**
         * The last position and duration, in seconds, kept so onPlaybackUpdated can write the
         * texts whenever it is asked.
         */
        private var positionSecond = 0
        private var durationSecond = 0
        private var scrubAdapter: TimeBarScrubAdapter? = null

        override fun onSeekBarAttached(listener: SeekBarListener) {
            // Without a time bar no adapter is made, and a later detach does nothing.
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
            // With showProgress off, the texts keep whatever they showed.
            if (!watchMoreRange.showProgress) return
            watchMoreRange.playTimeView?.text = formatTime(positionSecond)
            watchMoreRange.durationView?.text = formatTime(durationSecond)
        }

        override fun onPlaybackStarted() {
            // Also called when an ad starts playing, so an ad replaces the poster and the loading
            // as well.
            watchMoreRange.posterView?.visibility = View.GONE
            watchMoreRange.loadingView?.visibility = View.GONE
        }

        override fun setLive(isLive: Boolean) {
            // Without controls (Home's rows) the bar shows the progress only.
            watchMoreRange.timeBar?.isEnabled = !isLive && watchMoreRange.showControls
        }

        override fun setDuration(durationSecond: Int) {
            // Stored whatever showProgress is; only the bar update depends on it.
            this.durationSecond = durationSecond
            if (watchMoreRange.showProgress) watchMoreRange.timeBar?.setDuration(durationSecond.toLong())
        }

        override fun setPosition(positionSecond: Int) {
            this.positionSecond = positionSecond
            // The bar is skipped while scrubbing, but the stored position still follows the
            // player.
            if (!scrubbing && watchMoreRange.showProgress) {
                watchMoreRange.timeBar?.setPosition(positionSecond.toLong())
            }
        }

        override fun setBufferedPosition(positionSecond: Int) {
            if (watchMoreRange.showProgress) watchMoreRange.timeBar?.setBufferedPosition(positionSecond.toLong())
        }
    }

    /** The ±10 s buttons: each tap counts, the seek follows the last tap. */
    inner class SpeedOption : MediaStateCallbacks {
        override fun onHide(callback: MediaPauseCallback) {
            // Rewind gets the callback passed to onHide and forward the one passed to onShow; each
            // click first restarts the auto-hide wait.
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
            // Also feeds generalControllers, which fades the subtitle button with the others only
            // when this is true.
            hasSubtitles = visible && watchMoreRange.showSubtitles
            watchMoreRange.subtitleButton?.visibility = if (hasSubtitles) View.VISIBLE else View.GONE
            // On while the program's subtitles show (its default, or the language kept from before).
            watchMoreRange.subtitleButton?.isSelected = hasSubtitles && player?.currentSubtitleLanguage != null
        }

        override fun onSourcesChanged(list: List<String>) {
            // Set before the page's callback can take over; applySubtitleLanguage or the sheet's
            // last callback clears it again.
            expandStateHolder.setMenuExpanded(true)
            watchMoreRange.onSubtitleSources?.let { return it(list) }
            // The sheet of the languages and "off" (an empty key), the shown one checked.
            val items = arrayListOf(app.config.LocaleDialog.SelectionItem<String>("", "", watchMoreRange.subtitleOffText))
            // Each tag is shown by its display name in the device's locale, for example "en" as
            // English on an English device, with the tag as both key and value.
            list.mapTo(items) { app.config.LocaleDialog.SelectionItem(it, it, java.util.Locale.forLanguageTag(it).displayName) }
            // The sheet's width is the smaller of screenHeight and the display width; the current
            // language, or "" for off, is the checked item.
            app.config.LocaleDialog<String>(
                minOf(watchMoreRange.screenHeight, context.resources.displayMetrics.widthPixels), context.getString(com.zentevia.calritia.R.string.player_subtitles), items,
                player?.currentSubtitleLanguage ?: "", true, SubtitleSelectionHandler(this@FLPlayerUIController),
                {}, { expandStateHolder.setMenuExpanded(false) }
            ).show(context)
        }

        override fun onTrackSelected(track: TrackType) {
            // The pages offer no track list of their own.
        }
    }

    inner class Controls {
        /**
         * A MediaControlsToggleListener for this controller; the init sets ViewClickDispatcher on
         * the player view, not this listener.
         */
        @JvmField
        val playerViewClickListener: View.OnClickListener = MediaControlsToggleListener(this@FLPlayerUIController)

        /** Restarts the wait before the controllers hide. */
        fun onUserInteraction() {
            // Every call cancels the pending wait and starts a full new one.
            stateWrapper.scheduleAutoHide()
        }
    }

    /** Shows views with a fade. */
    abstract class StateWrapper {
        abstract fun show(views: Set<*>, startPosition: Float? = null, animate: Boolean = true)

        /**
         * For example, mask 6 calls show(views, null, true) whatever startPosition and animate
         * were passed.
         */
        companion object {
            /** show with the defaults that mask's bits pick (2: startPosition, 4: animate), as Java calls it. */
            @JvmStatic
            fun `show$default`(wrapper: StateWrapper, views: Set<*>, startPosition: Float?, animate: Boolean, mask: Int) =
                wrapper.show(views, if (mask and 2 != 0) null else startPosition, if (mask and 4 != 0) true else animate)
        }
    }

    /**
     * What a user's tap on the watch-more link runs besides: showActions when it opens the link,
     * hideActions when it closes it.
     */
    class PlayerActions(
        @JvmField val showActions: ArrayList<() -> Unit>?,
        @JvmField val hideActions: ArrayList<() -> Unit>?
    )

    /** The watch-more link as the user's taps see it: its view, and whether a tap first hides the general controllers. */
    class WatchMore(@JvmField val item: View, @JvmField val shouldHide: Boolean)

    /** Shows and hides the general controllers of playerState, with a fade. */
    class FLPlayerUIStateWrapper(val playerState: FLPlayerUIController) : StateWrapper() {
        /**
         * The running show or hide of the controllers; each new one cancels it first.
         */
        @JvmField var animationJob: Job? = null
        /**
         * The last animator from animateViews; the next animateViews call and release cancel it.
         */
        @JvmField var animator: ValueAnimator? = null
        /** Waits, while the controllers show, to hide them. */
        @JvmField var waitControllersJob: Job? = null
        /**
         * Run when the wait in scheduleAutoHide ends.
         */
        internal val autoHide = AutoHideTimerContinuation(this)
        private val watchMoreRange = playerState.watchMoreRange
        private val expandStateHolder = playerState.expandStateHolder

        /** The state command under ViewClickDispatcher's name. */
        fun setState(type: ContentReplayType) = setReplayType(type)

        /**
         * Launched without keeping its job, so a later show or hide of the controllers does not
         * cancel it.
         */
        override fun show(views: Set<*>, startPosition: Float?, animate: Boolean) {
            @Suppress("UNCHECKED_CAST")
            val block = ShowControllersCoroutine(views as Set<View>, this, animate, startPosition, 0L, 250L, null, false, null)
                as suspend CoroutineScope.() -> Unit
            playerState.scope.launch(block = block)
        }

        fun setReplayType(type: ContentReplayType) {
            when (type) {
                ContentReplayType.ShowGeneralControllers -> showControllers(true)
                ContentReplayType.HideGeneralControllers -> hideControllers(true)
                // On a replay, the end and error views go and the controllers show at once,
                // without a fade.
                ContentReplayType.ContentReplay -> {
                    playerState.mediaUIController.completedView?.visibility = View.GONE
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
            // With autoHideMillis 3000, taps at 0 s and 2 s hide the controllers at 5 s, because
            // the second call cancels the first wait; with showControls off, the old wait is still
            // cancelled and no new one starts.
            waitControllersJob?.cancel()
            if (watchMoreRange.showControls) {
                waitControllersJob = playerState.scope.launch {
                    delay(watchMoreRange.autoHideMillis)
                    autoHide.run()
                }
            }
        }

        private fun showControllers(animate: Boolean) {
            // With showControls off everything stays as it is, including the kept controlsShown.
            if (!watchMoreRange.showControls) return
            cancelAutoHide(this)
            animationJob?.cancel()
            // Recorded before the fade starts, so a controller built for the same item meanwhile
            // sees the new value.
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
            // Cancelled even when views is empty, so a call with no views still stops the previous
            // fade.
            animator?.cancel()
            if (views.isEmpty()) return null
            if (!animate) {
                // Without a fade the callbacks run synchronously, onEnd with true, and no animator
                // is returned.
                onStart()
                views.forEach { it.alpha = targetAlpha }
                onEnd(true)
                return null
            }
            val first = views[0]
            // Starts from startPosition or else from the first view's current alpha, so a fade
            // cancelled at 0.4 resumes from 0.4; all views then take the same value.
            val valueAnimator = ValueAnimator.ofFloat(startPosition ?: first.alpha, targetAlpha)
            valueAnimator.startDelay = delay
            valueAnimator.duration = duration
            // The views are copied into a new list for the updater, so later changes to the
            // caller's list don't affect this fade.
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
                wrapper.waitControllersJob?.cancel()
            }
        }
    }

    init {
        // Runs before every property initializer below, since Kotlin runs init blocks and
        // initializers in text order; the page's names must be copied before the options are read.
        watchMoreRange.applyNames()
        (expandStateHolder as? Options)?.let {
            watchMoreRange.loop = watchMoreRange.loop || it.looping
            watchMoreRange.keepScreenOn = watchMoreRange.keepScreenOn || it.keepScreenOn
        }
    }

    /**
     * Used for the player and the subtitle sheet, and through applicationContext for the watch log
     * and the session token.
     */
    private val context: Context = watchMoreRange.playerView.context
    /**
     * A main-looper handler that runs only progressTicker.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Fades, waits and the watch-more coroutines run here, on the main thread.
     */
    internal val scope = MainScope()
    /**
     * Gates onProgress only; progressListener keeps getting ticks.
     */
    private var needReportProgress = true

    @JvmField val stateWrapper = FLPlayerUIStateWrapper(this)
    @JvmField val controls = Controls()
    /** The same options, controls and state holder under the names some pages use. */
    @JvmField val uiState: WatchMoreRange = watchMoreRange
    @JvmField val controller: Controls = controls
    @JvmField val expandState: ExpandStateHolder = expandStateHolder
    @JvmField val config: Config = watchMoreRange
    /** The watch-more link, and what a user's tap on its icon runs: it opens or closes the link for good. */
    @JvmField val watchMore: WatchMore? = watchMoreRange.watchMoreView?.let { WatchMore(it, true) }
    /**
     * The user's taps on the icon: opening first clears canAutoCollapse, closing first clears
     * canAutoExpand, and only then is the view updated.
     */
    private val watchMoreActions = PlayerActions(
        arrayListOf({ expandStateHolder.expandWatchMore(true); applyWatchMoreState(true) }),
        arrayListOf({ expandStateHolder.collapseWatchMore(true); applyWatchMoreState(false) })
    )
    /** The page gives no watch-more range: it is the program's last fifth. */
    private val watchMoreRangeFromDuration = watchMoreRange.watchMoreEnd <= 0
    /**
     * Set by RewindOption.onVisibilityChanged; decides whether the subtitle button is among the
     * faded controllers.
     */
    private var hasSubtitles = false
    @JvmField var playRequest: PlayRequest? = null
    /**
     * The width of the open watch-more text; while it is null, applyWatchMoreState only starts the
     * measure.
     */
    @JvmField var watchMoreExpandedWidth: Int? = null
    /**
     * Keeps a second measure from starting while one waits for layout.
     */
    private var measuringWatchMore = false
    /**
     * null before the first apply, so the first apply always tells onWatchMoreVisibilityChanged,
     * even when the value is false.
     */
    private var watchMoreShown: Boolean? = null

    /**
     * The content's latest state from viewListener, starting at IDLE.
     */
    @JvmField var playState: PlayBackAndPlayState = PlayBackAndPlayState.IDLE

    /**
     * Their first state is set in the second init, and each redraws its views on every assignment.
     */
    private val menuOption = MenuOption()
    private val seekOption = SeekOption()
    private val handlerOption = HandlerOption()
    internal val fastForwardOption = FastForwardOption()
    private val speedOption = SpeedOption()
    private val rewindOption = RewindOption()

    private val progressCallbacks = object : MediaProgressCallbacks {
        override fun onComplete() {
            // The end of the content shows the controllers with a fade.
            stateWrapper.setReplayType(ContentReplayType.ShowGeneralControllers)
        }

        override fun onProgress(position: Int, duration: Int) {
            // Kept on every tick, so play can resume from here when the next request has no
            // position.
            expandStateHolder.state = expandStateHolder.state.copy(seekSecond = position)
            if (needReportProgress) {
                watchMoreRange.onProgress?.invoke(position)
            }
            // When the page gives no range, a 601 s program opens the link at 601 * 4 / 5 = 480 s
            // and closes it at 601 s; the range follows the duration on every tick.
            if (watchMoreRangeFromDuration && duration > 0) {
                watchMoreRange.watchMoreStart = duration * 4 / 5
                watchMoreRange.watchMoreEnd = duration
            }
            // When a ticker interval is set, only the ticker tells progressListener, so it is not
            // told twice.
            if (watchMoreRange.progressInterval <= 0) {
                watchMoreRange.progressListener?.invoke(position, duration)
            }
            updateWatchMore(position)
        }
    }

    /** Opens or closes the watch-more link for the position, in its range or past it. */
    private fun updateWatchMore(position: Int) {
        // The link opens and closes through its text, so without a text view the ticks change
        // nothing.
        if (watchMoreRange.watchMoreTextView != null) {
            @Suppress("UNCHECKED_CAST")
            val block = TimeUpdateCoroutine(this@FLPlayerUIController, position, null) as suspend CoroutineScope.() -> Unit
            // One coroutine per tick, launched on the controller's scope with that tick's
            // position.
            scope.launch(block = block)
        }
    }

    /** The views that follow the player's own state. */
    private val viewListener = object : CPPlayerStateBasePlayerListener() {
        /** An ad ended since the content last came back (a refused ad request resumes it with none). */
        private var adEnded = false

        override fun onContentPlayBackAndPlayStateChanged(playbackAndPlayState: PlayBackAndPlayState) {
            // Stored before the loading view is updated; the loading shows only in BUFFERING.
            playState = playbackAndPlayState
            watchMoreRange.loadingView?.visibility =
                if (playbackAndPlayState == PlayBackAndPlayState.BUFFERING) View.VISIBLE else View.GONE
        }

        override fun onContentReadyToPlay() {
            // Mutes the player itself when the sound state is MUTE, on top of the request's
            // preferAudioMute in play.
            if (seekOption.state == AudioStateHolder.AudioState.MUTE) {
                mediaUIController.player?.mute(true)
            }
        }

        override fun onContentStartToPlay() {
            if (watchMoreRange.autoPlay) {
                // The position in whole seconds, or 0 when there is no player.
                watchMoreRange.onVideoAutoPlay?.invoke(mediaUIController.player?.getCurrentPositionSecond()?.toInt() ?: 0)
            }
            watchMoreRange.errorView?.visibility = View.GONE
            mediaUIController.completedView?.visibility = View.GONE
            // The controllers hide after the wait, counted from the content's start.
            stateWrapper.scheduleAutoHide()
        }

        override fun onContentCompleted() {
            if (watchMoreRange.loop) {
                // The round ends at its range's end, which its once-a-second ticks don't reach.
                updateWatchMore(watchMoreRange.watchMoreEnd)
                mediaUIController.completedView?.visibility = View.GONE
                // Restarts without showing the controllers; the completed view stays hidden for
                // the next round.
                mediaUIController.seekTo(0)
            } else {
                // Without loop, the end shows the controllers with a fade, as onComplete does.
                stateWrapper.setReplayType(ContentReplayType.ShowGeneralControllers)
            }
        }

        override fun onContentPlayerError(errorCode: String, errorMessage: String, throwable: Throwable?) {
            // The error view went to MediaUiController at construction; this listener only hides
            // the loading.
            watchMoreRange.loadingView?.visibility = View.GONE
        }

        override fun onAdReadyToStartPlay(ad: Ad?) {
            // Null ads are not passed on.
            ad?.let { watchMoreRange.onAdStarted?.invoke(it) }
        }

        /** The play/pause button shows the ad's own state while it plays; the ad shows in place of the poster and the loading. */
        override fun onAdIsPlayingChanged(ad: Ad?, isPlaying: Boolean) {
            // Only the start of playing counts; pauses come as onAdPause.
            if (!isPlaying) return
            menuOption.state = PlaybackController.PlaybackState.PLAY
            fastForwardOption.onPlaybackStarted()
        }

        override fun onAdPause(ad: Ad?) {
            menuOption.state = PlaybackController.PlaybackState.PAUSE
        }

        override fun onAdEnd(ad: Ad?) {
            // Two ads in one break give two onAdCompleted calls and, when the content returns, one
            // onAllAdsCompleted.
            adEnded = true
            ad?.let { watchMoreRange.onAdCompleted?.invoke(it) }
        }

        override fun onAdResumeToContent() {
            if (adEnded) watchMoreRange.onAllAdsCompleted?.invoke()
            // Reset at every return, so the next break is counted on its own.
            adEnded = false
        }
    }

    /** The program's IMA events and errors, for the page's ad logs. */
    private val adTrackListener = object : CPIMATrackListener {
        override fun onAdEvent(adEvent: AdEvent?) {
            // Every event is passed on, null included.
            watchMoreRange.onAdLog?.invoke(adEvent)
        }

        override fun onAdError(adErrorEvent: AdErrorEvent?) {
            watchMoreRange.onAdError?.invoke(adErrorEvent)
        }

        // Cue points are ignored here.
        override fun onAdLoadReady(adCuePointInfo: AdCuePointInfo?) {}

        override fun onAdTagLoadError(adErrorEvent: AdErrorEvent?) {
            // A tag that fails to load reaches the same onAdError as a playing ad's error.
            watchMoreRange.onAdError?.invoke(adErrorEvent)
        }
    }

    /** Tells progressListener the position every progressInterval ms while the content plays. */
    private val progressTicker: Runnable = object : Runnable {
        override fun run() {
            // Without a player the ticker returns without posting itself again, so it stops until
            // the next play.
            val cpPlayer = mediaUIController.player ?: return
            // Ads and pauses skip the call but keep the ticker going.
            if (cpPlayer.isPlaying() && !cpPlayer.isPlayingAd()) {
                watchMoreRange.progressListener?.invoke(
                    cpPlayer.getCurrentPositionSecond().toInt(), cpPlayer.getDurationSecond().toInt()
                )
            }
            // With 500 ms, the listener runs about twice a second with whole seconds, so the same
            // position may come twice.
            handler.postDelayed(this, watchMoreRange.progressInterval)
        }
    }

    /**
     * Built once per controller: the VCMS URL and the session token are read at construction, and
     * play updates the token and the ids for each request.
     */
    private val collector: WatchLogCollector = WatchLogCollector.WatchLogCollectorBuilder()
        .setContext(context.applicationContext)
        .setVCMSEnvironmentSiteURL(ApiConfig.fromSettings().vcmsBaseUrl)
        .setPlayToken(SessionStore(context.applicationContext).getToken())
        .setReportId(watchMoreRange.reportId)
        .setVideoId(watchMoreRange.videoId)
        .setAppVersion(BuildConfig.VERSION_NAME)
        .enableWatchLogCollector(true)
        .create()

    /**
     * Set in the next init; player, play and the provider's users all read it.
     */
    lateinit var mediaUIController: MediaUiController

    init {
        val builder = watchMoreRange
        // startMuted wins over the stored choice, and setting the state also draws the mute
        // button.
        seekOption.state = if (builder.startMuted) AudioStateHolder.AudioState.MUTE else AudioStatePrefs.readAudioState()
        // Starts at PAUSE, so the play/pause button is drawn unselected.
        menuOption.state = PlaybackController.PlaybackState.PAUSE
        // A full-screen state kept from an earlier controller of the item starts this one in full
        // screen.
        handlerOption.state = if (expandStateHolder.state.isFullScreen) {
            ScreenMode.PlayerUIState.FULL_SCREEN
        } else {
            ScreenMode.PlayerUIState.NORMAL
        }
        // With no completed view of its own, the page's replay button shows when the content ends.
        mediaUIController = MediaUiController(this, builder.playerView, builder.completedView ?: builder.replayButton, builder.errorView)
        val ui = mediaUIController

        builder.screenModeController?.let {
            @Suppress("UNCHECKED_CAST")
            handlerOption.addObserver(PlayerStateObserver(it) as (ScreenMode.PlayerUIState) -> Unit)
            // The group shows in the starting mode's container, before any mode change.
            it.onVisibilityChanged(handlerOption.state == ScreenMode.PlayerUIState.FULL_SCREEN)
        }
        handlerOption.addObserver(ControlsVisibilityUpdater(this))
        // isFullScreen is kept, so the next controller of the item starts in the same mode.
        handlerOption.addObserver { mode ->
            expandStateHolder.state = expandStateHolder.state.copy(isFullScreen = mode == ScreenMode.PlayerUIState.FULL_SCREEN)
            builder.onScreenModeChanged?.invoke(mode)
        }

        // The button's click goes through MediaOptionClickListener with menuOption, whose
        // listeners now include MediaUiController's play/pause.
        menuOption.clickListeners.add(ui.playPauseListener)
        builder.playPauseButton?.setOnClickListener(MediaOptionClickListener(this, menuOption))
        // The same pattern for the sound button: SeekOption's listeners include
        // MediaUiController's mute listener.
        seekOption.clickListeners.add(ui.muteListener)
        builder.muteButton?.setOnClickListener(MediaSeekClickListener(this, seekOption))
        builder.subtitleButton?.setOnClickListener(ui.periodicUpdate)
        // Hidden until RewindOption.onVisibilityChanged finds subtitles.
        builder.subtitleButton?.visibility = View.GONE
        if (builder.allowFullscreen) {
            builder.fullscreenButton?.setOnClickListener(ui.delayedHide)
        } else {
            builder.fullscreenButton?.visibility = View.GONE
        }
        // Rewind is bound to ui.visibilityListener and forward to ui.adStateListener.
        speedOption.onHide(ui.visibilityListener)
        speedOption.onShow(ui.adStateListener)
        builder.replayButton?.setOnClickListener(RestartClickListener(this, 2))
        builder.errorView?.setOnClickListener(ReplayClickListener(this, 2))
        builder.retryButton?.setOnClickListener(MediaRetryClickListener(this))
        // With no onWatchMoreClick set, a tap on the link does nothing.
        builder.watchMoreView?.setOnClickListener { builder.onWatchMoreClick?.invoke() }
        builder.watchMoreTitle?.let { builder.watchMoreTextView?.text = it }
        builder.watchMoreView?.let {
            // The link shows as its icon, and opens to its text in its range.
            it.visibility = View.VISIBLE
            builder.watchMoreIcon?.visibility = View.VISIBLE
            // showWatchMore only ever opens the link, so a link kept open by an earlier controller
            // stays open even when it is false.
            if (builder.showWatchMore) expandStateHolder.setExpanded(true)
            // Applies the kept state at once, which on the first call starts the width measure.
            applyWatchMoreState(expandStateHolder.state.expanded)
        }
        builder.backButton?.setOnClickListener { builder.onBackClick?.invoke() }
        // Attached once, for the controller's whole life.
        fastForwardOption.onSeekBarAttached(ui.seekBarListener)
        builder.playerView.setOnClickListener(ViewClickDispatcher(this, 2))
        // Every status view starts hidden; play shows the poster and the loading.
        builder.errorView?.visibility = View.GONE
        ui.completedView?.visibility = View.GONE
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
        // Set before the old player goes, so playback reads the new request at once.
        playRequest = request
        // The previous player of this controller is detached and released first, so the controller
        // holds one player at a time.
        releasePlayer()
        val builder = watchMoreRange
        val cpPlayer = CPPlayer2.Factory(context).create()
        cpPlayer.setPlayerView(builder.playerView)
        // The endpoint comes from the settings at each play, so a changed environment applies to
        // the next play.
        val environment = EnvironmentConfig.obtain()
        environment.vcmsEnvironmentEndPoint = ApiConfig.fromSettings().vcmsBaseUrl
        cpPlayer.setEnvironConfiguration(environment)
        // Two watchers, this controller's collector and the VCMS watcher, both fed by the same
        // player.
        cpPlayer.addPlayerWatchable(collector.playerWatcher)
        cpPlayer.addPlayerWatchable(DefaultVCMSPlayerWatcher(context.applicationContext, environment.vcmsEnvironmentEndPoint, null, VCMSHelperV3Kt.obtainVCMSPlatformType(context)))
        cpPlayer.addListener(mediaUIController.playerEventListener)
        cpPlayer.addListener(viewListener)
        cpPlayer.setCpIMATrackListener(adTrackListener)
        cpPlayer.setPreventsDisplaySleepDuringVideoPlayback(builder.keepScreenOn)
        // Assigned before prepare, so the listeners, which read mediaUIController.player, find it
        // when the first events come.
        mediaUIController.player = cpPlayer

        // The token is read again at each play, so a login since construction is used.
        request.playOAuth = SessionStore(context.applicationContext).getToken()
        collector.updateMyPlayInfo(
            request.playOAuth,
            builder.reportId ?: request.mediaInfo?.reportId,
            builder.videoId ?: request.videoId
        )
        val state = expandStateHolder.state
        // The request's own position wins; a request at 0 with 125 s kept starts at 125 s.
        if (request.elapseSecond <= 0 && state.seekSecond > 0) {
            request.elapseSecond = state.seekSecond.toLong()
        }
        // Follows the sound state; onContentReadyToPlay mutes again once the content is ready.
        if (seekOption.state == AudioStateHolder.AudioState.MUTE) {
            request.preferAudioMute()
        }
        val language = state.subtitleLanguage
        // With showSubtitles off, text is disabled whatever language was kept.
        if (!builder.showSubtitles) {
            request.preferDisableTextSubtitle()
        } else if (language != null) {
            request.preferredTextLanguage(language)
        }
        if (!builder.autoPlay) {
            request.readyToPause()
        }
        if (!builder.enableAds) {
            // An empty ad tag plays the content alone (the media info's own tag is not taken).
            request.withAdTagUrl("")
        }
        // The status views are reset for the new request before it prepares.
        builder.posterView?.visibility = View.VISIBLE
        builder.errorView?.visibility = View.GONE
        mediaUIController.completedView?.visibility = View.GONE
        builder.loadingView?.visibility = View.VISIBLE
        if (builder.progressInterval > 0) {
            // The first tick comes one interval after play, not at once.
            handler.postDelayed(progressTicker, builder.progressInterval)
        }
        cpPlayer.preparePlayerInfoAndPlay(context, request, null)
    }

    /** Plays the request (the landscape page's name for play). */
    fun setPlayRequest(request: PlayRequest) = play(request)

    /** The media UI controller, under the name the landscape page reads. */
    val mediaUiController: MediaUiController
        get() = mediaUIController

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
        // Only onProgress is gated; progressListener keeps getting ticks.
        needReportProgress = need
    }

    /** Releases the player and stops the controls' timers; play(...) starts again. */
    open fun release() {
        // The pending auto-hide and the last animator stop before the player goes, and the
        // controller can play again afterwards.
        FLPlayerUIStateWrapper.cancelAutoHide(stateWrapper)
        stateWrapper.animator?.cancel()
        releasePlayer()
    }

    private fun releasePlayer() {
        // The ticker is removed even when there is no player.
        handler.removeCallbacks(progressTicker)
        val cpPlayer = mediaUIController.player ?: return
        // Cleared before release, and the listeners are removed, so events the old player sends
        // while releasing are not delivered to this controller.
        mediaUIController.player = null
        cpPlayer.removeListener(viewListener)
        cpPlayer.removeListener(mediaUIController.playerEventListener)
        cpPlayer.setCpIMATrackListener(null)
        cpPlayer.release()
    }

    fun setControlsShown(shown: Boolean) {
        stateWrapper.setReplayType(
            if (shown) ContentReplayType.ShowGeneralControllers else ContentReplayType.HideGeneralControllers
        )
        // The watch-more link is redrawn with the kept expanded state after the controllers
        // change.
        applyWatchMoreState(expandStateHolder.state.expanded)
    }

    fun setControlsOffset(view: View, offset: Int) {
        // Views without margin layout params are left as they are.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = offset
        view.layoutParams = params
    }

    /**
     * Opens or closes the watch-more text to its measured width (measured first, on the next
     * layout, when it is not known yet).
     */
    fun applyWatchMoreState(expanded: Boolean) {
        // Without a text view nothing changes, and onWatchMoreVisibilityChanged is not called.
        val textView = watchMoreRange.watchMoreTextView ?: return
        val expandedWidth = watchMoreExpandedWidth
        if (expandedWidth == null) {
            if (!measuringWatchMore) {
                measuringWatchMore = true
                @Suppress("UNCHECKED_CAST")
                val block = WatchMoreWidthCheckCoroutine(this, null) as suspend CoroutineScope.() -> Unit
                // UNDISPATCHED runs the measure coroutine at once, up to its first suspension,
                // before the layout below is requested.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
                // The text is measured on its next layout, which nothing else may ask for.
                textView.post(textView::requestLayout)
            }
            // This call does not apply expanded; it only starts the measure.
            return
        }
        measuringWatchMore = false
        // A tap on the icon closes the open link and opens the closed one.
        watchMoreRange.watchMoreIcon?.setOnClickListener(
            if (expanded) OptionClickListener(2, this, watchMoreActions) else MediaClickListener(2, this, watchMoreActions)
        )
        // Told only on a change, so repeated applies of the same state stay silent.
        if (watchMoreShown != expanded) {
            watchMoreShown = expanded
            watchMoreRange.onWatchMoreVisibilityChanged?.invoke(expanded)
        }
        val target = if (expanded) expandedWidth else 0
        // A fixed width in layoutParams is the start; MATCH_PARENT and WRAP_CONTENT are negative,
        // so WRAP_CONTENT (-2) falls back to the view's current width.
        val from = textView.layoutParams.width.takeIf { it >= 0 } ?: textView.width
        // Already at the target: the width is set without an animation.
        if (from == target) {
            textView.layoutParams.width = target
            textView.requestLayout()
            return
        }
        // A 300 ms width animation through WidthAnimationUpdater.
        val widthAnimator = ValueAnimator.ofInt(from, target)
        widthAnimator.duration = 300L
        widthAnimator.addUpdateListener(ViewAnimationUpdateListener(WidthAnimationUpdater, textView))
        widthAnimator.start()
    }

    internal fun generalControllers(): Set<View> {
        val builder = watchMoreRange
        // A container given by the page fades alone, in place of the single controls.
        builder.controlsView?.let { return setOf(it) }
        // The subtitle button shows with the others only when the program has subtitles.
        return setOfNotNull(
            builder.playPauseButton, builder.rewindButton, builder.forwardButton, builder.timeBar,
            builder.playTimeView, builder.durationView, builder.fullscreenButton, builder.subtitleButton?.takeIf { hasSubtitles },
            builder.controlBackground, builder.mainControlContainer, builder.mediaControlContainer, builder.playTimeContainer,
            builder.muteButton?.takeIf { builder.showSound }
        )
    }

    /**
     * The provider's getters hand out the same holders, listeners and collector for the
     * controller's whole life.
     */
    override fun getHandlerOption(): HandlerOption = handlerOption

    override fun getMenuOption(): MenuOption = menuOption

    override fun getFastForwardOption(): FastForwardOption = fastForwardOption

    override fun getSpeedOption(): SpeedOption = speedOption

    override fun getSeekOption(): SeekOption = seekOption

    override fun getRewindOption(): RewindOption = rewindOption

    override fun getProgressCallbacks(): MediaProgressCallbacks = progressCallbacks

    /**
     * AudioStatePrefs.INSTANCE is shared by every controller, and so is the stored sound choice.
     */
    override fun getPlayerControls(): AudioStatePrefs = AudioStatePrefs.INSTANCE

    override fun getWatchLogCollector(): WatchLogCollector = collector

    /**
     * null when the page set no onAdPauseContent.
     */
    override fun getAdPauseContentAction(): (() -> Unit)? = watchMoreRange.onAdPauseContent

    companion object {
        /** A subtitle choice was made (SubtitleSelectionHandler): the sheet is closed, the button shows the choice. */
        @JvmStatic
        fun applySubtitleLanguage(controller: FLPlayerUIController, language: String?) {
            // Only the sheet state and the button change here; this method sets neither the kept
            // language nor the player's track.
            controller.expandStateHolder.setMenuExpanded(false)
            // The subtitle button shows whether subtitles are on.
            controller.watchMoreRange.subtitleButton?.isSelected = !language.isNullOrEmpty()
        }

        /** m:ss, or h:mm:ss from an hour on. */
        @JvmStatic
        fun formatTime(second: Int): String {
            // Negative seconds show as 0:00.
            val s = second.coerceAtLeast(0)
            val hours = s / 3600
            val minutes = s % 3600 / 60
            val seconds = s % 60
            // 75 gives 1:15, 605 gives 10:05 and 3725 gives 1:02:05; minutes are padded to two
            // digits only when hours show.
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%d:%02d", minutes, seconds)
            }
        }
    }
}
