/*
 * Runs on each time update to auto-expand or auto-collapse the watch-more element based on the
 * playback position. It expands when auto-expand is allowed, the element is collapsed and the
 * position lies in [watchMoreStart, watchMoreEnd). It collapses when auto-collapse is allowed, the
 * element is expanded and the position is at or past watchMoreEnd. Each change updates the expand
 * state holder first and then applies the view state on the controller.
 */
package com.zentevia.calritia.media;

import app.config.Logger;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.media.FLPlayerUIController$timeWidgetListener$1$onTimeUpdate$1$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class TimeUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final int position;

  public final FLPlayerUIController controller;

  public TimeUpdateCoroutine(final FLPlayerUIController controller, final int position, final kotlin.coroutines.Continuation<? super TimeUpdateCoroutine> completion) {
    super(2, (kotlin.coroutines.Continuation)completion);
    this.controller = controller;
    this.position = position;
  }

  @Override
  public kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
    return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation) new TimeUpdateCoroutine(this.controller, this.position, (kotlin.coroutines.Continuation)completion);
  }

  @Override
  public Object invoke(Object o, Object o1) {
    return ((TimeUpdateCoroutine)(Object) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(final Object $result) {
    final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure($result);
    final FLPlayerUIController this$0 = controller;
    final FLPlayerUIController.ExpandState state = this$0.expandStateHolder.state;
    final FLPlayerUIController.WatchMoreRange range = this$0.watchMoreRange;
    final FLPlayerUIController.ExpandStateHolder expandStateHolder = this$0.expandStateHolder;
    final int n = position;
    // For example, with start 30 and end 40, positions 30 and 39 expand, while 40 does not because
    // the end is exclusive.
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
      expandStateHolder.expandWatchMore(false);
      this$0.applyWatchMoreState(true);
    }
    // Re-reads the holder's state, so the collapse test sees any change the expand branch just
    // made. The two branches cannot both fire for one position, since expanding needs position <
    // end and collapsing needs position >= end.
    final FLPlayerUIController.ExpandState expandState = expandStateHolder.state;
    final int n2 = position;
    // Positions below watchMoreStart never collapse. For example, seeking back to 10 with start 30
    // leaves an expanded state as it is.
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
    return kotlin.Unit.INSTANCE;
  }
}
