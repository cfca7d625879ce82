/*
 * Holds the ConstraintLayout root given to its constructor and returns it from getRoot, so a
 * caller that has already built the overlay views can pass them on as a ViewBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LottieOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ApiErrorBinding apiError, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
