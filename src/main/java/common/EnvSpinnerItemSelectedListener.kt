/*
 * Forwards spinner selection events to EngineerModeActivity.applySpinnerSelection, passing the
 * chosen position, or null when the spinner reports that nothing is selected.
 */
package common

import android.view.View
import android.widget.AdapterView
import com.zentevia.calritia.engineer.EngineerModeActivity

/** Takes the environment picked in the spinner as the view model's choice. */
class EnvSpinnerItemSelectedListener(private val activity: EngineerModeActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        EngineerModeActivity.applySpinnerSelection(activity, position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Null rather than a position tells applySpinnerSelection that no entry is chosen.
        EngineerModeActivity.applySpinnerSelection(activity, null)
    }
}
