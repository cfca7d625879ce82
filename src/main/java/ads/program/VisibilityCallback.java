package ads.program;

import functions.AdResultCallback;
import results.UnitResult;
import util.Lambda;

/**
 * Stores the full-screen flag on the owner and then refreshes its views.
 */
public final class VisibilityCallback extends Lambda implements AdResultCallback {
    public final PortraitItemViewHolder owner;

    public VisibilityCallback(PortraitItemViewHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        // A null argument throws on unboxing.
        boolean fullScreen = (Boolean) p1;
        PortraitItemViewHolder owner = this.owner;
        owner.fullScreen = fullScreen;
        owner.updateViewsVisibility();
        return UnitResult.INSTANCE;
    }
}
