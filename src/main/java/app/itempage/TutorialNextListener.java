/*
 * Drives the portrait page's tutorial pager. A checkbox change is written into a shared boolean
 * holder, and each done tap advances one page or, on the last page, calls the fragment's
 * back-pressed callback. The holder is a Ref passed in from outside, so a value set here is
 * visible to any other code holding the same Ref.
 */
package app.itempage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calritia.itempage.TutorialAdapter;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import java.util.List;

public final class TutorialNextListener implements TutorialAdapter.TutorialListener {
    public final List<Integer> tabIndices;
    public final PortraitItemPageFragment fragment;
    public final kotlin.jvm.internal.Ref.BooleanRef stateHolder;

    public TutorialNextListener(kotlin.jvm.internal.Ref.BooleanRef checkedRef, PortraitItemPageFragment portraitItemPageFragment, List<Integer> list) {
        this.stateHolder = checkedRef;
        this.fragment = portraitItemPageFragment;
        this.tabIndices = list;
    }

    @Override // app.calritia.itempage.TutorialAdapter.TutorialListener
    public final void onTutorialCheckChanged(boolean z) {
        // Overwrites rather than toggles, so the last reported state wins.
        this.stateHolder.element = z;
    }

    @Override // app.calritia.itempage.TutorialAdapter.TutorialListener
    public final void onTutorialDone() {
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        ViewPager2 viewPager2 = portraitItemPageFragment.tutorialPager;
        if (viewPager2 != null) {
            // The index of the next page, which equals the page count when the current page is the
            // last one.
            int currentItem = viewPager2.getCurrentItem() + 1;
            ViewPager2 viewPager22 = portraitItemPageFragment.tutorialPager;
            if (viewPager22 != null) {
                RecyclerView.Adapter adapter = viewPager22.getAdapter();
                // The page count comes from the adapter, or from the size of tabIndices when no
                // adapter is set. Example: with 3 pages and the current item at 2, next is 3,
                // which equals 3, so the back-pressed callback runs; at item 1 the pager moves to
                // page 2 with a smooth scroll.
                if (currentItem == (adapter != null ? adapter.getItemCount() : this.tabIndices.size())) {
                    // The last page ends through the back-pressed callback, so whatever that
                    // callback does on a back press also happens here.
                    portraitItemPageFragment.getBackPressedCallback().handleOnBackPressed();
                    return;
                }
                ViewPager2 viewPager23 = portraitItemPageFragment.tutorialPager;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(currentItem, true);
                    return;
                } else {
                    // tutorialPager is read again before each use, and any read that finds it
                    // unset throws.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tutorialPager");
                    throw null;
                }
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tutorialPager");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tutorialPager");
        throw null;
    }
}
