/*
 * Coroutine body that fades a set of control views out to alpha 0. It drops excluded views and
 * passes the rest to the wrapper's animateViews, with a start action that cancels the wrapper's
 * animation job and an end action that sets the views to View.GONE. It then stores the returned
 * animator on the wrapper. Each launch goes through create, which copies the captured arguments
 * into a fresh instance before invokeSuspend runs. The body has no suspension points.
 */
package com.zentevia.calritia.media;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.media.FLPlayerUIController$FLPlayerUIStateWrapper$hideControllers$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class HideControllersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // The views to hide. The set is copied to a list before filtering, so the set itself is not
    // changed.
    public final Set<View> controls;

    public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

    public final boolean animate;

    public final Float startPosition;

    public final long delay;

    // Views left out of the fade. Null means none are excluded.
    public final Set<View> excludedViews;

    public HideControllersCoroutine(final Set<? extends View> controls, final FLPlayerUIController.FLPlayerUIStateWrapper wrapper, final boolean animate, final Float startPosition, final long delay, final Set<? extends View> excludedViews, final kotlin.coroutines.Continuation<? super HideControllersCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.controls = (Set<View>) controls;
        this.wrapper = wrapper;
        this.animate = animate;
        this.startPosition = startPosition;
        this.delay = delay;
        this.excludedViews = (Set<View>) excludedViews;
    }

    @Override
    public kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new HideControllersCoroutine(this.controls, this.wrapper, this.animate, this.startPosition, this.delay, this.excludedViews, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((HideControllersCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object $result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        final List<View> views = kotlin.collections.CollectionsKt.toList((Iterable) this.controls);
        final ArrayList views2 = new ArrayList<>();
        for (final Object next : views) {
            boolean b = true;
            final Object view = next;
            View it = (View) view;
            final Set<View> excludedViews = this.excludedViews;
            // A view is dropped only when the exclusion set is non-null and contains it. For
            // example, controls {a, b, c} with excluded {b} leave [a, c], and a null set leaves
            // all three.
            b = (excludedViews != null && kotlin.collections.CollectionsKt.toList((Iterable) this.excludedViews).contains(it) && b);
            if (!b) {
                views2.add(view);
            }
        }
        final ArrayList<View> views3 = views2;
        // Target alpha is 0, and 0 goes in the slot where the show path passes its duration. The
        // filtered list is shared by both actions, so the same views are cancelled around and
        // hidden.
        final ValueAnimator animation = wrapper.animateViews((List<? extends View>) views3, new CancelAnimationJobAction(wrapper), new HideControllersEndAction(wrapper, views3), animate, startPosition, 0.0f, delay, 0L);
        // A null animator leaves the wrapper's previous animator reference in place.
        if (animation != null) {
            wrapper.animator = animation;
        }
        return kotlin.Unit.INSTANCE;
    }
}
