/*
 * Restarts the hashtag page's list from its first page when the user pulls.
 */
package searchtag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/** A pull on the hashtag page loads its first page again. */
class SwipeRefreshListener(private val fragment: SearchTagFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.searchTagViewModel
        // Unlike retry, setLoading is not called: the pull's own spinner shows the progress, and
        // LoadStateObserver stops it.
        viewModel.loadPage(0, viewModel.keyword.value)
    }
}
