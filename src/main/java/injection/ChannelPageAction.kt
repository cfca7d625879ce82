/*
 * Navigates to the channel page. Both values may be null and are put into a fresh Bundle each time
 * arguments is read.
 */
package injection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zentevia.calritia.R

/** Opens a channel's page (ChannelFragmentArgs). */
data class ChannelPageAction(val handle: String?, val title: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_ChannelFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("handle", handle)
            putString("title", title)
        }
}
