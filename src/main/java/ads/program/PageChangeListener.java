/*
 * Forwards ViewPager2 events to a PortraitPagerController. While pages move, it rechecks the
 * visibility of the page in view and the next one and reports a settled scroll to the controller's
 * own page listener. It also records each selected page index on the controller.
 */
package ads.program;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.calritia.model.ProgramItemPageResource;
import kotlin.Triple;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PortraitPagerController owner;

    public PageChangeListener(PortraitPagerController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
        ProgramItemPageResource item;
        PortraitPagerController owner = this.owner;
        ViewPager2 pager = owner.viewPager;
        if (pager != null) {
            // During a scroll the pages at position and position + 1 can both be on screen, so
            // both are rechecked.
            owner.checkItemVisibility(position, pager, false, false);
            owner.checkItemVisibility(position + 1, pager, false, false);
            Triple pageResult = owner.pageItemCallback;
            if (pageResult != null) {
                item = (ProgramItemPageResource) pageResult.getFirst();
            } else {
                item = null;
            }

            // An offset of 0 means the pager rests exactly on a page. Partial offsets and a
            // missing current item are not forwarded.
            if (offset == 0.0F && item != null) {
                app.itempage.binder.PageChangeListener callback = owner.pageChangeListener;
                if (callback != null) {
                    callback.onPageScrolled(item, position, offset);
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Only the index is recorded here; visibility checks happen in onPageScrolled.
        this.owner.lastVisiblePage = Integer.valueOf(position);
    }
}
