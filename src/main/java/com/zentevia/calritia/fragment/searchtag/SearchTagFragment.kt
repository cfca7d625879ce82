/*
 * Shows a scrolling list of videos for one hashtag and keeps that list in step with a view model.
 * The binding is inflated once and reused if the view is recreated. Each time a view is created, a
 * view-lifecycle observer builds the adapter, sets up scrolling and the retry listener, and
 * subscribes helper observers to the view model's LiveData. On the first view only, it loads page
 * 0 for the hashtag taken from the arguments. `setLoading` switches between the shimmer skeleton
 * and the list, and `ScrollListener` controls pull-to-refresh and tells the adapter which item
 * sits under the autoplay line.
 */
package com.zentevia.calritia.fragment.searchtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentevia.calritia.R
import com.zentevia.calritia.media.MediaUiController
import com.zentevia.calritia.viewmodel.SearchTagViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import searchtag.AppBarOffsetListener
import app.nav.BaseFragment
import searchtag.HomeVideoScrollCallback
import searchtag.LoadStateObserver
import searchtag.LoadingObserver
import searchtag.PageNumberObserver
import searchtag.ProgramPageState
import searchtag.ProgramsObserver
import searchtag.HasMoreObserver
import searchtag.RetryClickListener
import searchtag.SearchTagFragmentArgs
import searchtag.SwipeRefreshListener
import searchtag.VideoAdapterCallback
import listener.PeriodicUpdate
import app.nativead.NativeAdLoader
import analytics.AnalyticsDispatcher
import analytics.ContentEventTracker
import app.config.RecyclerViewScrollWatcher
import app.config.ScreenUtils
import databinding.FragmentSearchTagBinding
import homepage.viewholder.HomeVideoAdapter as HomePageVideoListAdapter
import javax.inject.Inject
import searchtag.SearchTagFragmentInjector

class SearchTagFragment : BaseFragment() {
    // * Page Objects
    lateinit var binding: FragmentSearchTagBinding
    /**
     * Assigned in the ON_CREATE handler and read by `ScrollListener` to turn pull-to-refresh on or
     * off.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @Inject lateinit var nativeAdsRepository: NativeAdLoader
    val searchTagViewModel: SearchTagViewModel by viewModels()
    /**
     * Rebuilt for every new view in the ON_CREATE handler, so `onResume` and `onDestroyView`
     * always work on the adapter of the current view.
     */
    lateinit var searchTagVideoListAdapter: HomePageVideoListAdapter
    @Inject lateinit var analyticsTrackingHelper: ContentEventTracker
    /**
     * Filled lazily by `setLoading` from the skeleton container and reused after that.
     */
    private var shimmerFrameLayout: ShimmerFrameLayout? = null

    // * Data Object
    private var isLoading: Boolean = false
    /**
     * Stays null until the first load, which makes it a run-once guard. Because the fragment
     * instance keeps it, a recreated view does not reload page 0. It is also sent with the
     * screen_view event.
     */
    private var hashTag: String? = null

    // * Page Settings
    private var firstVisiblePosition = INITIAL_VALUE
    /**
     * Both positions start at 0, so when the list first settles on item 0 the adapter is not
     * notified.
     */
    private var previousFirstVisiblePosition = INITIAL_VALUE

