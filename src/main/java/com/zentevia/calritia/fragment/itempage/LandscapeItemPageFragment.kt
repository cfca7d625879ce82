/*
 * Shows one program's item page in a landscape layout: a player area at the top, a detail block
 * with label tabs tied to a ViewPager2, and a bottom sheet that holds the description, hashtags
 * and an outside link. onCreate counts page openings in preferences and decides whether the banner
 * shows. onCreateView inflates the binding and copies its views into fields. A view-lifecycle
 * observer then wires adapters and listeners, observes the view model's programPage and
 * labelItems, and starts the load once per view model. Helpers built with this fragment
 * (ItemPageActions, the tab listeners, the binders) receive it as an argument, and bindPlayer must
 * run before renderPlayerView so the play request reaches a live controller.
 */
package com.zentevia.calritia.fragment.itempage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.Channel
import com.zentevia.calritia.api.model.ExternalLinks
import com.zentevia.calritia.media.FLPlayerUIController
import com.zentevia.calritia.media.MediaUiController
import com.zentevia.calritia.media.PlayerUIStateHolder
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel
import com.zentevia.calritia.widget.AutoDividerLinearLayout
import com.zentevia.calritia.widget.AutoLinkTextView
import com.zentevia.calritia.widget.FlowItemsContainerLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import app.calritia.itempage.LabelPageAdapter
import analytics.AnalyticsEvent
import analytics.ContentEventTracker
import app.itempage.binder.ProgramBinder
import app.databinding.ApiErrorBinding
import databinding.FragmentLandscapeItemPageBinding
import disposable.ThunkDisposable
import image.ImageLoader
import app.itempage.ItemPageActions
import app.itempage.LabelListBinder
import app.itempage.LandscapeItemPageArgs
import app.itempage.LandscapeLifecycleObserver
import app.itempage.ProgramDetailBinder
import app.itempage.TabSelectionListener
import app.itempage.TabsPageChangeListener
import app.nativead.NativeAdLoader
import params.EventParams
import playback.PlayRequestFactory
import deeplink.DeepLinkPatterns
import share.ShareHelper
import app.config.AdConfigProvider
import app.config.Logger
import util.PreferenceHelper
import app.config.ScreenUtils
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.calritia.viewmodelsupport.LandscapeMainResourceLoader
import app.itempage.LandscapeItemPageBase

/**
 * The lateinit view fields below are assigned in onCreateView, so reading any of them before that
 * throws; they are reassigned each time the view is rebuilt.
 */
