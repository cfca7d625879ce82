/*
 * Wraps the static cancelAutoHide call on the controller's state wrapper as a no-argument action,
 * so a pending auto-hide can be cancelled wherever a callback is accepted.
 */
package com.zentevia.calritia.media;

public final class ControllerAutoHideLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FLPlayerUIController controller;

    public ControllerAutoHideLambda(final FLPlayerUIController controller) {
        super(0);
        this.controller = controller;
    }

    public final kotlin.Unit invoke() {
        FLPlayerUIController.FLPlayerUIStateWrapper.cancelAutoHide(controller.stateWrapper);
        return kotlin.Unit.INSTANCE;
    }
}
