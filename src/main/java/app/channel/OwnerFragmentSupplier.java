/*
 * A no-argument function that returns the fragment it was given; ChannelTabFragment uses it as the
 * start of its view model's store-owner chain.
 */
package app.channel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentSupplier extends Lambda implements Function0 {

    public final Fragment owner;

    public OwnerFragmentSupplier(final Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
