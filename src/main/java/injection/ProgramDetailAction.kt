/*
 * Navigates to the landscape item page with a program's resource id and a start position, which is
 * 0 unless given. A fresh Bundle is built on each read of arguments.
 */
package injection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zentevia.calritia.R

/** Opens a program on the landscape item page (LandscapeItemPageArgs). */
data class ProgramDetailAction(val resourceId: String, val playPosition: Int = 0) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_LandscapeItemPageFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("resourceId", resourceId)
            putInt("playPosition", playPosition)
        }
}
