/*
 * Wraps scheduleAutoHide as a no-argument action. The state wrapper is read from the controller
 * when the action runs, not when it is built.
 */
package com.zentevia.calritia.media;

public final class ControllerShowLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final FLPlayerUIController controller;

    public ControllerShowLambda(final FLPlayerUIController controller) {
        super(0);
        this.controller = controller;
    }

    public final kotlin.Unit invoke() {
        controller.stateWrapper.scheduleAutoHide();
        return kotlin.Unit.INSTANCE;
    }
}
