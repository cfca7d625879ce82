package homepage.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.RecyclerContainerBinding
import com.zentevia.calritia.R
import com.zentevia.calritia.api.model.Category
import com.zentevia.calritia.model.ProgramSummaryResource

/**
 * Holds one category page of a ViewPager2, its vertical list and its scroll-driven autoplay, mute
 * and visibility reports.
 */
class CategoryListViewHolder(
    private val binding: RecyclerContainerBinding,
    private val homePageItemViewListener: HomePageItemViewListener,
    private val nativeAdsRepository: NativeAdsRepository,
    private val categoryListListener: CategoryListListener,
    private val viewPager: ViewPager2?
) : RecyclerView.ViewHolder(binding.root) {

    private var selectedCategory: Category? = null
    
    // Last bound category data, read again by the scroll listener
    private var pendingCategoryData: Triple<Category, Boolean, List<ProgramSummaryResource>>? = null

    private val recyclerView: RecyclerView = binding.recyclerview
    private val scrollListener = CategoryScrollListener()
    
    private var lastFirstVisiblePos = -1
    private var lastReportedPos = -1

    fun bindCategory(
        pageResult: Triple<Category, Boolean, List<ProgramSummaryResource>>,
        scrollPosition: Pair<Int, Int>?
    ) {
        // 1. Store data
        pendingCategoryData = pageResult

        // 2. Setup Adapter State immediately
        val category = pendingCategoryData!!.first
        selectedCategory = category
        
        val requestSubscription = pendingCategoryData!!.second
        val isMuteOn = !requestSubscription
        
        (binding.recyclerview.adapter as HomePageVideoListAdapter).apply {
            this.category = category
            // An empty resource list is passed as null.
            this.resources = pendingCategoryData!!.third.takeIf { it.isNotEmpty() }
            this.setMuted(isMuteOn)
            // Category, resources and mute all change together, so the whole list is redrawn.
            this.notifyDataSetChanged() // Trigger re-layout
        }

        // 3. Restore Scroll Position
        scrollPosition?.let { (pos, offset) ->
            recyclerView.scrollToPosition(pos)
            
            // For a LinearLayoutManager the offset is applied too; other managers get only the
            // position.
            val lm = recyclerView.layoutManager
            if (lm is LinearLayoutManager) {
                lm.scrollToPositionWithOffset(pos, offset)
            }
        }
    }

    fun setupRecyclerView() {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        }
        // Removed before adding so repeated setup calls never register the listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)

        // An existing adapter is kept across setups so bound state survives rebinding.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = HomePageVideoListAdapter(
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

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // 2. Update Top Visibility
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (firstVisibleItemPosition == 0) {
                    categoryListListener.onTopVisibilityChanged(top = true)
                } else {
                    categoryListListener.onTopVisibilityChanged(top = false)
                }

                // 3. Update mute state
                if (adapter.adapter is HomePageVideoListAdapter) {
                    (adapter.adapter as HomePageVideoListAdapter).setMuted(!(pendingCategoryData?.second ?: false))
                }

                // 4. Autoplay Line Logic
                val autoPlayLine = recyclerView.resources.getDimensionPixelSize(R.dimen.home_page_autoplay_line)
                // The probe point uses the autoplay line dimension as x and 0 as y.
                val child = recyclerView.findChildViewUnder(autoPlayLine.toFloat(), 0f)
                child?.let { 
                    val viewHolder = recyclerView.getChildViewHolder(it)
                    // The adapter hears about a visible-range change only when the item under the
                    // probe differs from the last one reported; the previous position is passed as
                    // the old value.
                    if (lastFirstVisiblePos != viewHolder.absoluteAdapterPosition) {
                        lastFirstVisiblePos = viewHolder.absoluteAdapterPosition
                        (recyclerView.adapter as HomePageVideoListAdapter).onVisibleRangeChanged(
                            lastFirstVisiblePos,
                            lastReportedPos
                        )
                        lastReportedPos = lastFirstVisiblePos
                    }
                }
            } else {
                // Not idle -> Top visibility false
                categoryListListener.onTopVisibilityChanged(top = false)
            }

            // 5. Category Visible Logic
            if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                val category = selectedCategory
                if (category != null) {
                    // Get position from 'this@CategoryListViewHolder' (the RecyclerView),
                    // not the passed in 'recyclerView'.
                    val currentLayoutManager = this@CategoryListViewHolder.recyclerView.layoutManager as? LinearLayoutManager
                    val firstCompletelyVisibleItemPosition = currentLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    
                    // Nothing is reported while no item is fully visible.
                    if (firstCompletelyVisibleItemPosition != -1) {
                        // Safe cast: Get adapter from 'this@CategoryListViewHolder'
                        val adapter = this@CategoryListViewHolder.recyclerView.adapter as? HomePageVideoListAdapter
                        val totalItems = adapter?.resources?.size ?: 0
                        categoryListListener.onCategoryVisible(category, firstCompletelyVisibleItemPosition, totalItems)
                    }
                }
            }
        }
    }
}
