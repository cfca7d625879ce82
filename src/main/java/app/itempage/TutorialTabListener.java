/*
 * Shows the tutorial OK button only while the last tutorial tab is selected, and hides it on any
 * other tab. Reselect and unselect events do nothing, so visibility changes only on a selection.
 */
package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TutorialTabListener implements TabLayout.OnTabSelectedListener {
    public final List<Integer> tabs;
    public final PortraitItemPageFragment fragment;

    public TutorialTabListener(PortraitItemPageFragment portraitItemPageFragment, List list) {
        this.tabs = list;
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored and leaves the button as it was.
        if (tab != null) {
            int i = tab.getPosition();
            PortraitItemPageFragment portraitItemPageFragment = this.fragment;
            // The last tab is at index size - 1, so with 4 tabs only position 3 shows the button.
            // An empty list gives -1, which no tab position matches, so the button stays hidden.
            if (i == this.tabs.size() - 1) {
                View view = portraitItemPageFragment.tutorialOk;
                if (view != null) {
                    // 0 is View.VISIBLE; the 8 below is View.GONE, which also removes the button
                    // from the layout.
                    view.setVisibility(0);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tutorialOk");
                    throw null;
                }
            }
            View view2 = portraitItemPageFragment.tutorialOk;
            if (view2 != null) {
                view2.setVisibility(8);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tutorialOk");
                throw null;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
