package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * End action for a hide animation; it marks the animated views GONE whether or not the animation
 * was cancelled.
 */
public final class HideControllersEndAction extends xf.m_2 implements wf.l_2 {
  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public final List<View> views;

  public HideControllersEndAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper, ArrayList<View> views) {
    super(1);
    this.wrapper = wrapper;
    this.views = views;
  }

  @Override
  public Object b(Object obj) {
    return invoke(((Boolean) obj).booleanValue());
  }

  public final kf.q_2 invoke(boolean animationCancelled) {
    // 8 is View.GONE; the views are passed as a set, so duplicates collapse.
    wrapper.setVisibility(8, lf.u_2.B0((Iterable) views));
    return kf.q_2.a;
  }
}
