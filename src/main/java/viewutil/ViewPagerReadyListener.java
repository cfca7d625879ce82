/*
 * Runs a given action on a ViewPager2 at the first global layout after the listener is added to
 * the pager's ViewTreeObserver, then unregisters itself so the action fires only once.
 */
package viewutil;

import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

/**
 * Runs an action on a pager once, at its next layout pass (when the items it was just given are
 * laid out), then stops listening.
 */
public final class ViewPagerReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewPager2 viewPager;
    public final Function1<ViewPager2, ?> action;

    public ViewPagerReadyListener(ViewPager2 viewPager, Function1<ViewPager2, ?> action) {
        this.viewPager = viewPager;
        this.action = action;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before the action runs, so layouts that the action itself causes
        // do not call it again.
        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        action.invoke(viewPager);
    }
}
