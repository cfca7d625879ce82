/*
 * Listens to the label tab strip and logs each selection and unselection with the fragment's log
 * tag. Selecting a tab also clears the fragment's tab views; reselecting does nothing.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.google.android.material.tabs.TabLayout;

import app.config.Logger;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final LandscapeItemPageFragment fragment;

    public TabSelectionListener(LandscapeItemPageFragment landscapeItemPageFragment) {
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        Logger.logDebugWithLabel("onTabSelected", landscapeItemPageFragment.logTag);
        // Tab views are cleared on each selection, the same call LabelListBinder makes after
        // re-attaching the tabs.
        landscapeItemPageFragment.clearTabViews();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        int i = LandscapeItemPageFragment.DEFAULT_VALUE;
        Logger.logDebugWithLabel("onTabUnselected", this.fragment.logTag);
    }
}
