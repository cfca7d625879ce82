/*
 * Pager scroll callback that tells the portrait item page which pages may be on screen. Once a
 * scroll settles, it scrolls the tabs to match.
 */
package app.itempage;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

public final class PortraitPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PortraitItemPageFragment fragment;

    public PortraitPageChangeListener(PortraitItemPageFragment portraitItemPageFragment) {
        super();
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PortraitItemPageFragment fragment = this.fragment;
        // Both the current page and the next are reported, since mid-drag both can be visible.
        fragment.notifyPageVisibility(fragment, position, false, false);
        fragment.notifyPageVisibility(fragment, position + 1, false, false);
        // For example, settling on page 3 with offset 0 posts a TabScrollRunnable for 3, while
        // page 0 never posts. Posting defers the tab scroll to the tabs view's queue.
        if (positionOffset == 0.0f && position > 0) {
            View tabsPager = fragment.tabsPager;
            if (tabsPager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                throw null;
            }
            tabsPager.post(new TabScrollRunnable(fragment, position));
        }
    }
}
