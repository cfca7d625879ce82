package app.itempage;

import android.view.View;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Shows the tutorial OK button only while the last tab is selected.
 */
public final class TutorialTabListener implements TabLayout.d_2 {
    public final List<Integer> tabs;
    public final PortraitItemPageFragment fragment;

    public TutorialTabListener(PortraitItemPageFragment portraitItemPageFragment, List list) {
        this.tabs = list;
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final void a(TabLayout.f_2 tab) {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        if (tab != null) {
            // Zero-based tab position.
            int i = tab.d;
            PortraitItemPageFragment portraitItemPageFragment = this.fragment;
            // The last position is size minus one; with an empty list no tab ever matches, so the
            // button stays hidden.
            if (i == this.tabs.size() - 1) {
                View view = portraitItemPageFragment.tutorialOk;
                if (view != null) {
                    // 0 is View.VISIBLE.
                    view.setVisibility(0);
                    return;
                } else {
                    xf.k_2.l("tutorialOk");
                    throw null;
                }
            }
            View view2 = portraitItemPageFragment.tutorialOk;
            if (view2 != null) {
                // 8 is View.GONE, so the button also takes no layout space.
                view2.setVisibility(8);
            } else {
                xf.k_2.l("tutorialOk");
                throw null;
            }
        }
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
    }
}
