/*
 * Click listener whose onClick does nothing when a view is tapped.
 */
package homepage.viewholder;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // NO OP
    }

}
