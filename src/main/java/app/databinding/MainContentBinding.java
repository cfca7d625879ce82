/*
 * Binds a screen whose CoordinatorLayout root holds a content FrameLayout and a
 * BottomNavigationView. bind finds both children by ID, checking them in that order, and then
 * casts the root. Callers inflate the layout themselves, call bind on its root, and then read
 * frameContainer and bottomNavigation from the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainContentBinding implements ViewBinding {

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

    /**
     * getRoot returns View rather than CoordinatorLayout, so callers that need
     * coordinator-specific methods read the rootView field instead.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds res/layout/fragment_root.xml; throws NullPointerException naming the first missing
     * view.
     */
    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // id holds the ID of the current lookup. After a break it still names the view that
        // failed; for example, it holds bottom_navigation when only the frame was found.
        int id;
        missingId: {
            id = R.id.bottom_nav_content_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout; any other root fails with
            // ClassCastException, even after both children were found.
            return new MainContentBinding((CoordinatorLayout) rootView, frameContainer, bottomNavigation);
        }
        // Reached only through a break. The local variable can share the label's name because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
