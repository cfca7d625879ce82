/*
 * Asks the view model for the next page when the list nears its end.
 */
package searchtag

import androidx.recyclerview.widget.RecyclerView
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/**
 * Load-more of the hashtag page's list (its scroll watcher calls it near the list's end): loads
 * the page after the last one stored, while more pages are to come.
 */
class HomeVideoScrollCallback(private val fragment: SearchTagFragment) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        val viewModel = fragment.searchTagViewModel
        // A null hasMore counts as false, so nothing loads before a first page has reported.
        if (viewModel.hasMore.value == true) {
            // Example: with pageIndex 2 stored, page 3 loads; a null keyword is passed on
            // unchanged.
            viewModel.loadPage(viewModel.pageIndex + 1, viewModel.keyword.value)
        }
    }
}
