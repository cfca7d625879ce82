/*
 * Scroll-change callback on the description area that calls the holder's onDescriptionScrolled
 * with the context and the two view groups captured at construction. This is the same call the
 * layout listener makes.
 */
package ads.program;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class DescriptionScrollListener implements View.OnScrollChangeListener {
    public final PortraitItemViewHolder holder;
    public final Context context;
    public final ViewGroup videoDescriptionGroup;
    public final ViewGroup videoOutSideLinkGroup;

    public DescriptionScrollListener(PortraitItemViewHolder holder,
                              Context context, NestedScrollView descriptionGroupView,  ConstraintLayout outsideLinkGroupView) {
        this.holder = holder;
        this.context = context;
        this.videoDescriptionGroup = descriptionGroupView;
        this.videoOutSideLinkGroup = outsideLinkGroupView;
    }

    @Override
    public final void onScrollChange(View view, int action, int i2, int i3, int i4) {
        PortraitItemViewHolder this$0 = this.holder;
        // Null checks on every captured value throw before the holder is called if any of them is
        // missing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context $context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($context, "$context");
        ViewGroup $videoDescriptionGroup = this.videoDescriptionGroup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($videoDescriptionGroup, "$videoDescriptionGroup");
        ViewGroup $videoOutSideLinkGroup = this.videoOutSideLinkGroup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($videoOutSideLinkGroup, "$videoOutSideLinkGroup");
        this$0.onDescriptionScrolled($context, $videoDescriptionGroup, $videoOutSideLinkGroup);
    }
}
