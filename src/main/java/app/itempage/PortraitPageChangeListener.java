package app.itempage;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

public final class PortraitPageChangeListener extends ViewPager2.e_2 {
    public final PortraitItemPageFragment fragment;

    public PortraitPageChangeListener(PortraitItemPageFragment portraitItemPageFragment) {
        super();
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final void b(float positionOffset, int position, int positionOffsetPixels) {
        PortraitItemPageFragment fragment = this.fragment;
        // The page in view and the one after it both get a visibility update while scrolling.
        PortraitItemPageFragment.notifyPageVisibility$default(fragment, position, false, false, 6);
        PortraitItemPageFragment.notifyPageVisibility$default(fragment, position + 1, false, false, 6);
        // The tab scroll is posted only once the page has settled and it is not page 0.
        if (positionOffset == 0.0f && position > 0) {
            View tabsPager = fragment.tabsPager;
            if (tabsPager == null) {
                xf.k_2.l("tabsPager");
                throw null;
            }
            // Posting defers the scroll until after the current layout pass.
            tabsPager.post(new TabScrollRunnable(fragment, position));
        }
    }
}
