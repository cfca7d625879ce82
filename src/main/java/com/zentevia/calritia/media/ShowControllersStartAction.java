/*
 * Start action for the show fade. It makes every captured view View.VISIBLE through the wrapper,
 * passing them as a set so duplicates collapse.
 */
package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ShowControllersStartAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

  public final List<View> views;

  public ShowControllersStartAction(FLPlayerUIController.FLPlayerUIStateWrapper wrapper, ArrayList<View> views) {
    super(0);
    this.wrapper = wrapper;
    this.views = views;
  }

  public final kotlin.Unit invoke() {
    wrapper.setVisibility(0, kotlin.collections.CollectionsKt.toSet((Iterable) views));
    return kotlin.Unit.INSTANCE;
  }
}
