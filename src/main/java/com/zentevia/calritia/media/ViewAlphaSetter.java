/*
 * Applies an animated alpha value to every captured view. The boxed argument may be any Number and
 * is read as a float, so an Integer 1 sets alpha 1.0.
 */
package com.zentevia.calritia.media;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewAlphaSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List<View> views;

    public ViewAlphaSetter(final ArrayList<View> views) {
        super(1);
        this.views = views;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).floatValue());
    }

    public final kotlin.Unit invoke(float alpha) {
        for (View view : views) {
            view.setAlpha(alpha);
        }
        return kotlin.Unit.INSTANCE;
    }
}
