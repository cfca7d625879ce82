package com.zentevia.calritia.media;

/**
 * Cancels and clears the wrapper's pending animation job, if one exists.
 */
public final class CancelAnimationJobAction extends xf.m_2 implements wf.a_2 {
  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public CancelAnimationJobAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper) {
    super(0);
    this.wrapper = wrapper;
  }

  @Override
  public Object c() {
    return invoke();
  }

  public final kf.q_2 invoke() {
    pi.n1_2 job = wrapper.animationJob;
    if (job != null) {
      job.f(null);
      // Clearing the field makes a second call a no-op.
      wrapper.animationJob = null;
    }
    return kf.q_2.a;
  }
}
