/*
 * Passes each loading flag straight to the fragment, which decides how the skeleton shows.
 */
package searchtag

import androidx.lifecycle.Observer
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/** Shows the skeleton while the page loads (SearchTagFragment.setLoading). */
class LoadingObserver(private val fragment: SearchTagFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.setLoading(value)
    }
}
