/*
 * Casts the owner supplier's result to a ViewModelStoreOwner, failing with ClassCastException if
 * it is not one. It backs ChannelTabFragment's lazy store owner.
 */
package app.channel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerSupplier extends Lambda implements Function0 {

    public final Function0 ownerSupplier;

    public StoreOwnerSupplier(final OwnerFragmentSupplier ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) ownerSupplier.invoke();
    }
}
