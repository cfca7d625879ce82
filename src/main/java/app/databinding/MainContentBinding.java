package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds a coordinator root holding a frame for swapped content and a bottom navigation bar.
 */
public final class MainContentBinding implements u4.a_2 {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    public MainContentBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull FrameLayout frameContainer,
                               @NonNull BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.bottomNavigation = bottomNavigation;
    }

    @NonNull
    @Override
    public View b() {
        // Returns the coordinator layout, so callers attach this whole screen rather than the
        // frame or the bar.
        return rootView;
    }

}
