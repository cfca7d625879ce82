/*
 * Share-button click handler that passes the holder's current program resource to the item view
 * listener, with clicks throttled through ClickLocker.
 */
package ads.program;

import android.view.View;

import app.config.ClickLocker;
import app.calritia.itempage.PortraitPagerAdapter;

public final class DebouncedClickListener  implements View.OnClickListener {
    public final PortraitItemViewHolder holder;

    public DebouncedClickListener( PortraitItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PortraitItemViewHolder this$0 = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The view is locked after every click, whether or not it was already locked, so taps that
        // arrive while the lock holds are dropped. A null listener also drops the click.
        if (!ClickLocker.ClickThrottle.isLocked(view)) {
            PortraitPagerAdapter.ItemViewListener 
               itemViewListener = this$0.itemViewListener;
            if (itemViewListener != null) {
                itemViewListener.onShareClicked(this$0.programResource);
            }
        }
        ClickLocker.ClickThrottle.lock(view);
    }
}
