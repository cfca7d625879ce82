package com.zentevia.calritia.media;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@qf.e_2(c = "com.zentevia.calritia.media.FLPlayerUIController$FLPlayerUIStateWrapper$showControllers$1", f = "FLPlayerUIController.kt", l = {}, m = "invokeSuspend")
public final class ShowControllersCoroutine extends qf.i_2 implements wf.p_2 {

    public final Set<View> controls;

    public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

    public final boolean animate;

    public final Float startPosition;

    public final long delay;

    public final long duration;

    public final Set<View> excludedViews;

    public final boolean finishOnEnd;

    public ShowControllersCoroutine(final Set<? extends View> controls, final FLPlayerUIController.FLPlayerUIStateWrapper wrapper, final boolean animate, final Float startPosition, final long delay, final long duration, final Set<? extends View> excludedViews, final boolean finishOnEnd, final of.d_2<? super ShowControllersCoroutine> completion) {
        super(2, (of.d_2) completion);
        this.controls = (Set<View>) controls;
        this.wrapper = wrapper;
        this.animate = animate;
        this.startPosition = startPosition;
        this.delay = delay;
        this.duration = duration;
        this.excludedViews = (Set<View>) excludedViews;
        this.finishOnEnd = finishOnEnd;
    }

    @Override
    public of.d_2<kf.q_2> a(final Object value, final of.d_2<?> completion) {
        return (of.d_2<kf.q_2>) (of.d_2) new ShowControllersCoroutine(this.controls, this.wrapper, this.animate, this.startPosition, this.delay, this.duration, this.excludedViews, this.finishOnEnd, (of.d_2) completion);
    }

    @Override
    public Object q(Object o, Object o1) {
        return ((ShowControllersCoroutine) (Object) a((pi.d0_2) o, (of.d_2) o1)).w(kf.q_2.a);
    }

    @Override
    public Object w(final Object $result) {
        final pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        kf.k_2.b($result);
        // Works on a snapshot list of the controls, so the set can change afterwards without
        // affecting this pass.
        final List<View> views = lf.u_2.W((Iterable) this.controls);
        final ArrayList views2 = new ArrayList<>();
        for (final Object next : views) {
            boolean b = true;
            final Object view = next;
            View it = (View) view;
            final Set<View> excludedViews = this.excludedViews;
            // A null excluded set means nothing is excluded; otherwise a view that is in the set
            // is skipped.
            b = (excludedViews != null && lf.u_2.W((Iterable) this.excludedViews).contains(it) && b);
            if (!b) {
                views2.add(view);
            }
        }
        final ArrayList<View> views3 = views2;
        // Views are made VISIBLE at animation start so the fade is seen; the end action forces
        // alpha to 1 and may schedule auto-hide.
        final ValueAnimator animation = wrapper.animateViews((List<? extends View>) views3, new ShowControllersStartAction(wrapper, views3), new ShowControllersEndAction(views3, finishOnEnd, wrapper), animate, startPosition, 1.0f, delay, duration);
        // A null result leaves the previously stored animator in place.
        if (animation != null) {
            wrapper.animator = animation;
        }
        return kf.q_2.a;
    }
}
