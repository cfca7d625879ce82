package com.zentevia.calritia.media;

import app.config.Logger;

@qf.e_2(c = "com.zentevia.calritia.media.FLPlayerUIController$timeWidgetListener$1$onTimeUpdate$1$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class TimeUpdateCoroutine extends qf.i_2 implements wf.p_2 {

  public final int position;

  public final FLPlayerUIController controller;

  public TimeUpdateCoroutine(final FLPlayerUIController controller, final int position, final of.d_2<? super TimeUpdateCoroutine> completion) {
    super(2, (of.d_2)completion);
    this.controller = controller;
    this.position = position;
  }

  @Override
  public of.d_2<kf.q_2> a(final Object value, final of.d_2<?> completion) {
    return (of.d_2<kf.q_2>)(of.d_2) new TimeUpdateCoroutine(this.controller, this.position, (of.d_2)completion);
  }

  @Override
  public Object q(Object o, Object o1) {
    return ((TimeUpdateCoroutine)(Object) a((pi.d0_2) o, (of.d_2) o1)).w(kf.q_2.a);
  }

  @Override
  public Object w(final Object $result) {
    final pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
    kf.k_2.b($result);
    final FLPlayerUIController this$0 = controller;
    final FLPlayerUIController.ExpandState state = this$0.expandStateHolder.state;
    final FLPlayerUIController.WatchMoreRange range = this$0.watchMoreRange;
    final FLPlayerUIController.ExpandStateHolder expandStateHolder = this$0.expandStateHolder;
    final int n = position;
    // With a range of 10 to 20, position 10 expands and position 20 does not.
    if (state.canAutoExpand && n < range.watchMoreEnd && range.watchMoreStart <= n && !state.expanded) {
      final StringBuilder sb = new StringBuilder();
      sb.append("FLPlayerUIController(");
      final FLPlayerUIController thiz = this$0;
      final FLPlayerUIController connectionController = thiz;
      sb.append(connectionController);
      sb.append("): onTimeUpdate: position: ");
      sb.append(n);
      sb.append(", set isWatchMoreExpand = true");
      Logger.logVerbose(sb.toString());
      // The false argument is passed to expandWatchMore here.
      expandStateHolder.expandWatchMore(false);
      this$0.applyWatchMoreState(true);
    }
    // The state is read again, so an expansion made just above is seen by the collapse check.
    final FLPlayerUIController.ExpandState expandState = expandStateHolder.state;
    final int n2 = position;
    // Collapse happens at or after watchMoreEnd, and only if auto-collapse is allowed.
    if (expandState.canAutoCollapse && n2 >= range.watchMoreEnd && expandState.expanded) {
      final StringBuilder sb2 = new StringBuilder();
      sb2.append("FLPlayerUIController(");
      final FLPlayerUIController connectionController2 = this$0;
      sb2.append(connectionController2);
      sb2.append("): onTimeUpdate: position: ");
      sb2.append(n2);
      sb2.append(", set isWatchMoreExpand = false");
      Logger.logVerbose(sb2.toString());
      expandStateHolder.collapseWatchMore(false);
      this$0.applyWatchMoreState(false);
    }
    return kf.q_2.a;
  }
}
