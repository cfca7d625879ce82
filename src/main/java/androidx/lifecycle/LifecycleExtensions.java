package androidx.lifecycle;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The app's skeleton helpers (R8 had merged them into this package): show a shimmering skeleton, or
 * stop it and take it away.
 */
public final class LifecycleExtensions {
    private LifecycleExtensions() {
    }

    public static void startShimmer(ShimmerFrameLayout skeleton) {
        skeleton.setVisibility(View.VISIBLE);
        skeleton.startShimmer();
    }

    public static void stopShimmer(ShimmerFrameLayout skeleton) {
        skeleton.stopShimmer();
        skeleton.setVisibility(View.GONE);
    }
}
