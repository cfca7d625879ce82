/*
 * Routes tag taps from a flow layout to the holder's item view listener as hashtag clicks;
 * onTagClick and onItemSelected take the same path.
 */
package ads.program;

import com.zentevia.calritia.widget.FlowItemsContainerLayout;

public final class TagSelectionListener implements FlowItemsContainerLayout.ItemSelectionListener {
    public final PortraitItemViewHolder owner;

    public TagSelectionListener(PortraitItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String tag) {
        this.owner.itemViewListener.onHashTagClicked(tag);
    }

    @Override
    public void onTagClick(String tag) {
        onItemSelected(tag);
    }
}
