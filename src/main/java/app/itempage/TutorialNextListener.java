package app.itempage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calritia.itempage.TutorialAdapter;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import java.util.List;

/**
 * Drives the tutorial pager: records the checkbox state and advances pages until the last one
 * closes the tutorial.
 */
public final class TutorialNextListener implements TutorialAdapter.TutorialListener {
    public final List<Integer> tabIndices;
    public final PortraitItemPageFragment fragment;
    public final xf.y_2 stateHolder;

    public TutorialNextListener(xf.y_2 checkedRef, PortraitItemPageFragment portraitItemPageFragment, List<Integer> list) {
        this.stateHolder = checkedRef;
        this.fragment = portraitItemPageFragment;
        this.tabIndices = list;
    }

    @Override // app.calritia.itempage.TutorialAdapter.TutorialListener
    public final void onTutorialCheckChanged(boolean z) {
        // Stores the flag in the shared holder so the fragment can read it after the tutorial
        // ends.
        this.stateHolder.v = z;
    }

    @Override // app.calritia.itempage.TutorialAdapter.TutorialListener
    public final void onTutorialDone() {
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        ViewPager2 viewPager2 = portraitItemPageFragment.tutorialPager;
        if (viewPager2 != null) {
            // Index of the page after the current one.
            int currentItem = viewPager2.getCurrentItem() + 1;
            ViewPager2 viewPager22 = portraitItemPageFragment.tutorialPager;
            if (viewPager22 != null) {
                RecyclerView.e_2 adapter = viewPager22.getAdapter();
                // When the adapter is missing, the tab list size stands in for the page count;
                // reaching that count means the last page was done, so back handling closes the
                // tutorial.
                if (currentItem == (adapter != null ? adapter.c() : this.tabIndices.size())) {
                    portraitItemPageFragment.backCallback.a();
                    return;
                }
                ViewPager2 viewPager23 = portraitItemPageFragment.tutorialPager;
                if (viewPager23 != null) {
                    // Otherwise moves to the next page with smooth scrolling.
                    viewPager23.c(currentItem, true);
                    return;
                } else {
                    xf.k_2.l("tutorialPager");
                    throw null;
                }
            }
            xf.k_2.l("tutorialPager");
            throw null;
        }
        xf.k_2.l("tutorialPager");
        throw null;
    }
}
