/*
 * Reacts to page-scroll callbacks on the portrait item page by posting a ProgramRandomWalkTask to
 * the tabs pager once a scroll has come to rest.
 */
package app.itempage;

import android.view.View;

import app.itempage.binder.PageChangeListener;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;

public final class PortraitPageScrollListener implements PageChangeListener {
    public final PortraitItemPageFragment fragment;

    public PortraitPageScrollListener(PortraitItemPageFragment portraitItemPageFragment) {
        this.fragment = portraitItemPageFragment;
    }

    @Override // app.itempage.binder.PageChangeListener
    public final void onPageScrolled(ProgramItemPageResource programItemPageResource, int i, float f) {
        // Acts only when the offset is exactly 0 and the position is above 0. Position 0, and
        // in-between offsets such as 0.5, do nothing.
        if (f == 0.0f && i > 0) {
            PortraitItemPageFragment portraitItemPageFragment = this.fragment;
            View view = portraitItemPageFragment.tabsPager;
            if (view != null) {
                // Posting puts the task on the view's message queue instead of running it inside
                // the scroll callback.
                view.post(new ProgramRandomWalkTask(portraitItemPageFragment, programItemPageResource, i));
            } else {
                // An unset tabsPager throws here instead of skipping the post.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                throw null;
            }
        }
    }
}
