/*
 * Drives an outer RecyclerView whose rows are PortraitPagerController pages, one per triple in
 * pages, each holding a nested pager of programs. A bind puts the triple into the controller,
 * diffs its program list into the inner PortraitPagerAdapter with DiffUtil, queues a visibility
 * check for the pager's current item, and moves the pager to an ad index saved in the view model's
 * adCounters under the page program's key, deleting that entry after use. A full bind also resets
 * the pager to its first page, while a payload bind keeps its current page unless an ad index is
 * saved. Every controller created is kept so onListRecycled can reach them all.
 */
package app.calritia.itempage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ads.program.PortraitPagerController
import app.config.Logger
import app.databinding.ConstraintRootBinding
import app.itempage.PortraitItemPageActions
import app.itempage.PortraitPageScrollListener
import app.itempage.binder.BasePageAdapter
import app.itempage.binder.PageChangeListener
import com.zentevia.calritia.R
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment
import com.zentevia.calritia.model.ProgramItemPageResource
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel

class PortraitItemPageAdapter(
        context: Context,
        fragment: PortraitItemPageFragment,
        private val viewModel: PortraitItemPageViewModel,
        callback: PortraitItemPageActions,
        holderFactory: PortraitPageScrollListener
) : BasePageAdapter() {

    companion object {

        @JvmField
        val TAG = PortraitItemPageAdapter::class.simpleName
    }

    private val fragmentManager: Fragment = fragment
    private val callback: PortraitPagerAdapter.ItemViewListener = callback
    private val holderFactory: PageChangeListener = holderFactory
    /**
     * Only appended to in this class, once per created view holder, so it includes controllers
     * that are not on screen.
     */
    private val holders = mutableListOf<PortraitPagerController>()
    /**
     * The first element of each triple is the page's own resource, whose program key selects the
     * adCounters entry; the third is the program list shown in the inner pager. Reassigning it
     * does not notify the view.
     */
    @JvmField
    var pages: List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> = ArrayList()

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPage(position, holder as PortraitPagerController)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        holder as PortraitPagerController
        Logger.logDebug("onBindViewHolder payloads position: $position", TAG)
        // A non-empty payload means a content update of an existing page: the first payload
        // replaces the page's triple without the reset to the first page that bindPage does.
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and it must be a Triple or the cast throws.
            val n = payloads[0] as Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>
            val key = n.first.program?.key
            // An adCounters entry pairs an ad index with a count; for an entry of index 3 and
            // count 2, the program at index 3 gets updateAdCount(2) before the diff and the pager
            // is later moved to page 3.
            val adCount = viewModel.adCounters[key]
            val adIndex: Int? = adCount?.first
            if (adIndex != null && adCount?.second != null) {
                // An index beyond the list updates nothing, yet the pager is still asked to move
                // there.
                n.third.getOrNull(adIndex)?.updateAdCount(adCount.second!!)
            }
            Logger.logDebug("bind: ${holder.pageItemCallback?.third?.size}", PortraitPagerController.TAG)
            holder.pageItemCallback = n
            (holder.viewPager?.adapter as? PortraitPagerAdapter)?.also { pagerAdapter ->
                DiffUtil.calculateDiff(
                        ProgramPageDiffCallback(
                                pagerAdapter,
                                n
                        )
                ).dispatchUpdatesTo(
                        PortraitItemUpdateCallback(
                                pagerAdapter,
                                n
                        )
                )
            }
            // Posted, so it runs after the ad index move below and checks the page the pager ends
            // on.
            holder.viewPager?.post { holder.viewPager.let { holder.checkItemVisibility(it.currentItem, it, false, false) } }
            // 還原廣告資訊
            if (adIndex != null) {
                holder.viewPager?.setCurrentItem(adIndex, false)
            }

            // Removing the entry makes the saved ad position apply to one bind only.
            viewModel.adCounters.remove(key)
        } else {
            bindPage(position, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_portrait_item_page_label_page, parent, false)
                .let { block -> ConstraintRootBinding.bind(block) }
                .let { constrainRootBinding ->
                    PortraitPagerController(
                            constrainRootBinding,
                            viewModel,
                            fragmentManager,
                            callback,
                            holderFactory
                    )
                }.apply {
                    holders += this
                }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as PortraitPagerController
        Logger.logDebug("onViewRecycled", TAG)
        // Only the recycled row's controller is told here; onListRecycled below tells all of them.
        holder.onListRecycled()
    }

    fun bindPage(position: Int, holder: PortraitPagerController) {
        Logger.logDebug("onBindViewHolder position: $position", TAG)
        // A position outside pages leaves the holder as it was.
        val n = pages.getOrNull(position)
        if (n != null) {
            val key = n.first.program?.key
            val adCount = viewModel.adCounters[key]
            val adIndex: Int? = adCount?.first
            if (adIndex != null && adCount?.second != null) {
                n.third.getOrNull(adIndex)?.updateAdCount(adCount.second!!)
            }
            holder.apply {
                pageItemCallback = n
                itemViewListener = holder.itemViewListener
                pageChangeListener = holder.pageChangeListener
            }
            (holder.viewPager?.adapter as? PortraitPagerAdapter)?.also { pagerAdapter ->
                DiffUtil.calculateDiff(
                        ProgramPageDiffCallback(
                                pagerAdapter,
                                n
                        )
                ).dispatchUpdatesTo(
                        PortraitItemUpdateCallback(
                                pagerAdapter,
                                n
                        )
                )
            }
            // A full bind starts the pager at the first page, unless a saved ad index moves it
            // afterwards: its list goes there too, as the pager reports its old page until its next layout.
            (holder.viewPager?.getChildAt(0) as? RecyclerView)?.scrollToPosition(0)
            holder.viewPager?.setCurrentItem(0, false)
            holder.viewPager?.post { holder.viewPager.let { holder.checkItemVisibility(it.currentItem, it, false, false) } }
            // 還原廣告資訊
            if (adIndex != null) {
                // Runs after the reset to 0 and before the posted check, so the check sees the ad
                // page.
                holder.viewPager?.setCurrentItem(adIndex, false)
            }

            // Consumed here too, so a later rebind of the same page starts at its first page.
            viewModel.adCounters.remove(key)
        }
    }

    /**
     * Calls every controller this adapter has created, whether attached or not.
     */
    fun onListRecycled() {
        val controllers = holders
        Logger.logDebug("onListRecycled: ${controllers.size}", TAG)
        controllers.forEach {
            it.onListRecycled()
        }
    }

}
