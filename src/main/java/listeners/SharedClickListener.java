/*
 * A click listener that holds a target and a kind. Kind 2 treats the target as a
 * PortraitItemViewHolder and calls navigateUp on its itemViewListener. Every other kind ignores
 * the click.
 */
package listeners;

import android.view.View;

import ads.program.PortraitItemViewHolder;

/**
 * A click listener of the portrait item page's items; kind 2: the back button leaves the page.
 */
public final class SharedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A kind-2 target that is not a PortraitItemViewHolder makes the cast throw.
        switch (kind) {
            case 2:
                ((PortraitItemViewHolder) target).itemViewListener.navigateUp();
                return;
            default:
                return;
        }
    }
}
