/*
 * Runs the home screen. The screen is a pull-to-refresh root holding an app bar, a tab strip and a
 * ViewPager2 of category pages, and each page holds its own RecyclerView. onCreateView looks up
 * and binds the views while no binding is held. onViewCreated then wires the refresh gesture, the
 * tabs, the pager callbacks and the HomeViewModel LiveData observers. showLoadingState and
 * showErrorState switch the skeletons and the error panel around viewModel.loadData. The adapter
 * from createAdapter sends item events to analytics, navigation and sharing, and page events to
 * paging and to pull-to-refresh enabling. On view teardown, the current tab and per-page scroll
 * positions are written into the view model, and onDestroy clears them.
 */
package com.zentevia.calritia.fragment.homepage

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.api.model.ProgramSummary
import com.zentevia.calritia.fragment.homepage.common.FLSwipeRefreshLayout
import com.zentevia.calritia.viewmodel.HomeViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.internal.managers.ViewComponentManager
import analytics.AnalyticsEvent
import analytics.AnalyticsDispatcher
import analytics.AnalyticsPage
import analytics.ContentEventTracker
import app.config.ScreenUtils
import app.databinding.ApiErrorBinding
import app.databinding.FragmentHomeBinding
import app.databinding.ShimmerPlaceholderFiveBinding
import app.databinding.ShimmerPlaceholderFourBinding
import share.ShareHelper
import deeplink.DeepLinkPatterns
import app.home.AppBarOffsetListener
import app.home.CategoryClickLambda
import app.home.CategoryDataObserver
import app.home.HiltFragmentBase
import app.home.HomeDataObserver
import app.home.HomeDirtyObserver
import app.home.HomeNoopLambda
import app.home.HomeVisibilityLambda
import app.home.PageChangeListener
import app.home.TabSelectedListener
import app.nativead.AdSnapshot
import app.nativead.NativeAdLoader
import app.navigation.navigateTo
import params.EventParams
import position.ListPosition
import homepage.viewholder.CategoryListViewHolder
import homepage.viewholder.HomeListAdapter
import homepage.viewholder.HomeVideoAdapter
import homepage.viewholder.HomeItemListener
import app.nav.RefreshableFragment
import javax.inject.Inject

class HomeFragment : HiltFragmentBase(), RefreshableFragment {
    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null. Code run while no
     * view exists finds null here, and the non-null assertions in onViewCreated and createAdapter
     * would throw.
     */
    @JvmField var binding: FragmentHomeBinding? = null
    /**
     * Copied from the binding in onCreateView. Unlike binding, this field and the other cached
     * views below are not nulled in onDestroyView. The next onCreateView overwrites them.
     */
    var tabLayout: TabLayout? = null
    @JvmField var viewPager: ViewPager2? = null

    @JvmField var homeAdapter: HomeListAdapter? = null

    @JvmField var swipeRefreshLayout: FLSwipeRefreshLayout? = null
    var appBarLayout: AppBarLayout? = null
    var playbackDetectLine: View? = null

    var errorContainer: ApiErrorBinding? = null

    /**
     * When false, updateSwipeRefreshEnabled disables pull-to-refresh whatever the page's scroll
     * state is.
     */
    @JvmField var isPageActive: Boolean = false
    /**
     * Assigned in onCreateView. Reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categorySkeletonLayout: ShimmerFrameLayout
    lateinit var videoPagerSkeletonLayout: ShimmerFrameLayout
    @JvmField var skeletonBackground: View? = null

    /**
     * The pager position that onPause uses to find the page whose video adapter gets
     * reportPlaying. It starts at NO_POSITION, which is 0.
     */
    var currentPosition = NO_POSITION
    /**
     * Scoped to this fragment rather than to its view, so it outlives onDestroyView. That is why
     * the selected tab and scroll positions are stored here across view recreation.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Kept so that a later onViewCreated can detach the previous mediator before it links the new
     * tab layout to the new pager.
     */
    @JvmField var tabLayoutMediator: TabLayoutMediator? = null

