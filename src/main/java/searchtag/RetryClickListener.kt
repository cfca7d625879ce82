/*
 * Restarts the hashtag page from its first page after an error.
 */
package searchtag

import android.view.View
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/** The error view's retry: shows the skeleton and loads the first page again. */
class RetryClickListener(private val fragment: SearchTagFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The skeleton goes on here, before the load starts.
        fragment.setLoading(true)
        val viewModel = fragment.searchTagViewModel
        // Page 0 starts over, with the keyword the page holds now.
        viewModel.loadPage(0, viewModel.keyword.value)
    }
}
