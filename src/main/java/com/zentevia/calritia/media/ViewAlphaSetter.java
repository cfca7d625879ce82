package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one alpha value to every view in the list, typically driven per animation frame.
 */
public final class ViewAlphaSetter extends xf.m_2 implements wf.l_2 {
    public final List<View> views;

    public ViewAlphaSetter(final ArrayList<View> views) {
        super(1);
        this.views = views;
    }

    @Override
    public Object b(Object obj) {
        // The argument arrives boxed as any Number and is narrowed to float.
        return invoke(((Number) obj).floatValue());
    }

    public final kf.q_2 invoke(float alpha) {
        for (View view : views) {
            view.setAlpha(alpha);
        }
        return kf.q_2.a;
    }
}
