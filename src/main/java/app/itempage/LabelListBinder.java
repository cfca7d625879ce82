/*
 * Applied to each new label list, it switches the page between the tab strip and the empty-page
 * group. A non-empty list shows the tabs, hides the empty group and, while the fragment is alive,
 * diffs the list into the pager adapter. It then attaches a fresh TabLayoutMediator and clears the
 * fragment's tab views. An empty list hides the tabs and shows the empty group. Both paths end by
 * hiding the video item skeleton. A required view that is still null throws
 * UninitializedPropertyAccessException naming the property.
 */
package app.itempage;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.config.FragmentChecks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.calritia.itempage.LabelDiffCallback;
import app.calritia.itempage.LabelPageAdapter;
import app.calritia.itempage.LabelUpdateCallback;

/**
 * Declared with arity 1; invoke receives the list as a plain Object.
 */
public final class LabelListBinder extends Lambda implements Function1 {

    public final LandscapeItemPageFragment fragment;

    public LabelListBinder(LandscapeItemPageFragment landscapeItemPageFragment) {
        super(1);
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws NullPointerException before any view changes.
        Intrinsics.checkNotNull(list);
        boolean z = !((Collection) list).isEmpty();
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        if (z) {
            View labelListView = landscapeItemPageFragment.labelList;
            if (labelListView != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the tab strip and the empty-page group
                // are always in opposite states.
                labelListView.setVisibility(0);
                View view = landscapeItemPageFragment.emptyPageGroup;
                if (view != null) {
                    view.setVisibility(8);
                    // When the fragment is not alive, the visibility switch above has already
                    // happened, but the adapter, tabs and tab views are left untouched; the
                    // skeleton is still hidden.
                    if (!FragmentChecks.isNotAlive(landscapeItemPageFragment)) {
                        ViewPager2 viewPager2 = landscapeItemPageFragment.tabsPager;
                        if (viewPager2 != null) {
                            RecyclerView.Adapter adapter = viewPager2.getAdapter();
                            // Any adapter that is not a LabelPageAdapter skips the diff, but tabs
                            // are still re-attached.
                            LabelPageAdapter labelPagerAdapter = adapter instanceof LabelPageAdapter ? (LabelPageAdapter) adapter : null;
                            if (labelPagerAdapter != null) {
                                // DiffUtil compares the adapter's current labels with the new list
                                // and reports inserts, removals, moves and changes to
                                // LabelUpdateCallback. Both callbacks get the same list so they
                                // agree on positions.
                                DiffUtil.calculateDiff(new LabelDiffCallback(labelPagerAdapter, list)).dispatchUpdatesTo(new LabelUpdateCallback(labelPagerAdapter, list));
                            }
                            TabLayout tabLayout3 = landscapeItemPageFragment.labelList;
                            if (tabLayout3 != null) {
                                ViewPager2 viewPager22 = landscapeItemPageFragment.tabsPager;
                                if (viewPager22 != null) {
                                    LandscapeTabConfigurator tabConfigurator = new LandscapeTabConfigurator(landscapeItemPageFragment, list);
                                    // A new mediator is created on every non-empty list. attach()
                                    // builds one tab per adapter item and throws
                                    // IllegalStateException if the pager has no adapter.
                                    new TabLayoutMediator(tabLayout3, viewPager22, tabConfigurator).attach();
                                    // Runs after the tabs are rebuilt, so cleared tab views match
                                    // the new set.
                                    landscapeItemPageFragment.clearTabViews();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("labelList");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyPageGroup");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("labelList");
                throw null;
            }
        } else {
            // The empty-list path only swaps visibility; the pager adapter keeps its previous
            // contents.
            View labelListView2 = landscapeItemPageFragment.labelList;
            if (labelListView2 != null) {
                labelListView2.setVisibility(8);
                View view2 = landscapeItemPageFragment.emptyPageGroup;
                if (view2 != null) {
                    view2.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyPageGroup");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("labelList");
                throw null;
            }
        }
        ShimmerFrameLayout shimmerFrameLayout = landscapeItemPageFragment.videoItemSkeletonLayout;
        if (shimmerFrameLayout != null) {
            // Reached from both branches, so the video item skeleton is hidden whether or not any
            // labels arrived.
            androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("skeletonVideoItemLayout");
        throw null;
    }
}
