/*
 * Drives the channel screen from the fragment's lifecycle. On create it sets up the toolbar, app
 * bar, tab pager, retry and filter buttons, starts error collection and the LiveData observers,
 * and loads the channel if none is held yet. On start it registers the back callback and sends a
 * screen-view analytics event. On stop it removes that callback again. All other lifecycle events
 * are ignored.
 */
package app.channel

import analytics.AnalyticsDispatcher
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.config.ScreenUtils
import com.zentevia.calritia.R
import com.zentevia.calritia.databinding.TempBottomSheetChannelFilterSelectorBinding
import com.zentevia.calritia.fragment.channel.ChannelFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class ChannelFragmentLifecycleObserver(
    private val fragment: ChannelFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> fragment.onLifecycleStart()
            // requireContext is called before the handler runs, so a create event on a detached
            // fragment throws here.
            Lifecycle.Event.ON_CREATE -> fragment.onLifecycleCreate(fragment.requireContext())
            Lifecycle.Event.ON_STOP -> fragment.onLifecycleStop()
            else -> {
                // Do nothing
            }
        }
    }

    private fun ChannelFragment.onLifecycleStart() {
        // The activity is passed as the lifecycle owner. The callback from backCallback.value is
        // the one that onLifecycleStop removes.
        requireActivity().let { it.onBackPressedDispatcher.addCallback(it, backCallback.value) }

        context?.let { ctx ->
            AnalyticsDispatcher.INSTANCE.trackEvent(ctx.applicationContext, Bundle().apply {
                putString("screen_name", "channel_page")
                // The brand falls back from the loaded channel's title to the navigation title,
                // then to an empty string. Before the channel loads, the title passed through
                // navigation is reported.
                putString(
                    "item_brand",
                    viewModel.currentChannel()?.title ?: navArgs.title ?: ""
                )
            }, "screen_view")
        }
    }

    private fun ChannelFragment.onLifecycleStop() {
        // Fails fast when the fragment is no longer attached
        requireActivity()
        // Removing the callback on stop stops a fragment that is not shown from catching back
        // presses. onLifecycleStart adds it again.
        backCallback.value.remove()
    }

    private fun ChannelFragment.onLifecycleCreate(requireContext: Context) {
        // Screen size and item gap are only passed on to ChannelTabPagerFactory, which builds the
        // tab pages.
        val size = ScreenUtils.getScreenSize(requireActivity())
        val itemGap = resources.getDimensionPixelSize(R.dimen.item_gap)

        binding.toolbar.navigationIcon = resources.getDrawable(
            R.drawable.ic_arrow_left,
            requireContext.theme
        )
        binding.toolbar.setNavigationOnClickListener { onToolbarBack() }

        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(appBarLayout, verticalOffset)
        }

        val programItemClickHandler = ProgramItemClickHandler(this)

        val tabPager = ChannelTabPagerFactory(
            size,
            itemGap,
            programItemClickHandler
        )
        val tabFragmentRegistrar = ChannelTabFragmentRegistrar(this)

        // The pager, its page callback and the tab mediator are built only when the fragment has
        // no adapter yet. When an adapter already exists, this whole block is skipped.
        if (adapter == null) {
            binding.viewPager.let { viewPager ->
                val adapter = ChannelPagerAdapter(this).apply {
                    range = tabPager
                    onItemClick = tabFragmentRegistrar
                }

                viewPager.adapter = adapter
                // The limit equals the number of ChannelTab values, so every tab page stays alive
                // while the user swipes between tabs.
                viewPager.offscreenPageLimit = ChannelTab.values().size
                viewPager.registerOnPageChangeCallback(
                    ChannelPageCallback(
                        adapter
                    )
                )

                // Storing the adapter on the fragment makes the null check above skip this setup
                // on later create events.
                this.adapter = adapter

                // The mediator reads its tabs from the pager's adapter, so attach must run after
                // viewPager.adapter is set.
                TabLayoutMediator(
                    binding.tabs,
                    binding.viewPager,
                    ChannelTabConfigurator(this)
                ).attach()
            }
        }

        binding.tabs.tabIndicatorAnimationMode = TabLayout.INDICATOR_ANIMATION_MODE_LINEAR

        binding.loadMore.setOnClickListener(RetryListener(this, 1))

        binding.apiError.apiErrorDescButton.apply {
            text = getString(R.string.common_errorhandling_apierror_option02)
            setOnClickListener(RetryListener(this@onLifecycleCreate, 1))
        }

        // Setting scrollFlags to 0 stops this content from scrolling away with the app bar. The
        // cast throws unless the view's layout params are AppBarLayout.LayoutParams.
        binding.appBarContent.layoutParams.apply {
            this as AppBarLayout.LayoutParams
            scrollFlags = 0
        }

        // The filter selector sheet and its layout are built here but not shown
        BottomSheetDialog(requireContext())
        TempBottomSheetChannelFilterSelectorBinding.inflate(layoutInflater)

        binding.filterButton.setOnClickListener(View.OnClickListener {
            onFilterClick()
        })
        binding.shareText.text = getString(R.string.channel_page_channel_share)
        binding.loadMore.visibility = View.INVISIBLE
        binding.shimmer.visibility = View.GONE
        // launchWhenStarted pauses collection while the view is stopped and cancels it when the
        // view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ChannelFragmentErrorObserver(this@onLifecycleCreate).observe()
        }

        viewModel.isChannelLoading.observe(
            viewLifecycleOwner,
            Observer(LoadingStateHandler(this)::invoke)
        )

        viewModel.channelLiveData.observe(
            viewLifecycleOwner,
            Observer(ChannelInfoBinder(this)::invoke)
        )

        viewModel.isNeedReload.observe(
            viewLifecycleOwner,
            Observer(ReloadObserver(this)::invoke)
        )

        // Loading only when no channel is held means a recreated view that finds a channel already
        // in the view model does not reload it.
        if (viewModel.currentChannel() == null) {
            viewModel.load(handle = navArgs.handle)
        }
    }
}
