package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * End action for a show animation; it snaps the views to full opacity so a cut-short fade never
 * leaves them translucent.
 */
public final class ShowControllersEndAction extends xf.m_2 implements wf.l_2 {
    public final List<View> views;

    public final boolean finishOnEnd;

    public final FLPlayerUIController.FLPlayerUIStateWrapper wrapper;

    public ShowControllersEndAction(ArrayList<View> views, final boolean finishOnEnd, FLPlayerUIController.FLPlayerUIStateWrapper wrapper) {
        super(1);
        this.views = views;
        this.finishOnEnd = finishOnEnd;
        this.wrapper = wrapper;
    }

    @Override
    public Object b(Object obj) {
        return invoke(((Boolean) obj).booleanValue());
    }

    public final kf.q_2 invoke(boolean animationCancelled) {
        final Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setAlpha(1.0f);
        }
        // Auto-hide is scheduled only when the animation was cancelled and finishOnEnd is set; a
        // normal finish schedules nothing here.
        if (animationCancelled && finishOnEnd) {
            wrapper.scheduleAutoHide();
        }
        return kf.q_2.a;
    }
}