    /**
     * Throws ClassCastException if the generated component does not implement
     * `SearchTagFragmentInjector`.
     */
    override fun inject() {
        (generatedComponent() as SearchTagFragmentInjector).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding outlives the view, so only the first call inflates the layout and sets up
        // padding and refresh. Later calls return the same root.
        if (!this::binding.isInitialized) {
            binding = FragmentSearchTagBinding.bind(inflater.inflate(R.layout.fragment_search_tag, container, false))
            activity?.let {context ->
                val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
                val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
                // Insets the content below the status bar and above the navigation bar.
                binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
            }
            binding.searchTagPageLayoutRefresh.apply {
                val topOffset = progressViewStartOffset
                // Moves the spinner's resting position down by the toolbar height. For example, an
                // end offset of 64 px with a 56 px toolbar gives 120 px.
                val bottomOffset = progressViewEndOffset + resources.getDimensionPixelSize(R.dimen.search_tag_page_toolbar_height)
                setProgressViewOffset(false, topOffset, bottomOffset)
                setColorSchemeColors(ContextCompat.getColor(
                    requireContext(),
                    R.color.app_color_primary
                ))
                setOnRefreshListener(SwipeRefreshListener(this@SearchTagFragment))
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter tied to the view that is being destroyed. A new adapter is built
        // when the next view is created.
        searchTagVideoListAdapter.release()
        MediaUiController.instances
    }

    override fun onResume() {
        super.onResume()
        // By now the adapter exists, because adding the observer in `onViewCreated` delivers
        // ON_CREATE straight away.
        searchTagVideoListAdapter.reportPlaying()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so ON_CREATE runs once per created view and
        // ON_RESUME runs on every resume.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver {
            _, event ->
            when(event){
                Lifecycle.Event.ON_CREATE -> {

                    // * initial loading bar
                    setLoading(true)
                    // Shows the skeleton and hides the count, list and error views until the
                    // observers report data.
                    binding.searchTagPageToolbar.setNavigationOnClickListener(PeriodicUpdate(this@SearchTagFragment,3))

                    val context = requireContext()
                    val videoAdapterCallback = VideoAdapterCallback(this@SearchTagFragment)
                    // Starts with an empty list. Rows come later through the view model observers.
                    searchTagVideoListAdapter = HomePageVideoListAdapter(context, emptyList(), videoAdapterCallback, nativeAdsRepository)

                    val mHomeVideoScrollCallback = HomeVideoScrollCallback(this@SearchTagFragment)
                    val videoRVScrollWatcher = RecyclerViewScrollWatcher(binding.searchTagPageRecyclerview)
                    videoRVScrollWatcher?.apply {
                        // Hands load-more detection to the watcher, with a threshold of 10 and the
                        // fragment-bound scroll callback.
                        loadMoreThreshold = 10
                        onLoadMoreListener = mHomeVideoScrollCallback
                    }

                    binding.searchTagPageRecyclerview.adapter = searchTagVideoListAdapter
                    binding.searchTagPageRecyclerview.addOnScrollListener(ScrollListener())
                    // The autoplay check in `ScrollListener` uses the `home_page_autoplay_line`
                    // dimension instead of this view.
                    binding.playbackDetectLine.visibility = View.GONE//for video playing
                    binding.searchTagPageLayoutAppBar.addOnOffsetChangedListener(AppBarOffsetListener(this@SearchTagFragment))

                    swipeRefreshLayout = binding.searchTagPageLayoutRefresh

                    // * error callback
                    binding.searchTagPageErrorContainer.apiErrorDescButton.setOnClickListener(
                        RetryClickListener(this@SearchTagFragment)
                    )

                    // * observer LiveData
                    searchTagViewModel.isLoading.observe(viewLifecycleOwner, LoadingObserver(this@SearchTagFragment))
                    // Every observer receives this fragment and is bound to `viewLifecycleOwner`,
                    // so it stops when the view is destroyed.
                    searchTagViewModel.loadState.observe(viewLifecycleOwner, LoadStateObserver(this@SearchTagFragment))
                    searchTagViewModel.keyword.observe(viewLifecycleOwner, ProgramPageState(this@SearchTagFragment))
                    searchTagViewModel.pageNumber.observe(viewLifecycleOwner, PageNumberObserver(this@SearchTagFragment))
                    searchTagViewModel.programs.observe(viewLifecycleOwner, ProgramsObserver(this@SearchTagFragment))
                    searchTagViewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this@SearchTagFragment))

                    //initial data
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // Only the first view triggers a load. A missing hashtag argument becomes
                        // an empty string, and page 0 is still requested.
                        if (hashTag == null) {
                            hashTag = SearchTagFragmentArgs.fromBundle(requireArguments()).hashTag ?: ""
                            searchTagViewModel.loadPage(0, hashTag)
                        }
                    }
                }
                Lifecycle.Event.ON_RESUME -> {
                    // Skipped when the fragment is detached. Otherwise a screen_view event is
                    // logged, with an empty hashtag if none is set yet.
                    context?.let { context ->
                        AnalyticsDispatcher.INSTANCE.trackEvent(
                            context.applicationContext, Bundle().apply {
                                putString("screen_name", "hashtag_page")
                                putString("item_hashtag", hashTag ?: "")
                            }, "screen_view"
                        )
                    }
                }
                else -> {}
            }

        })

    }

    /**
     * true starts the shimmer and hides the count, list and error container. false shows the count
     * and list and stops the shimmer, but leaves the error container as it is.
     */
    fun setLoading(isLoading: Boolean) {
        if (shimmerFrameLayout == null) {
            shimmerFrameLayout = binding.searchTagPageSkeletonContainer.root
        }
        val shimmerLayout = shimmerFrameLayout
        if (shimmerLayout != null) {
            if (isLoading) {
                shimmerLayout.startShimmer()
                binding.searchTagPageResultCount.visibility = View.GONE
                binding.searchTagPageRecyclerview.visibility = View.GONE
                binding.searchTagPageErrorContainer.root.visibility = View.GONE
            } else {
                binding.searchTagPageResultCount.visibility = View.VISIBLE
                binding.searchTagPageRecyclerview.visibility = View.VISIBLE
                shimmerLayout.stopShimmer()
            }
        }
        // The flag is stored even if no shimmer layout was found.
        this.isLoading = isLoading
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Reacts to scroll-state changes on the video list.
     */
    inner class ScrollListener: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Assumes a `LinearLayoutManager` and throws if another layout manager is set.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Pull-to-refresh is enabled only when scrolling is idle and the first item is
                // fully visible. Any drag or fling disables it, so a refresh gesture cannot begin
                // mid-list.
                if (firstCompletelyVisibleItemPosition == 0) {
                    swipeRefreshLayout.isEnabled = true
                } else {
                    swipeRefreshLayout.isEnabled = false
                }
                // child view at the autoplay line offset
                val pixelHeight = recyclerView.resources.getDimensionPixelSize(R.dimen.home_page_autoplay_line)
                // Finds the child at x 0 and at the autoplay-line height, measured from the list's
                // top edge.
                val visibleChild = recyclerView.findChildViewUnder(0f, pixelHeight.toFloat())
                if (visibleChild != null) {
                    val childViewHolder =
                        recyclerView.getChildViewHolder(visibleChild)
                    // Notifies only when a different item settles under the line. For example,
                    // moving from item 0 to item 3 calls `onVisibleRangeChanged(3, 0)`, then
                    // stores 3 as the previous position.
                    if (firstVisiblePosition != childViewHolder.absoluteAdapterPosition) {
                        firstVisiblePosition = childViewHolder.absoluteAdapterPosition
                        val adapter = recyclerView.adapter as HomePageVideoListAdapter
                        adapter.onVisibleRangeChanged(firstVisiblePosition, previousFirstVisiblePosition)
                        previousFirstVisiblePosition = firstVisiblePosition
                    }
                }
            } else {
                swipeRefreshLayout.isEnabled = false
            }
        }

    }
}
