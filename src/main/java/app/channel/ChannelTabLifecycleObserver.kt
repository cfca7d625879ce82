/*
 * Reacts only to ON_CREATE. It then runs the tab's setup as an extension on the fragment, so the
 * setup reads and fills the fragment's adapter, list watcher and bindings directly.
 */
package app.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channeltab.ChannelTabAdapter
import app.config.RecyclerViewScrollWatcher
import com.zentevia.calritia.R

/**
 * Sets a channel tab's view up when its view is created: the list with its adapter (a grid for the
 * shorts), load-more near the end and the stretch at the end that shows the load-more footer, the
 * error panel's retry, and the collectors of the tab view model's flows. Then the tab registers
 * with the channel page, which gives it the channel to load.
 */
internal class ChannelTabLifecycleObserver(
    private val fragment: ChannelTabFragment
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            fragment.onViewLifecycleCreate()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ChannelTabFragment.onViewLifecycleCreate() {
        val recyclerView = binding.recyclerView
        // The adapter is made only the first time, from tabAdapterFactory and the tab, and is
        // reused whenever the view is made again.
        if (adapter == null) {
            adapter = tabAdapterFactory.invoke(tab)
        }
        // This when must cover every ChannelTab, so a new tab needs its own layout manager here.
        // The shorts grid uses SHORTS_SPAN_COUNT columns.
        recyclerView.layoutManager = when (tab) {
            ChannelTab.LANDSCAPE -> LinearLayoutManager(requireContext())
            ChannelTab.PORTRAIT -> GridLayoutManager(requireContext(), ChannelTabAdapter.SHORTS_SPAN_COUNT)
        }
        recyclerView.adapter = adapter

        // The footer waits below the list's end, as far as its height, until a stretch pulls it up.
        retryCount = resources.getDimensionPixelSize(R.dimen.channel_content_recycler_bottom_view_height)
        // The tab keeps its views when its view is made again, and so its list's watcher.
        if (bindingHolder == null) {
            bindingHolder = RecyclerViewScrollWatcher(recyclerView).apply {
                onLoadMoreListener = ReloadCallback(fragment) as (RecyclerView) -> Unit
                // Load-more and the retry button below both run the same ReloadCallback action on
                // the list.
                attach(recyclerView, retryCount, OverScrollPaddingAction(fragment) as (android.view.ViewGroup, Int) -> Unit)
            }
        }

        binding.apiError.apiErrorDescButton.setOnClickListener {
            ReloadCallback(fragment).invoke(recyclerView)
        }

        // Each collector runs in its own coroutine in the view's lifecycle scope.
        // launchWhenStarted pauses it while the view is below STARTED, and the scope cancels it
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ChannelTabLoadingObserver(fragment).observe()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ChannelTabVideosObserver(fragment).observe()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ChannelTabApiErrorObserver(fragment).observe()
        }

        // Registration is the last step, so whatever the page hands the tab reaches a list,
        // watcher and set of collectors that are already in place.
        onTabSelected.invoke(tab, fragment)
    }
}
