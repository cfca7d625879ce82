/*
 * Applies an over-scroll amount to a channel tab's list: given the recycler view and a target
 * bottom padding, it pads the list, pulls the load-more footer up by a matching negative margin
 * and posts a follow-up runnable. The fragment's binding is read again before each step, and an
 * unset binding throws. Nothing changes when the padding already equals the target.
 */
package app.channel;

import android.view.View;
import android.view.ViewGroup;

import app.config.Logger;
import app.databinding.ChannelTabBinding;
import app.databinding.LoadMoreFooterBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.ScrollPaddingRunnable;
import kotlin.Unit;

public final class OverScrollPaddingAction extends Lambda implements Function2 {
    public final ChannelTabFragment fragment;

    public OverScrollPaddingAction(ChannelTabFragment channelTabFragment) {
        super(2);
        this.fragment = channelTabFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        // The second argument arrives boxed as any Number and is read as an int pixel value.
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewGroup, "recyclerView");
        ChannelTabFragment channelTabFragment = this.fragment;
        ChannelTabBinding fragmentChannelBinding = channelTabFragment.binding;
        if (fragmentChannelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Equal padding means this value was already applied, so the layout work and the posted
        // runnable are both skipped.
        if (fragmentChannelBinding.recyclerView.getPaddingBottom() != intValue) {
            Logger.logDebug("setRecyclerViewOverScrollEffect: targetValue: " + intValue);
            ChannelTabBinding fragmentChannelBinding2 = channelTabFragment.binding;
            if (fragmentChannelBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = fragmentChannelBinding2.recyclerView;
            // Only the bottom padding carries the value; left, top and right padding are set to
            // zero.
            view.setPadding(0, 0, 0, intValue);
            ChannelTabBinding fragmentChannelBinding3 = channelTabFragment.binding;
            if (fragmentChannelBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LoadMoreFooterBinding loadMoreFooterBinding = fragmentChannelBinding3.loadMoreFooter;
            ViewGroup.LayoutParams layoutParams = loadMoreFooterBinding.rootView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            // The footer margin is adjusted only when its layout params support margins; other
            // params leave the footer where it is.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            }
            if (marginLayoutParams != null) {
                int i = channelTabFragment.retryCount;
                int i2 = i - intValue;
                if (i2 < 0) {
                    i2 = 0;
                }
                // The margin is minus retryCount less the padding, floored at zero and capped at
                // retryCount: retryCount 120 with padding 40 gives 80 and margin -80, padding 200
                // gives margin 0, and padding -30 gives 150, capped to 120, so margin -120.
                int margin = Integer.min(i, i2) * -1;
                // setLayoutParams, which requests a new layout, is called only when the margin
                // really changes.
                if (marginLayoutParams.bottomMargin != margin) {
                    marginLayoutParams.bottomMargin = margin;
                    loadMoreFooterBinding.rootView.setLayoutParams(marginLayoutParams);
                }
            }
            ChannelTabBinding fragmentChannelBinding4 = channelTabFragment.binding;
            if (fragmentChannelBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting to the recycler view runs the runnable on a later pass of the main loop,
            // after the padding and margin changes above have been made.
            ScrollPaddingRunnable scrollPaddingRunnable = new ScrollPaddingRunnable(channelTabFragment, 1);
            fragmentChannelBinding4.recyclerView.post(scrollPaddingRunnable);
        }
        return Unit.INSTANCE;
    }
}
