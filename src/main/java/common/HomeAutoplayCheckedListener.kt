/*
 * Passes each checked-state change of the switch straight to the engineer screen's view model as
 * the autoplay-line flag, and holds no state of its own.
 */
package common

import android.widget.CompoundButton
import com.zentevia.calritia.engineer.EngineerModeActivity

/** Keeps the home page's autoplay-line switch. */
class HomeAutoplayCheckedListener(private val activity: EngineerModeActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.viewModel.setHomeAutoplayLine(isChecked)
    }
}
