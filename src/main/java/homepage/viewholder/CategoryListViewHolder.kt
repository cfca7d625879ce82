/*
 * Shows one category's vertical video list as a page inside a ViewPager2 and reports scroll events
 * back to the home screen. setupRecyclerView has to run before bindCategory, because bindCategory
 * casts the adapter to HomeVideoAdapter without a check. bindCategory keeps the Triple of
 * category, last-page flag and resources, pushes them into the adapter and then restores a saved
 * scroll position. CategoryScrollListener acts only while this page is the pager's current item.
 * It reports top visibility, the footer state, the item under the autoplay line and the visible
 * category position to the callbacks.
 */
package homepage.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.RecyclerContainerBinding
import app.nativead.NativeAdLoader
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.model.ProgramSummaryResource

/**
 * With a null viewPager, the scroll listener returns before any callback, so the page never
 * reports scroll events.
 */
class CategoryListViewHolder(
    @JvmField val binding: RecyclerContainerBinding,
    @JvmField val homePageItemViewListener: HomeItemListener,
    @JvmField val nativeAdsRepository: NativeAdLoader,
    private val categoryListListener: HomeListAdapter.CategoryCallback,
    private val viewPager: ViewPager2?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on each bind and read by the listener's category-visible step; while it is still null,
     * onCategoryVisible is never called.
     */
    @JvmField var selectedCategory: Category? = null
    
    // Last bound category data, read again by the scroll listener
    @JvmField var pendingCategoryData: Triple<Category, Boolean, List<ProgramSummaryResource>>? = null

    @JvmField val recyclerView: RecyclerView = binding.recyclerview
    @JvmField val scrollListener = CategoryScrollListener()
    
    /**
     * Adapter position of the item under the autoplay line; -1 means none has been seen yet.
     */
    @JvmField var lastFirstVisiblePos = -1
    /**
     * The previous autoplay position; for example, moving from item 2 to item 3 calls
     * onVisibleRangeChanged(3, 2) and then stores 3 here.
     */
    @JvmField var lastReportedPos = -1

    fun bindCategory(
        pageResult: Triple<Category, Boolean, List<ProgramSummaryResource>>,
        scrollPosition: Pair<Int, Int>?
    ) {
        // 1. Store data
        pendingCategoryData = pageResult

        // 2. Setup Adapter State immediately
        val category = pendingCategoryData!!.first
        selectedCategory = category
        
        // The Boolean is the last-page flag, so the footer shows loading only while pages remain:
        // second = false gives isLoading = true.
        val isLastPage = pendingCategoryData!!.second
        val hasMorePages = !isLastPage
        
        (binding.recyclerview.adapter as HomeVideoAdapter).apply {
            this.category = category
            // An empty resource list is stored as null, not as an empty list.
            this.resources = pendingCategoryData!!.third.takeIf { it.isNotEmpty() }
            this.isLoading = hasMorePages
            // Category, resources and the footer all change together, so the whole list is redrawn.
            this.notifyDataSetChanged() // Trigger re-layout
        }

        // 3. Restore Scroll Position
        scrollPosition?.let { (pos, offset) ->
            recyclerView.scrollToPosition(pos)
            
            // scrollToPositionWithOffset overrides the plain scroll with the exact pixel offset;
            // with any other layout manager, only the position is restored.
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                lm.scrollToPositionWithOffset(pos, offset)
            }
        }
    }

    fun setupRecyclerView() {
        // The holder is reused across binds, so the layout manager is created only once.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        }
        // Removing first keeps repeated setup calls from registering the same listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)

        // The adapter is created once with an empty list, and bindCategory fills it later.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = HomeVideoAdapter(
                binding.root.context,
                ArrayList(),
                homePageItemViewListener,
                nativeAdsRepository
            )
        }
    }

    inner class CategoryScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val adapter = this@CategoryListViewHolder.recyclerView
            val viewPager = this@CategoryListViewHolder.viewPager

            // 1. Safety Check: Is this holder currently active in the ViewPager?
            if (viewPager == null || viewPager.currentItem != bindingAdapterPosition) {
                return
            }

            // This cast relies on the LinearLayoutManager installed by setupRecyclerView.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // 2. Update Top Visibility
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The top counts as visible only when scrolling has stopped and item 0 is the
                // first visible item.
                if (firstVisibleItemPosition == 0) {
                    categoryListListener.onTopVisibilityChanged(true)
                } else {
                    categoryListListener.onTopVisibilityChanged(false)
                }

                // 3. Update the footer (more pages to come or not)
                if (adapter.adapter is HomeVideoAdapter) {
                    (adapter.adapter as HomeVideoAdapter).isLoading = !(pendingCategoryData?.second ?: false)
                }

                // 4. Autoplay Line Logic
                val autoPlayLine = recyclerView.resources.getDimensionPixelSize(R.dimen.home_page_autoplay_line)
                // The probe point is the autoplay line: y at that offset from the list's top.
                val child = recyclerView.findChildViewUnder(0f, autoPlayLine.toFloat())
                // Only the child under the left edge at the autoplay line is probed; with no child
                // at that point, nothing is reported.
                child?.let { 
                    val viewHolder = recyclerView.getChildViewHolder(it)
                    // Reports only when a different item reaches the line, so repeated idle events
                    // on the same item stay silent.
                    if (lastFirstVisiblePos != viewHolder.absoluteAdapterPosition) {
                        lastFirstVisiblePos = viewHolder.absoluteAdapterPosition
                        (recyclerView.adapter as HomeVideoAdapter).onVisibleRangeChanged(
                            lastFirstVisiblePos,
                            lastReportedPos
                        )
                        lastReportedPos = lastFirstVisiblePos
                    }
                }
            } else {
                // Not idle -> Top visibility false
                categoryListListener.onTopVisibilityChanged(false)
            }

            // 5. Category Visible Logic
            if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                val category = selectedCategory
                if (category != null) {
                    // Get position from 'this@CategoryListViewHolder' (the RecyclerView),
                    // not the passed in 'recyclerView'.
                    val currentLayoutManager = this@CategoryListViewHolder.recyclerView.layoutManager as? LinearLayoutManager
                    val firstCompletelyVisibleItemPosition = currentLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item fits fully,
                    // and then nothing is reported.
                    if (firstCompletelyVisibleItemPosition != -1) {
                        // Safe cast: Get adapter from 'this@CategoryListViewHolder'
                        val adapter = this@CategoryListViewHolder.recyclerView.adapter as? HomeVideoAdapter
                        // Counts only resources, giving 0 when they are null, which includes an
                        // empty bound list.
                        val totalItems = adapter?.resources?.size ?: 0
                        categoryListListener.onCategoryVisible(category, firstCompletelyVisibleItemPosition, totalItems)
                    }
                }
            }
        }
    }
}
