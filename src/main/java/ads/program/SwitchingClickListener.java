/*
 * Click listener whose behaviour depends on a mode given at construction. Mode 0 reports an
 * external link click for a PortraitItemViewHolder target; any other mode forwards the click to a
 * wrapped click listener.
 */
package ads.program;

import android.view.View;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SwitchingClickListener( Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PortraitItemViewHolder this$0 = (PortraitItemViewHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.itemViewListener.onExternalLinkClicked(this$0.programResource);
                return;
            default:
                // Any nonzero mode casts the target to a click listener, and a null target
                // swallows the click.
                View.OnClickListener listener = (View.OnClickListener) this.target;
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
        }
    }
}
