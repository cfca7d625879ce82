/*
 * Receives a full-screen flag, stores it on the PortraitItemViewHolder and then asks the holder to
 * update which of its views are visible.
 */
package ads.program;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class VisibilityCallback extends Lambda implements Function1 {
    public final PortraitItemViewHolder owner;

    public VisibilityCallback(PortraitItemViewHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed, so it must be a non-null Boolean.
        boolean fullScreen = (Boolean) p1;
        PortraitItemViewHolder owner = this.owner;
        owner.fullScreen = fullScreen;
        owner.updateViewsVisibility();
        return Unit.INSTANCE;
    }
}
