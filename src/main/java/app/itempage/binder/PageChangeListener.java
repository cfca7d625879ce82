/*
 * The resource arrives with the position, so the listener need not look it up.
 */
package app.itempage.binder;

import com.zentevia.calritia.model.ProgramItemPageResource;

/**
 * Hears a page list of the portrait item page settle on a page: the page's program resource, its
 * position and the scroll offset (0 once settled).
 */
public interface PageChangeListener {
    void onPageScrolled(ProgramItemPageResource resource, int position, float offset);
}
