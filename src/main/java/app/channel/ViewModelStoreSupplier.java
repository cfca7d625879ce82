/*
 * Returns the ViewModelStore of the owner that storeLazy resolves, so the view model is kept in,
 * and reused from, that owner's store.
 */
package app.channel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final Lazy storeLazy;

    public ViewModelStoreSupplier(final Lazy storeLazy) {
        super(0);
        this.storeLazy = storeLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) storeLazy.getValue()).getViewModelStore();
    }
}