    @Inject
    lateinit var nativeAdsRepository: NativeAdLoader
    @Inject
    lateinit var analyticsTrackingHelper: ContentEventTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflation and lookup run only while no binding is held. onDestroyView sets binding to
        // null, so every new view lifecycle inflates a fresh layout.
        if (binding == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            val root = inflater.inflate(R.layout.fragment_home, container, false)
            // Each required view is looked up by id. A missing one fails at once with a
            // NullPointerException that names the resource, so the fault does not surface later as
            // a null view.
            val homePageCategorySkeletonView =
                root.findViewById<View?>(R.id.home_page_category_skeleton_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(
                                R.id.home_page_category_skeleton_container
                            )
                        }"
                    )
            val categorySkeleton =
                ShimmerPlaceholderFourBinding(
                    homePageCategorySkeletonView as ShimmerFrameLayout
                )
            val homePageErrorContainerView =
                root.findViewById<View?>(R.id.home_page_error_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            root.resources.getResourceName(
                                R.id.home_page_error_container
                            )
                        }"
                    )
            val errorContainer = ApiErrorBinding.bind(homePageErrorContainerView)
            val homePageVideoPagerSkeletonView =
                root.findViewById<View?>(R.id.home_page_video_pager_skeleton_container) ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.home_page_video_pager_skeleton_container
                        )
                    }"
                )
            // The result is discarded, so this only checks that the skeleton image exists inside
            // the video pager skeleton. The same holds for the collapsing toolbar, logo and
            // toolbar lookups below.
            homePageVideoPagerSkeletonView.findViewById<ImageView>(R.id.skeleton_home_page_short_item)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        homePageVideoPagerSkeletonView.resources.getResourceName(
                            R.id.skeleton_home_page_short_item
                        )
                    }"
                )
            val videoPagerSkeleton =
                ShimmerPlaceholderFiveBinding(
                    homePageVideoPagerSkeletonView as ShimmerFrameLayout
                )
            val homePageAppBar = root.findViewById<AppBarLayout?>(R.id.layout_app_bar)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.layout_app_bar
                        )
                    }"
                )
            root.findViewById<CollapsingToolbarLayout?>(R.id.layout_collapsing_toolbar)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.layout_collapsing_toolbar
                        )
                    }"
                )
            root.findViewById<ImageView?>(R.id.logo)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.logo
                        )
                    }"
                )
            val playbackDetectLine = root.findViewById<View?>(R.id.playback_detect_line)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.playback_detect_line
                        )
                    }"
                )
            val skeletonBackground = root.findViewById<View?>(R.id.skeleton_background)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.skeleton_background
                        )
                    }"
                )
            // The layout's root must itself be an FLSwipeRefreshLayout, or this cast throws
            // ClassCastException. The same object is passed as both the binding's root and its
            // swipeRefreshLayout.
            val swipeRefresh = root as FLSwipeRefreshLayout
            val tabPager = root.findViewById<TabLayout?>(R.id.tab_pager)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.tab_pager
                        )
                    }"
                )
            root.findViewById<Toolbar?>(R.id.toolbar)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.toolbar
                        )
                    }"
                )
            val viewPager = root.findViewById<ViewPager2?>(R.id.view_pager)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            R.id.view_pager
                        )
                    }"
                )
            // The arguments are positional, so their order must match the FragmentHomeBinding
            // constructor. The toolbar is found again here because the earlier lookup only checked
            // that it exists.
            binding = FragmentHomeBinding(
                swipeRefresh,
                categorySkeleton,
                errorContainer,
                videoPagerSkeleton,
                homePageAppBar,
                playbackDetectLine,
                skeletonBackground,
                swipeRefresh,
                tabPager,
                root.findViewById(R.id.toolbar),
                viewPager
            )

            // The root is padded by the status bar height at the top and the navigation bar height
            // at the bottom, so content sits between the system bars. With no activity attached,
            // no padding is applied.
            activity?.let { activity ->
                val statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
                val navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity)
                binding?.root?.setPadding(
                    0,
                    statusBarHeight,
                    0,
                    navigationBarHeight
                )
            }

            // The views are copied into fields so that listeners and the companion helper, which
            // get only the fragment, can reach them.
            tabLayout = binding?.tabLayout
            this.viewPager = binding?.viewPager
            swipeRefreshLayout = binding?.swipeRefreshLayout
            appBarLayout = binding?.appBarLayout
            this.playbackDetectLine = binding?.playbackDetectLine
            this.errorContainer = binding?.errorContainer

            // The non-null assertions cannot fail here because binding was assigned just above.
            categorySkeletonLayout = binding?.categorySkeleton?.root!!
            videoPagerSkeletonLayout = binding?.videoPagerSkeleton?.root!!
            this.skeletonBackground = binding?.skeletonBackground
        }
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment itself is going away, so the tab index and per-page scroll positions saved
        // by onDestroyView are reset. -1 matches the value stored when no pager exists.
        viewModel.selectedIndex = -1
        viewModel.indexRanges = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding and the adapter are cleared, while the pages can still be read.
        viewModel.selectedIndex = viewPager?.currentItem ?: -1
        val adapter = viewPager?.adapter as? HomeListAdapter
        // Builds a map from page index to a pair of first visible item and that item's top pixel
        // offset. For example, page 2 scrolled so that item 7 starts 30 px above the top gives 2
        // -> (7, -30). Pages with no bound holder are left out. If the adapter is not a
        // HomeListAdapter, the stored value is null.
        viewModel.indexRanges = adapter?.let { homePagerAdapter ->
            LinkedHashMap<Int, Pair<Int, Int>>().apply {
                for (i in homePagerAdapter.items.indices) {
                    val recy = homePagerAdapter.recyclerView?.findViewHolderForAdapterPosition(i)
                    (recy as? CategoryListViewHolder?)?.let {
                        val lm = it.recyclerView.layoutManager as? LinearLayoutManager?
                        lm?.let { _lm ->
                            val index = _lm.findFirstVisibleItemPosition()
                            // An empty list reports position -1, and findViewByPosition then gives
                            // null, so such a page is stored as (-1, 0).
                            val top = _lm.findViewByPosition(index)?.top ?: 0
                            this[i] = Pair(index, top)
                        }
                    }
                }
            }
        }
        // The adapter is detached from the pager first, so the pager no longer binds pages from it
        // while release runs.
        viewPager?.adapter = null
        homeAdapter?.release()
        homeAdapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // With no adapter, for example between onDestroyView and the next onViewCreated, there is
        // nothing to report.
        val homePagerAdapter = homeAdapter ?: return
        (homePagerAdapter.recyclerView?.findViewHolderForAdapterPosition(currentPosition) as CategoryListViewHolder?)?.let {
            (it.recyclerView.adapter as? HomeVideoAdapter)?.reportPlaying()
        }
    }

    override fun onResume() {
        super.onResume()
        // When the home still has no category items, or a load is still in progress on resume,
        // networkErrorStatus is set to true. The networkError observer registered in onViewCreated
        // receives that change.
        if(viewModel.categoryItems.value == null || viewModel.loadingStatus.value == true) {
            viewModel.networkErrorStatus.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout?.let {
            // The spinner's end offset is moved down by the app bar height. For example, with an
            // end of 64 px and an app bar of 56 px, the spinner stops at 120 px, below the bar
            // rather than behind it.
            val start = it.progressViewStartOffset
            val end = it.progressViewEndOffset
            val newEnd = end + it.resources.getDimensionPixelSize(R.dimen.home_page_appbar_height)
            it.setProgressViewOffset(false, start, newEnd)
            it.setColorSchemeColors(
                ContextCompat.getColor(
                    it.context,
                    R.color.app_color_primary
                )
            )
            // A pull runs the same path as refresh(): clear the error, show the skeletons, load
            // unless a refresh is already running.
            it.setOnRefreshListener { showLoadingState() }
        }

        appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Built with no saved scroll positions. The adapter must be set before the mediator
        // attaches, because TabLayoutMediator.attach throws IllegalStateException when the pager
        // has no adapter.
        homeAdapter = createAdapter(null)
        binding?.viewPager?.adapter = homeAdapter

        // A mediator from an earlier view is detached so that it stops updating the old tab
        // layout.
        tabLayoutMediator?.detach()
        val dataTitles = arrayListOf<String>()
        tabLayoutMediator = TabLayoutMediator(
            binding?.tabLayout!!,
            binding?.viewPager!!,
            TabTitleBinder(dataTitles)
        )
        tabLayoutMediator!!.attach()

        //add listener for switch category
        tabLayout?.addOnTabSelectedListener(TabSelectedListener(this))
        viewPager?.registerOnPageChangeCallback(PageChangeListener(this))

        //viewModel callback
        viewModel.refreshing.observe(viewLifecycleOwner, Observer(HomeNoopLambda(this)::invoke))
        viewModel.loading.observe(viewLifecycleOwner, Observer(HomeVisibilityLambda(this)::invoke))
        viewModel.categories.observe(
            viewLifecycleOwner,
            Observer(CategoryDataObserver(this)::invoke)
        )
        viewModel.categoryItems.observe(
            viewLifecycleOwner,
            Observer(HomeDataObserver(this)::invoke)
        )
        viewModel.selectedCategory.observe(
            viewLifecycleOwner,
            Observer(CategoryClickLambda(this)::invoke)
        )

        viewModel.networkError.observe(
            viewLifecycleOwner,
            Observer(HomeDirtyObserver(this)::invoke)
        )

        binding?.playbackDetectLine?.visibility = View.GONE
        binding?.toolbar?.let {
            // Settings.ACTION_APP_LOCALE_SETTINGS exists from API 33. Below that, the item is
            // hidden, and the click handler checks the level again before starting the activity.
            it.menu?.findItem(R.id.language)?.let { menuItem ->
                menuItem.isVisible = Build.VERSION.SDK_INT >= 33
            }
            // The language item opens the system per-app language settings
            it.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.language && Build.VERSION.SDK_INT >= 33) {
                    // The package Uri tells the settings screen which app's language to show.
                    // Returning true marks the click as handled, and any other item returns false.
                    startActivity(
                        Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
                            .setData(Uri.fromParts("package", requireContext().packageName, null))
                    )
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Needs an attached context, since requireContext throws otherwise, and a live binding for the
     * pager. It returns a new adapter whose two listener objects capture this fragment.
     */
    fun createAdapter(indexRanges: Map<Int, Pair<Int, Int>>?): HomeListAdapter {
        val context = requireContext()
        val videoItemListener = object : HomeItemListener {
            override fun onAdImpression(
                adSlot: String?,
                variant: String?,
                viewPagerPos: Int,
                adSnapshot: AdSnapshot
            ) {
                // Null slot and variant values are sent as empty strings.
                analyticsTrackingHelper.trackAdImpression(
                    adSlot ?: "",
                    variant ?: "",
                    viewPagerPos,
                    adSnapshot,
                    AnalyticsPage.HOME_PAGE
                )
            }

            override fun onAutoPlay(
                pagePosition: Int,
                itemPosition: Int,
                category: Category?,
                summary: ProgramSummary
            ) {
                // Playback events are tracked only when the page's category is known. With a null
                // category, nothing is sent.
                if (category != null) {
                    analyticsTrackingHelper.trackCategoryEvent(
                        AnalyticsEvent.VIDEO_AUTO_PLAY,
                        summary,
                        pagePosition,
                        itemPosition,
                        category
                    )
                }
            }

            override fun onAutoPause(
                pagePosition: Int,
                itemPosition: Int,
                category: Category?,
                summary: ProgramSummary
            ) {
                category?.let {
                    analyticsTrackingHelper.trackCategoryEvent(
                        AnalyticsEvent.VIDEO_AUTO_PAUSE,
                        summary,
                        pagePosition,
                        itemPosition,
                        it
                    )
                }
            }

            override fun onVideoPaused(
                pagePosition: Int,
                itemPosition: Int,
                category: Category?,
                summary: ProgramSummary
            ) {
                category?.let {
                    analyticsTrackingHelper.trackCategoryEvent(
                        AnalyticsEvent.VIDEO_AUTO_PAUSE,
                        summary,
                        pagePosition,
                        itemPosition,
                        it
                    )
                }
            }

            override fun onSummaryShare(summary: ProgramSummary) {
                // The link is built from the channel handle and the program key, and the handle
                // may be null. The share sheet opens only while the fragment has a context, but
                // the share event is tracked either way.
                val deepLink = DeepLinkPatterns.buildProgramLink(
                    summary.channel?.handle,
                    summary.key
                )
                val fragmentContext = this@HomeFragment.context
                if (fragmentContext != null) {
                    ShareHelper.share(
                        context = fragmentContext as ViewComponentManager.FragmentContextWrapper,
                        title = summary.title,
                        deepLink = deepLink
                    )
                }
                analyticsTrackingHelper.trackSummaryShare(summary, AnalyticsPage.HOME_PAGE)
            }

            override fun onItemClick(
                pagePosition: Int,
                itemPosition: Int,
                category: Category?,
                summary: ProgramSummary
            ) {
                // Navigation always happens first. The view-item event follows only when the
                // category is known.
                findNavController().navigateTo(summary, itemPosition)
                if (category != null) {
                    val tracker = analyticsTrackingHelper
                    val categoryKey = category.key
                    // The position defaults to 0 when the category has no key or the key is not in
                    // viewModel.categoryPositions. A key mapped to 3 is sent as the string "3".
                    var categoryPosition = 0
                    if (categoryKey != null) {
                        viewModel.categoryPositions[categoryKey]?.let { categoryPosition = it }
                    }
                    val params = EventParams(1)
                    ContentEventTracker.putProgramSummary(params, summary)
                    ContentEventTracker.putCategory(params, category)
                    ListPosition.put(params, pagePosition, categoryPosition.toString())
                    params.putScreenName("home_page")
                    tracker.sendEvent(AnalyticsEvent.VIEW_ITEM, params)
                }
            }

            override fun onChannelClick(summary: ProgramSummary, gaVariant: String?) {
                val navController = findNavController()
                // Navigation to the channel page happens only when the summary has a channel. The
                // click event is still sent, with an empty item_brand and a variant that may be
                // null.
                summary.channel?.let {
                    navController.navigate(
                        R.id.action_to_ChannelFragment,
                        bundleOf(
                            "handle" to it.handle,
                            "title" to it.title
                        )
                    )
                }
                val tracker = analyticsTrackingHelper
                val bundle = Bundle()
                bundle.putString("item_brand", summary.channel?.title ?: "")
                bundle.putString("screen_name", "home_page")
                bundle.putString("variant", gaVariant)
                AnalyticsDispatcher.INSTANCE.trackEvent(tracker.context, bundle, "click_channel")
            }
        }

        val pageListener = object : HomeListAdapter.CategoryCallback {
            override fun onCategoryVisible(
                category: Category,
                first: Int,
                total: Int
            ) {
                // More loading starts when fewer than 10 items are left below the first fully
                // visible one, for example item 40 of 45. It is skipped while a refresh is in
                // progress so two loads do not race.
                if ((total - first) < 10) {
                    // A category without a key never starts loading more.
                    category.key?.let {
                        if (viewModel.refreshingStatus.value != true) {
                            viewModel.loadMore(it)
                        }
                    }
                }
            }

            override fun onTopVisibilityChanged(ready: Boolean) {
                // When the page reports ready while refresh is disabled, refresh is enabled at
                // once and then rechecked after 500 ms by updateSwipeRefreshEnabled, which may
                // disable it again. Not ready disables it immediately. Ready while already enabled
                // changes nothing.
                swipeRefreshLayout?.let { layout ->
                    if (ready && !layout.isEnabled) {
                        layout.isEnabled = true
                        viewPager?.postDelayed({
                            updateSwipeRefreshEnabled(this@HomeFragment)
                        }, 500)
                    } else if (!ready) {
                        layout.isEnabled = false
                    }
                }
            }
        }

        // The pager is asserted non-null, so this throws if called while no view is bound.
        return HomeListAdapter(
            context,
            videoItemListener,
            pageListener,
            nativeAdsRepository,
            binding?.viewPager!!,
            indexRanges,
        )
    }

    /**
     * Shared by pull-to-refresh and refresh(). The error panel is hidden first, and the video
     * skeleton and its background are always shown. The category skeleton appears only when no
     * categories are loaded yet, so existing tabs stay visible during a reload. loadData is
     * skipped while a refresh is already in progress.
     */
    fun showLoadingState() {
        showErrorState(false)
        skeletonBackground?.visibility = View.VISIBLE
        videoPagerSkeletonLayout.visibility = View.VISIBLE
        if (viewModel.categories.value.isNullOrEmpty()) {
            categorySkeletonLayout.visibility = View.VISIBLE
        }

        if(viewModel.refreshingStatus.value != true) {
            viewModel.loadData()
        }
    }

    /** Reselecting the Home tab reloads the home, as a pull to refresh does. */
    override fun refresh() {
        showLoadingState()
    }

    /**
     * true shows the error panel with the standard API error text and its button hidden. false
     * hides the panel only.
     */
    fun showErrorState(show: Boolean) {
        if (show) {
            // The load ended without data: a pull's spinner stops with the error shown.
            swipeRefreshLayout?.isRefreshing = false
            errorContainer?.apply {
                val errorText = context?.getString(R.string.common_errorhandling_apierror_body)
                apiErrorDesc.text = errorText
                apiErrorDescButton.visibility = View.GONE
                root.visibility = View.VISIBLE
            }
        } else {
            errorContainer?.root?.visibility = View.GONE
        }
    }

    /**
     * Supplies tab titles by pager position from the given list. A position past the list's end
     * gets an empty title rather than throwing.
     */
    class TabTitleBinder(private val titles: List<String>) :
        TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = titles.getOrNull(position) ?: ""
        }
    }

    companion object {
        const val NO_POSITION = 0
        @JvmStatic
        fun updateSwipeRefreshEnabled(fragment: HomeFragment) {
            val pager = fragment.viewPager ?: return
            val ready = if (!fragment.isPageActive) {
                false
            } else if (pager.adapter is HomeListAdapter) {
                val adapter = pager.adapter as HomeListAdapter
                val holder = adapter.recyclerView?.findViewHolderForAdapterPosition(
                    pager.currentItem
                ) as? CategoryListViewHolder
                val recyclerView = holder?.recyclerView
                // A page with nothing to scroll counts as being at the top, so an empty or
                // unloaded page can still be refreshed by pulling.
                if (recyclerView == null || recyclerView.adapter !is HomeVideoAdapter || (recyclerView.adapter as HomeVideoAdapter).resources.isNullOrEmpty()) {
                    true
                } else {
                    val holderForAdapterPosition =
                        adapter.recyclerView?.findViewHolderForAdapterPosition(
                            pager.currentItem
                        ) as? CategoryListViewHolder
                    holderForAdapterPosition != null && holderForAdapterPosition.recyclerView.computeVerticalScrollOffset() == 0
                }
            } else {
                // With no HomeListAdapter attached, the current enabled state is left unchanged.
                return
            }
            fragment.swipeRefreshLayout?.isEnabled = ready
        }
    }
}
