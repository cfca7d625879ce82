/*
 * Shows one channel's page. It inflates its binding once and reuses that view hierarchy whenever
 * the view is recreated. Toolbar children and the loading skeleton are offset by the system bar
 * heights. Setup tied to the view is left to an observer registered on each view lifecycle. The
 * view model is scoped to the fragment itself, while the navigation args supply the channel
 * handle. Back presses and toolbar back both pop the navigation stack. Sharing builds a deep link
 * from the loaded channel and logs a share event.
 */
package com.zentevia.calritia.fragment.channel

import analytics.AnalyticsDispatcher
import analytics.ContentEventTracker
import android.content.SharedPreferences
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.channel.ChannelFragmentArgs
import app.channel.AppBarScrollLogger
import app.channel.ChannelFragmentLifecycleObserver
import app.channel.ChannelHeaderClickListener
import app.channel.ChannelPagerAdapter
import app.channel.ChannelTabFragment
import app.channel.InjectableFragmentBase
import app.channel.OtherViewPredicate
import app.channel.NavigationClickListener
import com.zentevia.calritia.fragment.channel.viewmodel.ChannelViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import app.databinding.ChannelFragmentBinding as FragmentChannelBinding
import deeplink.DeepLinkPatterns
import share.ShareHelper
import javax.inject.Inject
import app.config.LinkifyText
import app.config.ScreenUtils

class ChannelFragment : InjectableFragmentBase() {

    companion object {
        const val INITIAL_TAB = 0
        const val REQUEST_CODE = 0
        const val CLASS_INIT_MARKER = 0

        /**
         * Expanding lets the show-less view wrap its content and sets the description up through
         * expandHelper with 6. Collapsing shrinks that view to zero height and uses collapseHelper
         * with 2. Either branch returns early, changing nothing, when its helper is null.
         */
        @JvmStatic
        fun setDescriptionExpanded(instance: ChannelFragment, shouldExpand: Boolean) {
            if (shouldExpand) {
                val expandHelper = instance.expandHelper ?: return

                val showLess = instance.binding.textShowLess

                showLess.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                expandHelper.setupView(instance.binding.textChannelDescription, 6)
            } else {
                val collapseHelper = instance.collapseHelper ?: return

                val showLess = instance.binding.textShowLess

                showLess.layoutParams.height = 0
                collapseHelper.setupView(instance.binding.textChannelDescription, 2)
            }
        }
    }

