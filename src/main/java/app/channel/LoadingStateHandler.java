/*
 * Reacts to the channel loading flag by switching the page between skeleton and content. The
 * skeleton shows only while loading with no channel yet; content, header and tabs are otherwise
 * visible. Whenever the flag is true, the loading view is also shown and the API error view
 * hidden. A false flag never hides the loading view here.
 */
package app.channel;

import app.config.Logger;
import app.databinding.ApiErrorBinding;
import app.databinding.ChannelFragmentBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * One-argument observer callback that touches only the fragment's shimmer layout and binding.
 */
public final class LoadingStateHandler extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public LoadingStateHandler(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        Logger.logDebug("from ChannelViewModel: isChannelLoadingLiveData: " + bool);
        ChannelFragment channelFragment = this.channelFragment;
        // The shimmer layout must already be set; if not, the uninitialized-property exception is
        // thrown before any view changes.
        ShimmerFrameLayout shimmerFrameLayout = channelFragment.getShimmerLayout();
        ChannelFragmentBinding channelFragmentBinding = null;
        if (shimmerFrameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skeletonLayout");
            shimmerFrameLayout = null;
        }
        // A null flag throws here, so the LiveData must deliver true or false.
        Intrinsics.checkNotNull(bool);
        // A reload while a channel is already shown keeps the content visible. Only the first
        // load, with no channel yet, swaps to the skeleton.
        if (bool.booleanValue() && channelFragment.getViewModel().getChannel() == null) {
            ChannelFragmentBinding channelFragmentBinding2 = channelFragment.binding;
            if (channelFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding2 = null;
            }
            // 4 is View.INVISIBLE, so the hidden containers keep their size while the skeleton is
            // drawn in front. 0 below is View.VISIBLE.
            channelFragmentBinding2.contentContainer.setVisibility(4);
            ChannelFragmentBinding channelFragmentBinding3 = channelFragment.binding;
            if (channelFragmentBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding3 = null;
            }
            channelFragmentBinding3.headerContainer.setVisibility(4);
            ChannelFragmentBinding channelFragmentBinding4 = channelFragment.binding;
            if (channelFragmentBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding4 = null;
            }
            channelFragmentBinding4.tabsContainer.setVisibility(4);
            androidx.lifecycle.w_2.showSkeleton(shimmerFrameLayout);
        } else {
            ChannelFragmentBinding channelFragmentBinding5 = channelFragment.binding;
            if (channelFragmentBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding5 = null;
            }
            channelFragmentBinding5.contentContainer.setVisibility(0);
            ChannelFragmentBinding channelFragmentBinding6 = channelFragment.binding;
            if (channelFragmentBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding6 = null;
            }
            channelFragmentBinding6.headerContainer.setVisibility(0);
            ChannelFragmentBinding channelFragmentBinding7 = channelFragment.binding;
            if (channelFragmentBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding7 = null;
            }
            channelFragmentBinding7.tabsContainer.setVisibility(0);
            androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
        }
        // Runs after the skeleton choice and whether or not a channel exists.
        if (bool.booleanValue()) {
            ChannelFragmentBinding channelFragmentBinding8 = channelFragment.binding;
            if (channelFragmentBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding8 = null;
            }
            channelFragmentBinding8.loadingView.setVisibility(0);
            ChannelFragmentBinding channelFragmentBinding9 = channelFragment.binding;
            if (channelFragmentBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                channelFragmentBinding = channelFragmentBinding9;
            }
            ApiErrorBinding apiErrorBinding = channelFragmentBinding.apiErrorBinding;
            // Visibility is written only when it is not already GONE.
            if (apiErrorBinding.rootView.getVisibility() != 8) {
                apiErrorBinding.rootView.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
