/*
 * Wraps a view whose root is a ConstraintLayout and binds none of its children, so getRoot only
 * hands back the root that was given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Does no child lookups, so it cannot fail for absent views. The cast throws
     * ClassCastException when the view is not a ConstraintLayout.
     */
    @NonNull
    public static ConstraintRootBinding bind(@NonNull View rootView) {
        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }
}
