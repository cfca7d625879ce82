/*
 * Shows a pager of program tabs, each holding its own inner pager of items, with a first-run
 * tutorial overlay and an error panel on top. All setup runs from an observer on the view
 * lifecycle: ON_CREATE wires the tutorial, the tab adapter, the two LiveData observers and the
 * first load of the main resource, which runs on the view model scope. On resume and pause, the
 * current tab's inner pager is told whether it is visible. ON_STOP saves each laid-out tab's last
 * visible page and playback position into the view model, and ON_STOP and ON_DESTROY both recycle
 * the adapter's lists.
 */
package com.zentevia.calritia.fragment.itempage

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.ContentEventTracker
import app.config.AppServiceLocator
import app.config.Logger
import app.config.ScreenUtils
import app.databinding.ApiErrorBinding
import app.databinding.PortraitItemPageBinding
import app.calritia.viewmodelsupport.portraitObtainMainResource
import app.itempage.PortraitItemPageActions
import app.itempage.PortraitItemPageBase
import app.itempage.PortraitPageChangeListener
import app.itempage.PortraitPageScrollListener
import app.itempage.PortraitResourceCallback
import app.itempage.PortraitTabsCallback
import app.itempage.PortraitItemPageFragmentArgs
import app.itempage.TutorialNextListener
import app.itempage.TutorialTabListener
import app.calritia.itempage.PortraitItemPageAdapter
import app.calritia.itempage.TutorialAdapter
import app.listener.FragmentClickListener
import homepage.viewholder.OptionClickListener
import ads.program.PortraitItemViewHolder
import ads.program.PortraitPagerController
import com.zentevia.calritia.R
import com.zentevia.calritia.media.MediaUiController
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Page views are reached through the ViewPager2's first child, its internal RecyclerView, so only
 * tabs that are laid out can be inspected.
 */
class PortraitItemPageFragment : PortraitItemPageBase() {
    @JvmField
    var localPreference: AppServiceLocator = AppServiceLocator.INSTANCE
    @Inject
    lateinit var analyticsTrackingHelper: ContentEventTracker
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! reads are only valid
     * while a view exists.
     */
    private var binding: PortraitItemPageBinding? = null
    lateinit var tabsPager: ViewPager2
    lateinit var tutorialLayout: ConstraintLayout
    lateinit var tutorialPager: ViewPager2
    lateinit var tutorialTabsPager: TabLayout
    lateinit var tutorialOk: AppCompatTextView
    private var tabsAdapter: PortraitItemPageAdapter? = null
    lateinit var skeletonLayout: ShimmerFrameLayout
    private var errorBinding: ApiErrorBinding? = null

    val viewModel: PortraitItemPageViewModel by viewModels()
    private val args: PortraitItemPageFragmentArgs by navArgs()

