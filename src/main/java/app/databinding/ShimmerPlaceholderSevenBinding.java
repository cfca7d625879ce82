/*
 * Holds one caller-supplied ShimmerFrameLayout that doubles as the binding's root. getRoot returns
 * the shimmer type, so callers can reach shimmer controls with no cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderSevenBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerPlaceholderSevenBinding(@NonNull ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return shimmerLayout;
    }

}
