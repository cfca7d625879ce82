/*
 * End action for the show fade. It forces alpha 1 on every captured view so a cancelled or partial
 * fade does not leave a control half transparent, and it may then schedule auto-hide.
 */
package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShowControllersEndAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
    public Object invoke(Object obj) {
        // Unboxes the Boolean flag, and a null argument throws NullPointerException.
        return invoke(((Boolean) obj).booleanValue());
    }

    public final kotlin.Unit invoke(boolean finished) {
        // Alpha is reset even when finished is false. For example, a fade stopped at 0.4 still
        // ends at 1.0.
        final Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setAlpha(1.0f);
        }
        // Auto-hide is scheduled only when the fade finished and finishOnEnd is set; a cancelled
        // fade schedules nothing here.
        if (finished && finishOnEnd) {
            wrapper.scheduleAutoHide();
        }
        return kotlin.Unit.INSTANCE;
    }
}