    /**
     * Starts enabled. Once it has run, it removes itself, so a later back press goes to the other
     * callbacks on the dispatcher.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            tutorialLayout.takeIf { it.isVisible }?.let {
                it.isVisible = false
            }
            this.remove()
        }
    }

    /** Back acts on the shown tab only: a hidden tab's page keeps its view but is not primary. */
    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        backPressedCallback.isEnabled = isPrimaryNavigationFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebugWithLabel("onCreate", logTag)
        super.onCreate(savedInstanceState)
    }

    /**
     * The root is padded by the status bar and navigation bar heights so content clears both bars;
     * with no activity attached, no padding is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PortraitItemPageBinding.inflate(inflater, container, false)
        activity?.let {
            val topPadding: Int = ScreenUtils.getStatusBarHeight(it)
            val bottomPadding: Int = ScreenUtils.getNavigationBarHeight(it)
            binding!!.root.setPadding(0, topPadding, 0, bottomPadding)
        }
        tabsPager = binding!!.tabsPager
        tutorialLayout = binding!!.tutorialLayout
        tutorialPager = binding!!.tutorialPager
        tutorialTabsPager = binding!!.tutorialIndicator
        tutorialOk = binding!!.tutorialOk
        skeletonLayout = binding!!.skeleton.root
        errorBinding = binding!!.pageErrorContainer
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.logDebugWithLabel("onDestroyView", logTag)

        binding = null

        MediaUiController.instances
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle rather than the fragment's, so ON_CREATE here fires again each
        // time the view is recreated, and setup is redone for the new views.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Logger.logDebugWithLabel("onResume", logTag)
                    // On resume, the current tab is reported visible (resume = true).
                    notifyPageVisibility(this, tabsPager.currentItem, true)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    Logger.logDebugWithLabel("onPause", logTag)
                    // On pause, the current tab is reported hidden and asked to save its ad state
                    // (saveAdState = true).
                    notifyPageVisibility(this, tabsPager.currentItem, false, true)
                }
                Lifecycle.Event.ON_STOP -> {
                    Logger.logDebugWithLabel("onStop", logTag)

                    val itemCount: Int? = tabsPager.adapter?.itemCount
                    if (itemCount != null && itemCount > 0) {
                        // Remember the visible page of each tab, keyed by program key
                        val idCounter: HashMap<String, Pair<Int, Int?>> = hashMapOf()
                        // The loop runs over every tab of the adapter.
                        val count: Int = itemCount
                        for (i in 0 until count) {
                            // findViewHolderForLayoutPosition returns null for tabs that are not
                            // laid out, so offscreen tabs give a null holder and are skipped
                            // below.
                            val holder: PortraitPagerController? = (tabsPager.getChildAt(0) as? RecyclerView)?.findViewHolderForLayoutPosition(i) as? PortraitPagerController
                            val realId: String? = (holder?.pageItemCallback?.first as ProgramItemPageResource?)?.program?.key
                            val position: Int? = holder?.lastVisiblePage
                            // A saved entry pairs the holder's last visible page with that page's
                            // playback position; it may be null when the inner item is not bound
                            // as a PortraitItemViewHolder.
                            val listPlayerId: Pair<Int, Int?>? = if (holder != null && position != null) {
                                val recyclerView: RecyclerView? = holder.recyclerView?.getChildAt(0) as? RecyclerView
                                val listHolder = recyclerView?.findViewHolderForLayoutPosition(position) as? PortraitItemViewHolder
                                position to listHolder?.playbackPosition
                            } else {
                                null
                            }

                            // Tabs without a program key or a last visible page are left out
                            // instead of being stored with null keys.
                            if (realId != null && listPlayerId != null) {
                                idCounter[realId] = listPlayerId
                            }
                        }

                        // The whole map is replaced rather than merged, so tabs that were not laid
                        // out at this stop lose any earlier entry.
                        viewModel.adCounters = idCounter
                    }

                    // Runs even when the adapter is empty, so the lists are recycled on every
                    // stop.
                    tabsAdapter?.onListRecycled()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    Logger.logDebugWithLabel("onDestroy", logTag)
                    tabsAdapter?.onListRecycled()
                }
                Lifecycle.Event.ON_CREATE -> {
                    // The loading state starts shown on every view creation, before any data
                    // arrives.
                    w_2.showSkeleton(skeletonLayout)
                    /**
                     * Initialize programs list tutorial
                     * */
                    val sharedPref: SharedPreferences? = AppServiceLocator.getUserTokenStore().userPreferences
                    // With no preferences available, the tutorial is treated as not yet seen, so a
                    // missing store never suppresses it.
                    if (sharedPref == null || !sharedPref.getBoolean("TUTORIAL_USER_STATE", false)) {
                        // One mutable flag is shared by the next-page listener and the OK button
                        // listener, so both read and write the same value.
                        val backStack = Ref.BooleanRef()
                        val layoutList: List<Int> = listOf(R.layout.item_tutorial_1, R.layout.item_tutorial_2, R.layout.item_tutorial_3)

                        tutorialLayout.isVisible = true
                        tutorialPager.adapter = TutorialAdapter(layoutList, TutorialNextListener(backStack, this, layoutList))
                        // The configure lambda is empty, so the indicator tabs get no text and
                        // only mirror the tutorial pager's position.
                        TabLayoutMediator(binding!!.tutorialIndicator, tutorialPager) { _, _ -> }.attach()

                        tutorialTabsPager.addOnTabSelectedListener(TutorialTabListener(this, layoutList))
                        tutorialOk.setOnClickListener(OptionClickListener(1, this, backStack))

                        // Registered with the view lifecycle owner, so the callback is dropped
                        // from the dispatcher when this view is destroyed.
                        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                    }

                    tabsPager.registerOnPageChangeCallback(PortraitPageChangeListener(this))

                    // The adapter is kept across view recreation and built only once per fragment
                    // instance, then attached to each new tabs pager.
                    if (tabsAdapter == null) {
                        val actions: PortraitItemPageActions = PortraitItemPageActions(this)
                        val scrolls: PortraitPageScrollListener = PortraitPageScrollListener(this)
                        tabsAdapter = PortraitItemPageAdapter(requireContext(), this, viewModel, actions, scrolls)
                    }
                    tabsPager.adapter = tabsAdapter

                    errorBinding?.apiErrorDescButton?.setOnClickListener(FragmentClickListener(this, 1))
                    // The error panel starts hidden; the resource callback decides later whether
                    // to show it.
                    setErrorVisible(false)

                    /**
                     * Observe models
                     * */
                    viewModel.mainProgramLiveData.observe(viewLifecycleOwner, PortraitResourceCallback(this))
                    viewModel.displayListLiveData.observe(viewLifecycleOwner, PortraitTabsCallback(this))

                    lifecycleScope.launchWhenCreated {
                        // The block runs when either flag is still false. On the first creation
                        // both are false: initialLoad becomes true, then isRefreshing becomes true
                        // and the arguments supply the keyword and play position. Once both are
                        // true, later view recreations load nothing.
                        if (!viewModel.isRefreshing || !viewModel.initialLoad) {
                            var searchKeyword: String? = viewModel.searchKeyword
                            var playPosition: Int? = viewModel.pendingPlayPosition

                            // When initialLoad is still false, the saved playPosition is cleared
                            // before the navigation arguments are read.
                            if (!viewModel.initialLoad) {
                                viewModel.initialLoad = true
                                playPosition = null
                            }

                            if (!viewModel.isRefreshing) {
                                viewModel.isRefreshing = true
                                // Navigation arguments override anything the view model held for
                                // both the position and the keyword.
                                playPosition = this@PortraitItemPageFragment.args.playPosition
                                searchKeyword = this@PortraitItemPageFragment.args.resourceId
                            }

                            val model: PortraitItemPageViewModel = viewModel
                            // A null keyword skips the load entirely, leaving only the skeleton
                            // visible.
                            searchKeyword?.also { keyword ->
                                model.viewModelScope.launch(Dispatchers.Main) {
                                    portraitObtainMainResource(model, keyword, playPosition)
                                }
                            }
                        }
                    }
                }
                else -> { }
            }
        })
    }

    /**
     * Finds the tab page laid out at index, then the inner pager with id video_item_list, then the
     * page's controller. It passes the inner pager's current item together with the two flags. If
     * the page is not laid out, or has no inner pager or controller, nothing is called.
     */
    fun notifyPageVisibility(observer: PortraitItemPageFragment, index: Int, resume: Boolean = false, saveAdState: Boolean = false) {
        val recycler: ViewGroup? = (observer.tabsPager.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(index) as? ViewGroup
        val listPlayer: ViewPager2? = recycler?.findViewById<View>(R.id.video_item_list) as? ViewPager2
        if (listPlayer != null && recycler != null) {
            // The holder is looked up from the page view rather than by position, so it matches
            // the view that was found above.
            val holder: PortraitPagerController? = (observer.tabsPager.getChildAt(0) as? RecyclerView)?.findContainingViewHolder(recycler) as? PortraitPagerController
            if (holder != null) {
                holder.checkItemVisibility(listPlayer.currentItem, listPlayer, resume, saveAdState)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden panel takes no layout space. With no error
     * binding, nothing happens.
     */
    fun setErrorVisible(visibility: Boolean) = when (visibility) {
        true -> {
            errorBinding?.root?.visibility = View.VISIBLE
        }
        else -> {
            errorBinding?.root?.visibility = View.GONE
        }
    }

}
