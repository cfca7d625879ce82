/*
 * End action for the hide fade. It sets every captured view to View.GONE through the wrapper,
 * whatever the finished flag says.
 */
package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class HideControllersEndAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public final List<View> views;

  public HideControllersEndAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper, ArrayList<View> views) {
    super(1);
    this.wrapper = wrapper;
    this.views = views;
  }

  @Override
  public Object invoke(Object obj) {
    return invoke(((Boolean) obj).booleanValue());
  }

  public final kotlin.Unit invoke(boolean finished) {
    wrapper.setVisibility(8, kotlin.collections.CollectionsKt.toSet((Iterable) views));
    return kotlin.Unit.INSTANCE;
  }
}
