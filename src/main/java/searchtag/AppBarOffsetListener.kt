/*
 * On every change of the app bar's offset, decides again whether a pull may start a refresh.
 */
package searchtag

import com.google.android.material.appbar.AppBarLayout
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment

/**
 * A pull refreshes the page only while its app bar is fully shown and the list is at its top
 * (the list's scroll listener decides again when a scroll stops).
 */
class AppBarOffsetListener(private val fragment: SearchTagFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val binding = fragment.binding
        // Offset 0 means the bar is fully shown. A negative offset, or a list that can still
        // scroll up (direction -1), turns the pull off.
        binding.searchTagPageLayoutRefresh.isEnabled =
            verticalOffset >= 0 && !binding.searchTagPageRecyclerview.canScrollVertically(-1)
    }
}
