/*
 * A coroutine body that asks the scroll watcher to start its stretch restore with the given
 * duration and delay, and then completes. create makes a fresh copy bound to a new continuation.
 * invoke creates that copy and runs it at once, and invokeSuspend does the single step. The body
 * never suspends, so it finishes in one resumption.
 */
package app.config;

/**
 * The restore after a stretch is let go (OverScrollTouchHandler): animates the stretch back to 0
 * over duration, after delay.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "app.config.OverScrollTouchHandler$restore$1", f = "OverScrollTouchHandler.java", l = {}, m = "invokeSuspend")
public final class StretchRestoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RecyclerViewScrollWatcher overScroller;
    public final long duration;
    public final long delay;

    public StretchRestoreCoroutine(RecyclerViewScrollWatcher overScroller, long duration, long delay, kotlin.coroutines.Continuation<? super StretchRestoreCoroutine> completion) {
        // Arity 2 matches Function2, whose two arguments are the scope and the completion.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.overScroller = overScroller;
        this.duration = duration;
        this.delay = delay;
    }

    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StretchRestoreCoroutine(overScroller, duration, delay, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((StretchRestoreCoroutine) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result handed in by the launcher is rethrown here, before the watcher is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        // The delay is passed on to the watcher, not waited out here, so the coroutine returns at
        // once.
        overScroller.startStretchRestore(duration, delay);
        return kotlin.Unit.INSTANCE;
    }
}
