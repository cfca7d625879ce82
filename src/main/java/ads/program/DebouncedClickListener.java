package ads.program;

import android.view.View;

import app.config.ClickUtils;
import app.calritia.itempage.PortraitPagerAdapter;

public final class DebouncedClickListener  implements View.OnClickListener {
    public final PortraitItemViewHolder holder;

    public DebouncedClickListener( PortraitItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PortraitItemViewHolder this$0 = this.holder;
        xf.k_2.f(this$0, "this$0");
        if (!ClickUtils.ClickThrottle.isThrottled(view)) {
            PortraitPagerAdapter.ItemViewListener 
               itemViewListener = this$0.itemViewListener2;
            if (itemViewListener != null) {
                itemViewListener.onClickPlay(this$0.programResource);
            }
        }
        ClickUtils.ClickThrottle.markClicked(view);
    }
}
