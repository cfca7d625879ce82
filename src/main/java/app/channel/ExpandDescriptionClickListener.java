/*
 * Handles a tap on the description's more button by telling the page to show the description in
 * full; it holds only the fragment it acts on.
 */
package app.channel;

import android.view.View;

import com.zentevia.calritia.fragment.channel.ChannelFragment;

/**
 * The description's "more" button: shows the whole description.
 */
public final class ExpandDescriptionClickListener implements View.OnClickListener {
    public final ChannelFragment fragment;

    public ExpandDescriptionClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChannelFragment.setDescriptionExpanded(fragment, true);
    }
}
