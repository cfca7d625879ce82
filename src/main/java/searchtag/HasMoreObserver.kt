/*
 * Redraws the footer row whenever the view model says whether more pages remain.
 */
package searchtag

import androidx.lifecycle.Observer
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/** The list's footer: a spinner while more pages are to come, else the end of the list. */
class HasMoreObserver(private val fragment: SearchTagFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.searchTagVideoListAdapter.apply {
            isLoading = value
            // Only the last row, the footer, is bound again; the program rows stay untouched.
            notifyItemChanged(itemCount - 1)
        }
    }
}
