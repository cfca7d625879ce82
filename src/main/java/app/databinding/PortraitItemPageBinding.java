/*
 * Gives typed access to the views of the portrait item page layout. inflate builds the view tree
 * and hands it to bind. bind looks each required child up by id, wraps the skeleton and the
 * included error layout in their own bindings, and fails on the first id it cannot find. Every
 * field is final and set once by the constructor, and getRoot returns the root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zentevia.calritia.R;

/**
 * The views of the portrait item page (res/layout/fragment_portrait_item_page.xml): the vertical
 * pager of programs, its skeleton and error view, and the first-run tutorial.
 */
public final class PortraitItemPageBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, which must itself be a ConstraintLayout or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 tabsPager;

    /**
     * Wraps the child with id portrait_item_page_skeleton_container, a ShimmerFrameLayout.
     */
    @NonNull
    public final ShimmerPlaceholderFourBinding skeleton;

    /**
     * Bound from the child with id page_error_container through ApiErrorBinding.bind, so the
     * included error layout's own views are reachable from here.
     */
    @NonNull
    public final ApiErrorBinding pageErrorContainer;

    /**
     * tutorialLayout, tutorialPager, tutorialIndicator and tutorialOk come from the ids
     * tutorial_layout, tutorial_pager, tutorial_indicator and tutorial_ok.
     */
    @NonNull
    public final ConstraintLayout tutorialLayout;

    @NonNull
    public final ViewPager2 tutorialPager;

    @NonNull
    public final TabLayout tutorialIndicator;

    @NonNull
    public final AppCompatTextView tutorialOk;

    public PortraitItemPageBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 tabsPager,
            @NonNull ShimmerPlaceholderFourBinding skeleton, @NonNull ApiErrorBinding pageErrorContainer,
            @NonNull ConstraintLayout tutorialLayout, @NonNull ViewPager2 tutorialPager,
            @NonNull TabLayout tutorialIndicator, @NonNull AppCompatTextView tutorialOk) {
        this.root = root;
        this.tabsPager = tabsPager;
        this.skeleton = skeleton;
        this.pageErrorContainer = pageErrorContainer;
        this.tutorialLayout = tutorialLayout;
        this.tutorialPager = tutorialPager;
        this.tutorialIndicator = tutorialIndicator;
        this.tutorialOk = tutorialOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PortraitItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent still supplies layout params, then attaches by
        // hand only when asked; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_portrait_item_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PortraitItemPageBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried, so when a lookup returns null the
        // exception names that view. For example, a layout without tutorial_pager fails with
        // tutorial_pager's resource name, even though the four views before it were found.
        int id = R.id.tabs_pager;
        ViewPager2 tabsPager = ViewBindings.findChildViewById(rootView, id);
        if (tabsPager != null) {
            id = R.id.portrait_item_page_skeleton_container;
            ShimmerFrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton != null) {
                id = R.id.page_error_container;
                View pageError = ViewBindings.findChildViewById(rootView, id);
                if (pageError != null) {
                    ApiErrorBinding pageErrorContainer = ApiErrorBinding.bind(pageError);
                    id = R.id.tutorial_layout;
                    ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tutorialLayout != null) {
                        id = R.id.tutorial_pager;
                        ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
                        if (tutorialPager != null) {
                            id = R.id.tutorial_indicator;
                            TabLayout tutorialIndicator = ViewBindings.findChildViewById(rootView, id);
                            if (tutorialIndicator != null) {
                                id = R.id.tutorial_ok;
                                AppCompatTextView tutorialOk = ViewBindings.findChildViewById(rootView, id);
                                if (tutorialOk != null) {
                                    // Reached only when all seven children were found; the shimmer
                                    // container is wrapped only here.
                                    return new PortraitItemPageBinding((ConstraintLayout) rootView, tabsPager,
                                            new ShimmerPlaceholderFourBinding(skeleton), pageErrorContainer,
                                            tutorialLayout, tutorialPager, tutorialIndicator, tutorialOk);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached through any failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
