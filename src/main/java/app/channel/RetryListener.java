/*
 * Reloading goes through the page's view model with the page's channel id. Then each tab held by
 * the page reloads through its own view model, with the tab's kind and the channel id it already
 * has.
 */
package app.channel;

import android.view.View;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * The channel page's retry buttons (kind 1): load the channel again, and its tabs from their first
 * page (the handle is the same, so ChannelInfoBinder gives them no new query). Its loading state
 * takes the error panel away (LoadingStateHandler).
 */
public final class RetryListener implements View.OnClickListener {
    public final ChannelFragment fragment;
    public final int kind;

    public RetryListener(ChannelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 acts; a listener built with any other kind does nothing on a click.
        if (kind == 1) {
            fragment.getViewModel().load(fragment.channelId);
            // valueAt walks the stored entries of the sparse array in key order, so gaps between
            // keys are passed over.
            for (int i = 0; i < fragment.tabFragments.size(); i++) {
                ChannelTabFragment tab = fragment.tabFragments.valueAt(i);
                // As ReloadObserver: a tab not yet given a channel id is not reloaded.
                if (tab.currentChannelId != null) {
                    tab.getViewModel().reload(tab.tab, tab.currentChannelId, true);
                }
            }
        }
    }
}
