/*
 * Maps a newly selected tab's position to the category at the same index of the view model's list.
 * The tab order must therefore match the list order.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;
import com.zentevia.calritia.api.model.Category;
import com.zentevia.calritia.fragment.homepage.HomeFragment;

import java.util.List;

/**
 * Keeps the view model's selected category in step with the selected category tab.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public TabSelectedListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        List<Category> categories = fragment.getViewModel().categories.getValue();
        int position = tab.getPosition();
        // Nothing is selected while the categories are not loaded, or when the tab has no matching
        // category, e.g. tab 4 over a three-item list.
        if (categories != null && position >= 0 && position < categories.size()) {
            fragment.getViewModel().selectedCategory.setValue(categories.get(position));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
