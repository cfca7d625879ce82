/*
 * Rebuilds the home pager whenever a category list arrives. It logs the list size, hides the
 * category shimmer and swaps in a fresh HomeListAdapter built from the view model's saved index
 * ranges. It then reattaches a TabLayoutMediator titled from the categories and fills the adapter
 * with one placeholder row per category. Afterwards it restores a saved page position if one is
 * set, or else publishes the first category as the selected one. The view model's indexRanges and
 * selectedIndex act as one-shot values that are consumed here and then reset.
 */
package app.home;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.fragment.homepage.HomeFragment;
import com.zentevia.calritia.viewmodel.HomeViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import homepage.viewholder.HomeListAdapter;

import kotlin.collections.CollectionsKt;

import app.config.Logger;

import app.databinding.FragmentHomeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryDataObserver
extends Lambda
implements Function1 {
    public final HomeFragment fragment;

    public CategoryDataObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // A null list is allowed here: it is logged with a size of null and then treated as empty.
        List list = (List)object;
        Logger logger = Logger.INSTANCE;
        int n = HomeFragment.NO_POSITION;
        HomeFragment homeFragment = this.fragment;
        String tag = homeFragment.logTag;
        logger.getClass();
        Intrinsics.checkNotNullParameter(tag, "tag");
        boolean verbose = Logger.debugEnabled;
        Category category = null;
        // This log is verbose and only runs when debug logging is on. For three categories the
        // message ends with "Category Live Data receiver :3".
        if (verbose) {
            String message = tag + " : " + String.valueOf("Category Live Data receiver :"
                    + String.valueOf(list != null ? Integer.valueOf(list.size()) : null));
            Log.v(Logger.TAG, message);
        }
        // list2 also serves as the empty item list placed in each placeholder Triple below.
        List list2 = CollectionsKt.emptyList();
        if (list == null) {
            list = list2;
        }
        ShimmerFrameLayout shimmerFrameLayout = homeFragment.categorySkeletonLayout;
        // The skeleton view is a late-initialised field, so reaching this point before the
        // fragment sets it throws UninitializedPropertyAccessException.
        if (shimmerFrameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categorySkeletonLayout");
            throw null;
        }
        androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
        ViewPager2 viewPager2 = homeFragment.viewPager;
        // The pager drops the old adapter before that adapter is released, so the pager is not
        // left holding a released adapter.
        if (viewPager2 != null) {
            viewPager2.setAdapter(null);
        }
        HomeListAdapter categoryAdapter = homeFragment.homeAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.release();
        }
        // The new adapter is built from the saved index ranges, which are then cleared so a later
        // rebuild starts without them.
        categoryAdapter = homeFragment.createAdapter(homeFragment.getViewModel().indexRanges);
        homeFragment.homeAdapter = categoryAdapter;
        homeFragment.getViewModel().indexRanges = null;
        viewPager2 = homeFragment.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(homeFragment.homeAdapter);
        }
        TabLayoutMediator tabLayoutMediator = homeFragment.tabLayoutMediator;
        // The old mediator is detached so that it stops syncing tabs before its replacement is
        // attached to the same TabLayout and pager.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
        // Both binding reads are null-checked, so if the fragment's view binding is gone this
        // throws NullPointerException.
        Intrinsics.checkNotNull(fragmentHomeBinding);
        FragmentHomeBinding fragmentHomeBinding2 = homeFragment.binding;
        Intrinsics.checkNotNull(fragmentHomeBinding2);
        Iterable iterable = list;
        int n2 = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList arrayList = new ArrayList(n2);
        // Titles follow category order, so tab i gets the title of category i. A null title
        // becomes an empty tab label.
        for (Category categoryItem : (Iterable<Category>) iterable) {
            String title = categoryItem.getTitle();
            if (title == null) {
                title = "";
            }
            arrayList.add(title);
        }
        HomeFragment.TabTitleBinder tabTitleBinder = new HomeFragment.TabTitleBinder(arrayList);
        viewPager2 = fragmentHomeBinding2.viewPager;
        TabLayout tabLayout = fragmentHomeBinding.tabLayout;
        TabLayoutMediator tabLayoutMediator2 = new TabLayoutMediator(tabLayout, viewPager2, tabTitleBinder);
        homeFragment.tabLayoutMediator = tabLayoutMediator2;
        tabLayoutMediator2.attach();
        // Each category becomes a Triple of the category, FALSE and an empty list. For example,
        // two categories give two rows whose third element is empty.
        categoryAdapter = homeFragment.homeAdapter;
        if (categoryAdapter != null) {
            int n3 = CollectionsKt.collectionSizeOrDefault(iterable, 10);
            ArrayList arrayList2 = new ArrayList(n3);
            for (Category categoryItem : (Iterable<Category>) iterable) {
                arrayList2.add(new Triple(categoryItem, Boolean.FALSE, list2));
            }
            categoryAdapter.items = arrayList2;
            // The item list was replaced as a whole, so notifyDataSetChanged rebinds every page.
            categoryAdapter.notifyDataSetChanged();
        }
        ShimmerFrameLayout shimmerFrameLayout2 = homeFragment.categorySkeletonLayout;
        if (shimmerFrameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categorySkeletonLayout");
            throw null;
        }
        androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout2);
        // A selectedIndex of 0 or the reset value -1 takes the else branch. A saved value of 2
        // jumps straight to the third page without animation.
        if (homeFragment.getViewModel().selectedIndex > 0) {
            ViewPager2 viewPager22 = homeFragment.viewPager;
            if (viewPager22 != null) {
                viewPager22.setCurrentItem(homeFragment.getViewModel().selectedIndex, false);
            }
        } else {
            HomeViewModel viewModel = homeFragment.getViewModel();
            List<Category> list3 = viewModel.categories.getValue();
            // The first category is read from the view model's live categories value rather than
            // from the received list. An empty or null value leaves the selection unchanged.
            if (list3 != null) {
                category = (Category) CollectionsKt.getOrNull(list3, 0);
            }
            if (category != null) {
                viewModel.selectedCategory.setValue(category);
            }
        }
        // Resetting to -1 means the saved position is applied only by this delivery, and later
        // deliveries fall through to the first-category branch.
        homeFragment.getViewModel().selectedIndex = -1;
        return Unit.INSTANCE;
    }
}
