/*
 * Keeps the result-count label in step with the total the view model holds.
 */
package searchtag

import androidx.lifecycle.Observer
import com.zentevia.calritia.R
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/** Shows how many programs carry the hashtag (the view model's pageNumber holds the total). */
class PageNumberObserver(private val fragment: SearchTagFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The value serves twice: it picks the plural form and fills in the count, so 1 and 5 can
        // read differently.
        fragment.binding.searchTagPageResultCount.text =
            fragment.resources.getQuantityString(R.plurals.search_tag_page_result_count, value, value)
    }
}
