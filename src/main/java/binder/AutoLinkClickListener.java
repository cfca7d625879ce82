/*
 * Forwards each link clicked in a portrait item's description, with its link mode and text
 * unchanged, to that page's ItemViewListener.
 */
package binder;

import app.calritia.itempage.PortraitPagerAdapter;
import com.zentevia.calritia.widget.AutoLinkTextView;

/**
 * Passes the links clicked in a portrait item's description to the page's item actions.
 */
public final class AutoLinkClickListener implements AutoLinkTextView.OnLinkClickListener {
    public final PortraitPagerAdapter.ItemViewListener listener;

    public AutoLinkClickListener(PortraitPagerAdapter.ItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkClick(AutoLinkTextView.LinkMode mode, String text) {
        // No filtering happens here, so every click reaches onLinkClicked.
        listener.onLinkClicked(mode, text);
    }
}
