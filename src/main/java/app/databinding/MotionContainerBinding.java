/*
 * Holds a ConstraintLayout root, a FrameLayout and a MotionLayout, all supplied by the caller; the
 * class performs no lookups of its own. getRoot returns the root as a plain View, so callers that
 * need its ConstraintLayout type read the rootView field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MotionContainerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MotionLayout motionLayout;

    public MotionContainerBinding(@NonNull ConstraintLayout rootView,
                            @NonNull FrameLayout frameContainer,
                            @NonNull MotionLayout motionLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.motionLayout = motionLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
