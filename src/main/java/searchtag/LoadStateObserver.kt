/*
 * Maps each load state onto the error view and the pull spinner.
 */
package searchtag

import android.view.View
import androidx.lifecycle.Observer
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment
import paging.ProgramPageState

/**
 * Follows the page loads: a failed one shows the error view over the list, a new one takes it
 * away; a pull's spinner stops when its load is over.
 */
class LoadStateObserver(private val fragment: SearchTagFragment) : Observer<ProgramPageState> {
    override fun onChanged(value: ProgramPageState) {
        val binding = fragment.binding
        // Every state sets the visibility, so LOADING and SUCCESS both hide an error shown
        // earlier.
        binding.searchTagPageErrorContainer.root.visibility =
            if (value == ProgramPageState.ERROR) View.VISIBLE else View.GONE
        // SUCCESS and ERROR both end a pull, so the spinner stops even after a failed load; a new
        // LOADING leaves it as it is.
        if (value != ProgramPageState.LOADING) {
            binding.searchTagPageLayoutRefresh.isRefreshing = false
        }
    }
}
