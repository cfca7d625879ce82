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
        xf.k_2.f(this$0, "this$0");
        PortraitPagerAdapter.ItemViewListener itemViewListener = this$0.itemViewListener2;
        if (itemViewListener != null) {
            itemViewListener.onClickResource(this$0.programResource);
        }
    }
}
