package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Start action for a show animation; it sets the views VISIBLE before the fade begins, because a
 * GONE view would not be seen.
 */
public final class ShowControllersStartAction extends xf.m_2 implements wf.a_2 {

  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public final List<View> views;

  public ShowControllersStartAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper, ArrayList<View> views) {
    super(0);
    this.wrapper = wrapper;
    this.views = views;
  }

  @Override
  public Object c() {
    return invoke();
  }

  public final kf.q_2 invoke() {
    // 0 is View.VISIBLE.
    wrapper.setVisibility(0, lf.u_2.B0((Iterable) views));
    return kf.q_2.a;
  }
}
