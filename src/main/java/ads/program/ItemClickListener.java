/*
 * Click handler that passes the holder's current summary resource to its item-page listener.
 */
package ads.program;

import android.view.View;

import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoItemViewHolder holder;

    public ItemClickListener(VideoItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoItemViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Both the listener and the resource are read from the holder at click time, so a later
        // bind changes what a click reports. With no listener, the click does nothing.
        LandscapeItemPageAdapter.Listener listener = holder.clickListener;
        if (listener != null) {
            listener.onItemClick(holder.resource);
        }

    }
}