class LandscapeItemPageFragment : LandscapeItemPageBase() {
    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
        const val CLASS_INIT_MARKER = 0
    }

    /**
     * Scoped to the fragment by viewModels(), so it outlives view rebuilds; it holds the media
     * player state, the programPage and labelItems streams and the initialLoadDone flag used
     * below.
     */
    val viewModel: LandscapeItemPageViewModel by viewModels()
    private lateinit var adGroupTop: FrameLayout
    lateinit var videoTitleTop: AppCompatTextView
    lateinit var videoShareTop: AppCompatImageView
    lateinit var tabsPager: ViewPager2
    lateinit var videoAvatarTop: AppCompatImageView
    lateinit var videoAuthorTop: AppCompatTextView
    lateinit var videoViewsTop: AppCompatTextView
    lateinit var videoDaysCountTop: AppCompatTextView
    lateinit var showMoreTop: AppCompatTextView
    lateinit var videoInfoContainerTop: AutoDividerLinearLayout
    lateinit var videoDetailContentGroupTop: ConstraintLayout
    lateinit var labelList: TabLayout

    lateinit var emptyPageGroup: ConstraintLayout
    /**
     * Root of the bottom detail group; its CoordinatorLayout behavior is read as a
     * BottomSheetBehavior by collapseBottomSheet and expandBottomSheet.
     */
    private lateinit var groupBottom: ConstraintLayout
    lateinit var videoAvatarBottom: AppCompatImageView
    lateinit var videoAuthorBottom: AppCompatTextView
    lateinit var videoViewsBottom: AppCompatTextView
    lateinit var videoDaysCountBottom: AppCompatTextView
    private lateinit var showMoreBottom: AppCompatTextView
    lateinit var videoInfoContainerBottom: AutoDividerLinearLayout
    private lateinit var viewCloseBottom: AppCompatImageView
    lateinit var bottomVideoTitle: AppCompatTextView
    lateinit var bottomVideoShare: AppCompatImageView
    /**
     * Cached copy of adGroupTop's visibility, seeded from the inflated layout in onCreateView;
     * setAdGroupVisible compares against it to skip redundant changes.
     */
    private var adGroupVisible = false
    lateinit var videoDescription: AutoLinkTextView
    lateinit var skeletonLayout: ShimmerFrameLayout
    lateinit var videoItemSkeletonLayout: ShimmerFrameLayout
    lateinit var videoHashtags: FlowItemsContainerLayout
    /**
     * Disposed in onDestroyView when set.
     */
    private var disposable: ThunkDisposable? = null
    lateinit var bottomVideoOutsideLink: AppCompatTextView
    @JvmField
    var binding: FragmentLandscapeItemPageBinding? = null
    lateinit var rootView: FrameLayout
    private var pageErrorView: ApiErrorBinding? = null

    @Inject
    lateinit var nativeAdsRepository: NativeAdLoader
    /**
     * Created once and kept across view rebuilds; each new tabsPager gets this same adapter.
     */
    private var nativeAdsAdapter: LabelPageAdapter? = null
    private var labelTabListener: TabSelectionListener? = null
    private var tabsPageChangeCallback: TabsPageChangeListener? = null
    /**
     * The last request built by renderPlayerView; releasePlayer clears it.
     */
    private var playRequest: PlayRequest? = null

    @JvmField
    val backPressedCallback = lazy { LandscapeBackCallback(this) }
    @JvmField
    var mediaPlayerController: FLPlayerUIController? = null

    /**
     * Measured in applyWindowInsets and reused to restore the root padding when the player leaves
     * full screen.
     */
    private var statusBarHeight = 0
    @JvmField
    var navigationBarHeight = 0
    /**
     * Supplies resourceId and playPosition to each LandscapeMainResourceLoader.
     */
    private val args: LandscapeItemPageArgs by navArgs()

    @Inject
    lateinit var analyticsTrackingHelper: ContentEventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = this.viewModel

        // The opening counter goes up by one on every creation; with no preferences object,
        // nothing is counted and the banner check below reads 0.
        val preferences = PreferenceHelper.getInstance().getPreferences()
        if (preferences != null) {
            val openCount = preferences.getInt("ITEM_PAGE_OPEN", 0)
            preferences.edit().putInt("ITEM_PAGE_OPEN", openCount + 1)?.apply()
        }

        var shouldDisplayBanner = false
        val banner = AdConfigProvider.getBanner()
        if (banner != null && !banner.videoPageAdUnitId.isNullOrEmpty()) {
            // Reads back the count just written, so the current opening is included.
            val openTime = PreferenceHelper.getInstance().getPreferences()?.getInt("ITEM_PAGE_OPEN", 0) ?: 0
            // A missing or negative videoPageDisplay counts as 0. Example: divisor 2 with openTime
            // 3 gives 3 % 3 = 0, so the banner shows; openTime 4 gives 1, so it does not.
            val itemPageDivisor = AdConfigProvider.getBanner()?.videoPageDisplay?.takeIf { it >= 0 } ?: 0

            // The banner shows on every (divisor + 1)-th opening, or always when the divisor is 0
            shouldDisplayBanner =
                itemPageDivisor == 0 || 0 == (openTime % (1 + itemPageDivisor))
        }

        // Stays false when there is no banner config or its videoPageAdUnitId is null or empty.
        viewModel.dirty = shouldDisplayBanner
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment returns the root and the
        // framework attaches it.
        val binding = FragmentLandscapeItemPageBinding
            .inflate(inflater, container, false)
        this.binding = binding
        this.rootView = binding.root
        // Must come after rootView is set, since it pads that view; with no activity attached it
        // returns early and both heights stay 0.
        applyWindowInsets()


        this.videoTitleTop = binding.itemVideoTitle
        this.videoDetailContentGroupTop = binding.itemDetailContentGroup
        this.adGroupTop = binding.itemAdsGroup
        // Seeds the cached flag from the layout's initial visibility.
        this.adGroupVisible = adGroupTop.visibility == View.VISIBLE
        this.videoShareTop = binding.itemVideoShare
        this.videoAvatarTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoAvatar
        this.videoAuthorTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoAuthor
        this.videoViewsTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoViews
        this.videoDaysCountTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoDaysCount
        this.showMoreTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoShowMore
        this.videoInfoContainerTop = binding.itemLandscapeItemPageVideoInfoItems.itemVideoInfoContainer
        this.tabsPager = binding.tabsPager
        this.labelList = binding.itemVideoLabels


        this.emptyPageGroup = binding.emptyPageGroup
        this.groupBottom = binding.bottomItemDetailContentGroup.root
        this.videoAvatarBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoAvatar
        this.videoAuthorBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoAuthor
        this.videoViewsBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoViews
        this.videoDaysCountBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoDaysCount
        this.showMoreBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoShowMore
        this.videoInfoContainerBottom = binding.bottomItemDetailContentGroup.bottomItemLandscapeItemPageVideoInfoItems.itemVideoInfoContainer
        this.viewCloseBottom = binding.bottomItemDetailContentGroup.bottomItemVideoClose
        this.bottomVideoTitle = binding.bottomItemDetailContentGroup.bottomItemVideoTitle
        this.bottomVideoShare = binding.bottomItemDetailContentGroup.bottomItemVideoShare
        this.videoDescription = binding.bottomItemDetailContentGroup.itemVideoDescription
        this.videoHashtags = binding.bottomItemDetailContentGroup.itemVideoHashtags
        this.bottomVideoOutsideLink = binding.bottomItemDetailContentGroup.bottomItemVideoOutsideLink
        this.skeletonLayout = binding.landscapeItemPageSkeletonContainer.root
        this.videoItemSkeletonLayout = binding.landscapeItemPageVideoItemSkeletonContainer.root
        this.pageErrorView = binding.pageErrorContainer
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logDebugWithLabel("onDestroy", tag)
        val viewModel = this.viewModel
    }

    /**
     * Clearing binding means a later bindPlayer call would throw; the lateinit view fields keep
     * their old views until the next onCreateView reassigns them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.logDebugWithLabel("onDestroyView", tag)
        binding = null
        disposable?.dispose()
        MediaUiController.instances
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer sits on the view lifecycle, so its ON_CREATE branch runs once for each
        // created view; every other event is ignored.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Event.ON_CREATE -> {

                    // The player and top detail stay hidden while the skeleton shows, until the
                    // observed data is bound.
                    binding!!.itemPlayerViewGroup.visibility = View.INVISIBLE
                    videoDetailContentGroupTop.visibility = View.INVISIBLE
                    androidx.lifecycle.w_2.showSkeleton(skeletonLayout)

                    // Starts with an empty list; the adapter and the two listeners below are
                    // created only on the first view and then reused.
                    if (nativeAdsAdapter == null) {
                        nativeAdsAdapter = LabelPageAdapter(requireContext(),
                            nativeAdsRepository,
                            ItemPageActions(this),
                            ArrayList())
                    }
                    tabsPager.adapter = nativeAdsAdapter
                    if (tabsPageChangeCallback == null) {
                        tabsPageChangeCallback = TabsPageChangeListener(this)
                    }
                    // Each new view brings a new ViewPager2 and TabLayout, so the kept callbacks
                    // are registered again on the new instances.
                    tabsPager.registerOnPageChangeCallback(tabsPageChangeCallback!!)
                    if (labelTabListener == null) {
                        labelTabListener = TabSelectionListener(this)
                    }
                    labelList.addOnTabSelectedListener(labelTabListener!!)
                    showMoreTop.visibility = View.VISIBLE

                    emptyPageGroup.visibility = View.GONE
                    // The sheet starts collapsed with dragging disabled.
                    collapseBottomSheet()
                    showMoreBottom.visibility = View.GONE
                    viewCloseBottom.setOnClickListener {
                        onBackInvoked()
                    }
                    pageErrorView?.apiErrorDescButton?.setOnClickListener {
                        // Retry releases the player and loads the page again; the page rebinds
                        // through the observers below.
                        releasePlayer()
                        setPageErrorVisible(false)
                        androidx.lifecycle.w_2.showSkeleton(skeletonLayout)
                        // Runs in the view's lifecycle scope, so the load is cancelled if the view
                        // is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            LandscapeMainResourceLoader(viewModel, args.resourceId, args.playPosition).load()
                        }
                    }
                    setPageErrorVisible(false)
                    // A second observer on the same view lifecycle, given this fragment.
                    viewLifecycleOwner.lifecycle.addObserver(LandscapeLifecycleObserver(this))

                    // Both observers are tied to the view lifecycle; each emission builds a fresh
                    // binder around this fragment and passes it the value.
                    viewModel.programPage.observe(viewLifecycleOwner, Observer { ProgramDetailBinder(this).invoke(it) })
                    viewModel.labelItems.observe(viewLifecycleOwner, Observer { LabelListBinder(this).invoke(it) })

                    // launchWhenStarted holds the block until the view lifecycle is at least
                    // STARTED.
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        // The page's program loads once per view model: a rebuilt view is bound
                        // from what it already holds.
                        if (!viewModel.initialLoadDone) {
                            // The flag is set before the load, so a later start never loads again
                            // even if this load fails; the retry button calls the loader directly
                            // and bypasses the flag.
                            viewModel.initialLoadDone = true
                            LandscapeMainResourceLoader(viewModel, args.resourceId, args.playPosition).load()
                        }
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Only logs the saved "BottomViewVisibility" boolean, which is null when there is no saved
     * state; no view state is changed here.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d(tag, "onViewStateRestored")
        Log.d(
            tag,
            "onViewStateRestored isDetailBottomShowing: " + savedInstanceState?.getBoolean("BottomViewVisibility")
        )
    }

    /**
     * Removes the tooltip text from every tab's view; tabs without a view are skipped.
     */
    fun clearTabViews() {
        val count = labelList.tabCount
        for (i in 0 until count) {
            val tab = labelList.getTabAt(i)
            tab?.view?.let {
                TooltipCompat.setTooltipText(it, null)
            }
        }
    }

    /**
     * Passes the channel's handle and title in a Bundle to the channel destination; if the program
     * or its channel is null, nothing is navigated.
     */
    fun navigateToChannel(programPage: ProgramItemPageResource) {
        val program = programPage.program
        if (program != null) {
            val navController = findNavController()
            val channel: Channel? = program.channel
            if (channel == null) {
                return
            } else {
                val args = Bundle().apply {
                    putString("handle", channel.handle)
                    putString("title", channel.title)
                }
                navController.navigate(R.id.action_to_ChannelFragment, args, null)
            }
        }
    }

    /**
     * In full screen, back leaves full screen by clicking the player's fullscreen button instead
     * of leaving the page; otherwise it reports the close to the watch log collector, if one
     * exists, and then leaves.
     */
    fun onBackInvoked() {
        if (viewModel.mediaPlayer.state.isFullScreen) {
            this.mediaPlayerController?.run {
                uiState.fullscreenButton?.performClick()
            }
        } else {
            val controller = this.mediaPlayerController
            if (controller != null) {
                val mediaUiController = controller.mediaUiController

                val collector = mediaUiController.watchLogCollector
                if (collector != null) {
                    val player = mediaUiController.player
                    if (player != null) {
                        val isAdPlaying = player.isPlayingAd()
                        // The tick clock value is truncated to Int; content position in seconds is
                        // sent only for non-live streams and is null for live ones.
                        val clockPosition = player.getTickClockMillis().toInt()

                        var contentPosition: Int? = null
                        if (!player.isLiveStreaming()) {
                            contentPosition = player.getContentPositionSecond().toInt()
                        }

                        val bundle = Bundle()
                        val userWatcher = collector.userWatcher
                        userWatcher.onClickClose(clockPosition, contentPosition)
                    }
                }
            }

            // While attached, it pops the navigation back stack; otherwise it falls back to the
            // activity's back press, which does nothing if there is no activity.
            if (isAdded) {
                findNavController().popBackStack()
            } else {
                val activity = activity
                activity?.onBackPressed()
            }
        }
    }

    /** The page's close (the back press and the close control): the same as onBackInvoked. */
    fun handleCloseClick() = onBackInvoked()

    /**
     * GONE rather than INVISIBLE, so the hidden error view takes no space; it does nothing when
     * pageErrorView is null.
     */
    fun setPageErrorVisible(visible: Boolean) {
        if (visible) {
            pageErrorView?.root?.visibility = View.VISIBLE
        } else {
            pageErrorView?.root?.visibility = View.GONE
        }
    }

    /**
     * Binds the poster first, even for pages with no media, then builds a play request only when
     * mediaInfo has a non-empty videoId.
     */
    fun renderPlayerView(pageData: ProgramItemPageResource?) {

        this.mediaPlayerController?.run {
            uiState.posterView?.let {
                ProgramBinder.bindPoster(requireContext(), pageData, it as android.widget.ImageView, ImageLoader.Type.BACKDROP)
            }
        }

        val mediaInfo = pageData?.mediaInfo ?: return
        if (mediaInfo.videoId.isNullOrEmpty()) {
            return
        }

        // The seek position comes from the view model's player state, not from the view, so a
        // rebuilt view resumes from it.
        val seekSecond = viewModel.mediaPlayer.state.seekSecond
        val playRequest = PlayRequestFactory.create(mediaInfo, seekSecond, 4)
        this.playRequest = playRequest

        // Only a positive seek position is passed to playAdsAfterTimeSecond; with 0, the request
        // is left as the factory built it.
        if (seekSecond > 0) {
            playRequest.playAdsAfterTimeSecond(seekSecond.toLong())
        }

        Logger.logDebugWithLabel("renderPlayerView $seekSecond", tag)
        // With no controller yet, the request is only kept in the playRequest field; bindPlayer
        // must run first for playback to start.
        this.mediaPlayerController?.setPlayRequest(playRequest)
    }

    /**
     * Opens the program's external link with an ACTION_VIEW intent; it does nothing when there is
     * no link or the link has no url.
     */
    fun openExternalLink(model: ProgramItemPageResource?) {
        val mediaLink: ExternalLinks? = ProgramBinder.findExternalLinks(model)
        val url = mediaLink?.url
        if (url != null) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    /**
     * Returns early when the cached flag already matches, so the view is touched only on a real
     * change.
     */
    fun setAdGroupVisible(visible: Boolean) {
        if (adGroupVisible == visible) {
            return
        } else {
            adGroupVisible = visible
            adGroupTop.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Pads the root by the status bar height at the top and the navigation bar height at the
     * bottom; full screen clears this padding and NORMAL mode restores it.
     */
    private fun applyWindowInsets() {
        val activity = activity ?: return
        statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
        navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity)
        rootView.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Finds the behavior through the CoordinatorLayout params; if the params or the behavior are
     * of another type, nothing happens. Dragging is turned off so the user cannot move the sheet.
     */
    fun collapseBottomSheet() {
        val bottomSheetBehavior = (groupBottom.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.isDraggable = false
    }

    /**
     * Like collapseBottomSheet, it keeps dragging off, so the sheet moves only through calls such
     * as these two.
     */
    fun expandBottomSheet() {
        val behavior =  (groupBottom.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>

        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.isDraggable = false
    }

    /**
     * Builds the program's deep link from the channel handle, which may be null, and the program
     * key; it does nothing when the program is null or the fragment has no context.
     */
    fun shareProgram(programPage: ProgramItemPageResource) {
        val program = programPage.program
        if (program != null) {
            val shareString = DeepLinkPatterns.buildProgramLink(
                program.channel?.handle, program.key
            )
            val context = context
            if (context != null) {
                ShareHelper.share(context, program.title, shareString)
            }
        }
    }

    /**
     * Callback for a link tapped in an AutoLinkTextView, given the link's mode and text.
     */
    interface OnLinkClickListener {
        fun onLinkClick(mode: AutoLinkTextView.LinkMode, text: String)
    }

    /**
     * Pauses and then releases the current controller before dropping it; with no controller, it
     * only clears playRequest.
     */
    fun releasePlayer() {
        this.playRequest = null
        mediaPlayerController?.run {
            pause(true)
            release()
        }
        this.mediaPlayerController = null
    }

    /**
     * Builds a fresh PlayerUIStateHolder from the player control views, wires analytics and
     * screen-mode callbacks that capture pageData, then replaces any old controller. Requires a
     * live binding.
     */
    fun bindPlayer(pageData: ProgramItemPageResource?) {

        val binding = binding!!
        binding.layoutPlayerControl.let { controllerBinding ->
            val playView = controllerBinding.playerView
            val uiState = FLPlayerUIController.PlayerUIStateHolder(playView)
            uiState.progressBar = controllerBinding.progressBar
            uiState.controlBackground = controllerBinding.controlBg
            uiState.posterView = controllerBinding.imgPoster
            uiState.playPauseButton = controllerBinding.controlPlayPause
            // Each analytics callback captures this call's pageData and tracks only when its
            // program is non-null.
            uiState.onVideoPlay = { position ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackVideoPlay(it, position)
                }
            }
            uiState.onVideoPause = { position ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackVideoPause(it, position)
                }
            }
            uiState.onVideoAutoPlay = { position ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackVideoAutoPlay(it, position)
                }
            }

            uiState.rewindButton = controllerBinding.controlRewind
            uiState.forwardButton = controllerBinding.controlForward
            uiState.soundButton = controllerBinding.controlSound
            uiState.subtitleButton = controllerBinding.controlSubtitle
            // Uses the second value of the screen size pair as the screen height.
            uiState.screenHeight = ScreenUtils.getScreenSize(requireActivity()).second
            uiState.subtitleOffText = getString(R.string.common_player_subtitle_off)
            uiState.replayButton = controllerBinding.controlReplay

            uiState.errorContainer = controllerBinding.containerError

            uiState.playTimeView = controllerBinding.controlPlayTime
            uiState.totalTimeView = controllerBinding.controlPlayTimeTotal
            uiState.timeBar = controllerBinding.controlTimeBar
            uiState.seekTimeView = controllerBinding.controlSeekTime
            uiState.seekBarBackground = controllerBinding.controlSeekBarBg
            // Watch-more views and callbacks are set only when the page has external links;
            // otherwise those fields keep the holder's defaults.
            val externalLinks = ProgramBinder.findExternalLinks(pageData)
            if (externalLinks != null) {

                uiState.watchMoreIcon = controllerBinding.iconWatchMore
                uiState.watchMoreText = controllerBinding.textWatchMore
                uiState.watchMoreTitle = externalLinks.title
                uiState.watchMoreContainer = controllerBinding.containerWatchMore
                uiState.onWatchMoreClick = {
                    openExternalLink(pageData)
                    pageData?.program?.let {
                        analyticsTrackingHelper.trackWatchMoreClick(it, true)
                    }
                }
                uiState.onWatchMoreVisibilityChanged = { shown ->
                    if (shown) {
                        pageData?.program?.let {
                            analyticsTrackingHelper.trackWatchMoreImpression(it)
                        }
                    }
                }
            }
            uiState.backButton = controllerBinding.controlBack
            // The player's back control goes through onBackInvoked, so in full screen it leaves
            // full screen first.
            uiState.onBackClick = ::onBackInvoked
            uiState.fullscreenButton = controllerBinding.controlFullscreen


            // Given both mode containers, the player group and the landscape control, so it can
            // switch the player between normal and full-screen layouts.
            uiState.screenModeController = FLPlayerUIController.ControllerVisibilityCallback(
                requireActivity(),
                binding.containerNormalMode,
                binding.containerFullScreenMode,
                binding.itemPlayerViewGroup,
                controllerBinding.playerLandscapeControl
            )
            uiState.onScreenModeChanged = { mode ->
                when (mode) {
                    PlayerUIStateHolder.PlayerUIState.NORMAL -> {
                        // Restores the inset padding, then posts the collapse so it runs after the
                        // layout change already in progress.
                        rootView.setPadding(0, statusBarHeight, 0, navigationBarHeight)
                        rootView.post {
                            collapseBottomSheet()
                        }
                    }
                    PlayerUIStateHolder.PlayerUIState.FULL_SCREEN -> {
                        // Full screen drops the inset padding set in applyWindowInsets so the
                        // player can cover the status and navigation bar areas; the padding is put
                        // back when the mode returns to normal.
                        rootView.setPadding(0, 0, 0, 0)
                    }
                    else -> {
                    }
                }
            }
            uiState.mainControlContainer = controllerBinding.containerControlMain
            uiState.mediaControlContainer = controllerBinding.containerControlMedia
            uiState.playTimeContainer = controllerBinding.containerPlayTime
            uiState.onAdStarted = { ad ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackAdEvent(AnalyticsEvent.AD_STARTED, ad, it)
                }
            }
            uiState.onAdCompleted = { ad ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackAdEvent(AnalyticsEvent.AD_COMPLETED, ad, it)
                }
            }
            uiState.onAllAdsCompleted = {
                pageData?.program?.let {
                    val tracker = analyticsTrackingHelper
                    val params = EventParams(1)
                    ContentEventTracker.putProgram(params, it, false)
                    tracker.sendEvent(AnalyticsEvent.AD_ALL_ADS_COMPLETED, params)
                }
            }
            uiState.onAdLog = { event ->
                pageData?.program?.let {
                    analyticsTrackingHelper.trackAdEvent(AnalyticsEvent.AD_LOG, event?.ad, it)
                }
            }
            // The error value itself is ignored; only the program's parameters are sent with
            // AD_ERROR.
            uiState.onAdError = { _ ->
                pageData?.program?.let {
                    val tracker = analyticsTrackingHelper
                    val params = EventParams(1)
                    ContentEventTracker.putProgram(params, it, false)
                    tracker.sendEvent(AnalyticsEvent.AD_ERROR, params)
                }
            }


            // Both ids are null when pageData or its mediaInfo is null.
            uiState.reportId = pageData?.mediaInfo?.reportId
            uiState.videoId = pageData?.mediaInfo?.videoId

            // Fixed settings for this page: no looping, autoplay on, controls shown, ads enabled,
            // not muted at start.
            uiState.loopPlayback = false
            uiState.autoPlay = true
            uiState.showControls = true
            uiState.enableAds = true
            uiState.startMuted = false



            // Releasing first keeps a single controller alive, but it also clears playRequest, so
            // renderPlayerView has to run after this to hand the new controller a request. The new
            // controller shares viewModel.mediaPlayer, the same state that onBackInvoked reads for
            // full screen and renderPlayerView reads for the seek position.
            releasePlayer()
            this.mediaPlayerController = FLPlayerUIController(uiState, viewModel.mediaPlayer)
        }
    }
}
