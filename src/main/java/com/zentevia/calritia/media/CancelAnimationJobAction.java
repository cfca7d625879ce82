/*
 * Cancels the wrapper's pending animation job, if any, and clears the field so a repeat call does
 * nothing.
 */
package com.zentevia.calritia.media;

public final class CancelAnimationJobAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public CancelAnimationJobAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper) {
    super(0);
    this.wrapper = wrapper;
  }

  public final kotlin.Unit invoke() {
    kotlinx.coroutines.Job job = wrapper.animationJob;
    // A null job means there is nothing to cancel, and Unit is returned either way.
    if (job != null) {
      job.cancel(null);
      wrapper.animationJob = null;
    }
    return kotlin.Unit.INSTANCE;
  }
}
