/*
 * Maps player UI state changes to the visibility callback. The enum's first constant reports
 * false, its second reports true, and any other constant is ignored.
 */
package com.zentevia.calritia.media;

public final class PlayerStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final FLPlayerUIController.ControllerVisibilityCallback controller;

    public PlayerStateObserver(final FLPlayerUIController.ControllerVisibilityCallback controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Object invoke(Object obj) {
        PlayerUIStateHolder.PlayerUIState state = (PlayerUIStateHolder.PlayerUIState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Dispatch goes by ordinal, so reordering the enum constants changes which state reports
        // true or false.
        switch (state.ordinal()) {
            case 0:
                controller.onVisibilityChanged(false);
                break;
            case 1:
                controller.onVisibilityChanged(true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
