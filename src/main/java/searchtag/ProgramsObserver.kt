/*
 * Feeds each new program list to the adapter and redraws every row.
 */
package searchtag

import androidx.lifecycle.Observer
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment
import com.zentevia.calritia.model.ProgramSummaryResource

/**
 * Puts the programs in the list. No programs (none found, or a failed load) is given to the
 * adapter as null, which shows its no-videos row.
 */
class ProgramsObserver(private val fragment: SearchTagFragment) : Observer<List<ProgramSummaryResource>?> {
    override fun onChanged(value: List<ProgramSummaryResource>?) {
        fragment.searchTagVideoListAdapter.apply {
            // takeIf turns an empty list into null, so the adapter treats an empty result and a
            // missing one alike.
            resources = value?.takeIf { it.isNotEmpty() }
            // Every row is bound again, because the new list may share nothing with the old one.
            notifyDataSetChanged()
        }
    }
}