    // region Fields
    lateinit var binding: FragmentChannelBinding
    /**
     * The delegate just yields this fragment, so the view model store, factory and creation extras
     * below all come from it: the view model is fragment-scoped and outlives each view recreation.
     */
    private val ownerDelegate = lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModelDelegate = createViewModelLazy(
        ChannelViewModel::class,
        { ownerDelegate.value.viewModelStore },
        factoryProducer = {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
    val viewModel: ChannelViewModel
        get() = viewModelDelegate.value
    /**
     * Arguments are read lazily on first access, and a fragment opened without arguments throws
     * IllegalStateException at that point.
     */
    private val argsDelegate = NavArgsLazy(ChannelFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Taken from the args' handle in onViewCreated only while still null, so a value set earlier
     * is kept.
     */
    @JvmField var channelId: String? = null

    var sharedPreferences: SharedPreferences? = null

    var expandHelper: LinkifyText? = null
    var collapseHelper: LinkifyText? = null

    /** The tab fragments by their tab's tabType, as each registers (ChannelTabFragmentRegistrar). */
    @JvmField val tabFragments = SparseArray<ChannelTabFragment>()

    @Inject lateinit var analyticsTrackingHelper: ContentEventTracker
    var shimmerLayout: ShimmerFrameLayout? = null

    /**
     * Made on first access, which can be the first onPrimaryNavigationFragmentChanged call.
     */
    val backCallback = lazy { ChannelBackCallback(this) }

    val navArgs: ChannelFragmentArgs
        get() = argsDelegate.value

    /** The tabs' pager adapter, made once on the first view's create. */
    var adapter: ChannelPagerAdapter? = null
    // endregion

    // region Lifecycle Events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab pager saves no state (onCreateView) and makes its tabs anew, so the tabs the
        // fragment manager restored after a recreation are dropped.
        childFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view hierarchy is built and laid out only once and reused afterwards
        if (!this::binding.isInitialized) {
            // The parent container attaches the root, so attachToParent is false here. Because the
            // binding persists, later calls return the same root.
            binding = FragmentChannelBinding.inflate(inflater, container, false)

            val activity = requireActivity()

            val statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
            val actionBarHeight = ScreenUtils.getActionBarHeight(activity)
            val navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity)

            // Bottom padding equal to the navigation bar height keeps the content clear of that
            // bar.
            binding.root.setPadding(0, 0, 0, navigationBarHeight)

            val layoutCollapsing = binding.layoutCollapsingToolbar

            // Only the collapsing toolbar's children that OtherViewPredicate accepts get the
            // margin. The filter is a lazy sequence, evaluated by the loop below.
            val otherViews = layoutCollapsing.children.filter { OtherViewPredicate(this).invoke(it) == true }

            // Move these toolbar children below the status bar
            for (otherView in otherViews) {
                // This cast requires FrameLayout params; any other params type throws
                // ClassCastException.
                val params = otherView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = statusBarHeight
                otherView.layoutParams = params
            }

            // Skeleton content starts below the action bar
            shimmerLayout = binding.channelPageSkeletonContainer.root
            // The margin goes on the shimmer's first child, not on the shimmer itself. For
            // example, with an action bar height of 56 px, the skeleton content starts 56 px down.
            val constraintLayout = binding.channelPageSkeletonContainer.root.getChildAt(0)
            val shimmerParams = (constraintLayout.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = actionBarHeight
            }
            constraintLayout.layoutParams = shimmerParams

            // Disabling the pager's state saving pairs with onCreate dropping the restored child
            // fragments, so no stale tab state is reapplied.
            binding.viewPager.isSaveEnabled = false

            binding.shareText.setOnClickListener(NavigationClickListener(this, 0))
            binding.textShowLess.setOnClickListener(ChannelHeaderClickListener(this))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (channelId == null) channelId = argsDelegate.value.handle

        // A new view lifecycle owner exists for each created view, so a fresh observer is added
        // every time the view is created.
        viewLifecycleOwner.lifecycle.addObserver(ChannelFragmentLifecycleObserver(this))
    }

    /** Back acts on the shown tab only: a hidden tab's page stays started but is not primary. */
    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        backCallback.value.isEnabled = isPrimaryNavigationFragment
    }
    // endregion

    // region Business Logic
    fun handleBackPressed() = popBack()

    fun onToolbarBack() = popBack()

    /**
     * A new AppBarScrollLogger is made for each offset change it forwards.
     */
    fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) =
        AppBarScrollLogger(this).onOffsetChanged(appBarLayout, verticalOffset)

    /** The filter selector is built but not offered (ChannelFragmentLifecycleObserver), so a tap does nothing. */
    fun onFilterClick() {
    }

    /**
     * When attached, this pops the navigation back stack. Otherwise it falls back to the
     * activity's back handling, which is skipped if there is no activity.
     */
    fun popBack() {
        if (isAdded) {
            findNavController().popBackStack()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * Nothing happens until the view model holds a channel. The share sheet needs a context, but
     * the analytics event is sent either way, with an empty item_brand when the title is null.
     */
    fun shareChannel () {
        val data = viewModel.channel

        if ( data == null) {
            return
        }
        val link = DeepLinkPatterns.buildChannelLink(data.handle, null)
        context?.let {
            ShareHelper.share(it, data.title, link)
        }

        val channelBundle = Bundle().apply {
            putString("variant", "channel")
            putString("item_brand", data.title ?: "")
            putString("screen_name", "channel_page")
        }
        AnalyticsDispatcher.INSTANCE.trackEvent(
            analyticsTrackingHelper.context,
            channelBundle,
            "click_share"
        )
    }
    // endregion

}
