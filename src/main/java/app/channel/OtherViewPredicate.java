/*
 * Predicate that returns true for every view except the fragment's content container. It compares
 * by Intrinsics.areEqual, which for views falls back to object identity unless View overrides
 * equals.
 */
package app.channel;

import android.view.View;

import app.databinding.ChannelFragmentBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

public final class OtherViewPredicate extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public OtherViewPredicate(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ChannelFragmentBinding channelFragmentBinding = channelFragment.binding;
        if (channelFragmentBinding != null) {
            return Boolean.valueOf(!Intrinsics.areEqual(view, channelFragmentBinding.contentContainer));
        }
        // With no binding this always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
}
