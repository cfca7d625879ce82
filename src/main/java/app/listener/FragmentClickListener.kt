/*
 * Chooses its behaviour by kind; only kind 1 is handled, and any other kind ignores the click.
 */
package app.listener

import android.view.View
import androidx.lifecycle.viewModelScope
import app.calritia.viewmodelsupport.portraitObtainMainResource
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The retry button of the portrait item page's error view (kind 1): hides the error, shows the
 * skeleton and loads the page's program again, with the position it was opened at.
 */
class FragmentClickListener(private val fragment: PortraitItemPageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val model = fragment.viewModel
                // Without a search keyword the click does nothing and the error view stays.
                val keyword = model.searchKeyword ?: return
                // The error is hidden and the skeleton shown before the reload starts, so the
                // skeleton covers the wait.
                fragment.setErrorVisible(false)
                androidx.lifecycle.w_2.showSkeleton(fragment.skeletonLayout)
                model.viewModelScope.launch(Dispatchers.Main) {
                    // Runs on the main dispatcher in the view model's scope, reusing
                    // pendingPlayPosition.
                    portraitObtainMainResource(model, keyword, model.pendingPlayPosition)
                }
            }
        }
    }
}
