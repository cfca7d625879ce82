package com.zentevia.calritia.media;

/**
 * Schedules auto-hide for the controller; despite the class name, it does not show anything
 * itself.
 */
public final class ControllerShowLambda extends xf.m_2 implements wf.a_2 {

    public final FLPlayerUIController controller;

    public ControllerShowLambda(final FLPlayerUIController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object c() {
        return invoke();
    }

    public final kf.q_2 invoke() {
        controller.stateWrapper.scheduleAutoHide();
        return kf.q_2.a;
    }
}
