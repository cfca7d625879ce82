package com.zentevia.calritia.media;

/**
 * Cancels the controller's pending auto-hide.
 */
public final class ControllerAutoHideLambda extends xf.m_2 implements wf.a_2 {

    public final FLPlayerUIController controller;

    public ControllerAutoHideLambda(final FLPlayerUIController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object c() {
        return invoke();
    }

    public final kf.q_2 invoke() {
        FLPlayerUIController.FLPlayerUIStateWrapper.cancelAutoHide(controller.stateWrapper);
        return kf.q_2.a;
    }
}
