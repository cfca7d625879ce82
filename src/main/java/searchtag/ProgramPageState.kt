/*
 * An observer of the keyword string that keeps the toolbar title in step with it.
 */
package searchtag

import androidx.lifecycle.Observer
import com.zentevia.calritia.R
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/**
 * Shows the page's hashtag (the view model's keyword) as the toolbar's title, with one '#' (a link
 * gives the tag without it, an item page's tag with it).
 */
class ProgramPageState(private val fragment: SearchTagFragment) : Observer<String> {
    override fun onChanged(value: String) {
        // removePrefix drops only one leading '#': '#news' and 'news' both give news, but '##news'
        // keeps one '#'.
        fragment.binding.searchTagPageToolbar.title = fragment.getString(R.string.search_tag_page_title, value.removePrefix("#"))
    }
}
