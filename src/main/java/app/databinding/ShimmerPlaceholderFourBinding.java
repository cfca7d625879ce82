package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a shimmer placeholder layout whose only view is its root.
 */
public final class ShimmerPlaceholderFourBinding implements u4.a_2 {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerPlaceholderFourBinding(@NonNull ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @NonNull
    @Override
    public View b() {
        // The shimmer layout is itself the root view.
        return shimmerLayout;
    }

}
