/*
 * Bridges AutoLinkTextView's link-click callback to the landscape page's own OnLinkClickListener,
 * handing on the link mode and the clicked text as they come.
 */
package binder;

import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.widget.AutoLinkTextView;

/**
 * Passes the links clicked in the landscape item page's description to the page.
 */
public final class DescriptionLinkClickListener implements AutoLinkTextView.OnLinkClickListener {
    public final LandscapeItemPageFragment.OnLinkClickListener listener;

    public DescriptionLinkClickListener(LandscapeItemPageFragment.OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkClick(AutoLinkTextView.LinkMode mode, String text) {
        // The click is handed on within the same call, with no checks and no state kept here.
        listener.onLinkClick(mode, text);
    }
}
