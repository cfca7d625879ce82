/*
 * Watches the label pager and posts UI-thread tasks through it. A scroll that comes to rest on a
 * page after the first posts a ScrollSettleTask. Every page selection posts a LabelItemViewTask
 * for that position, which reports the label then shown. Posting defers each task until the
 * current callback has returned.
 */
package app.itempage;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final LandscapeItemPageFragment fragment;

    public TabsPageChangeListener(LandscapeItemPageFragment landscapeItemPageFragment) {
        this.fragment = landscapeItemPageFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        LandscapeItemPageFragment landscapeItemPageFragment;
        // Only reacts once scrolling has come to rest past the first page
        if (f == 0.0f && i > 0) {
            landscapeItemPageFragment = this.fragment;
            View view = landscapeItemPageFragment.tabsPager;
            if (view != null) {
                // For example, position 2 with offset 0.0 posts a task, position 1 at offset 0.35
                // mid-swipe does not, and position 0 never does. Each callback that meets the
                // condition posts a new task.
                view.post(new ScrollSettleTask(landscapeItemPageFragment, i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                throw null;
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        LandscapeItemPageFragment landscapeItemPageFragment = this.fragment;
        View view = landscapeItemPageFragment.tabsPager;
        if (view != null) {
            // The selected index is passed on, and the task looks up the label at that index only
            // when it runs.
            view.post(new LabelItemViewTask(landscapeItemPageFragment, i));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
            throw null;
        }
    }
}
