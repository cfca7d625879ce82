/*
 * Click handler that asks the item view listener to open the channel for the holder's current
 * program resource. A null listener makes the click do nothing, and a null holder throws at the
 * check.
 */
package ads.program;

import android.view.View;

import app.calritia.itempage.PortraitPagerAdapter;

public final class ResourceClickListener implements View.OnClickListener {
    public final PortraitItemViewHolder holder;

    public ResourceClickListener(PortraitItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PortraitItemViewHolder this$0 = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        PortraitPagerAdapter.ItemViewListener itemViewListener = this$0.itemViewListener;
        if (itemViewListener != null) {
            itemViewListener.openChannel(this$0.programResource);
        }
    }
}
