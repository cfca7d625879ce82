/*
 * Chooses the factory that creates ChannelTabFragment's view model. It uses the store owner's
 * default factory when the owner offers one, and otherwise the owning fragment's own default
 * factory.
 */
package app.channel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {

    public final Fragment owner;

    public final Lazy storeLazy;

    public ViewModelFactorySupplier(final Fragment owner, final Lazy storeLazy) {
        super(0);
        this.owner = owner;
        this.storeLazy = storeLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) storeLazy.getValue();
        // The store owner comes from the same storeLazy that the store and extras suppliers read.
        // A null default factory from it also falls through to the fragment's factory, whose null
        // result is rejected by the check below.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        ViewModelProvider.Factory factory;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        factory = this.owner.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
