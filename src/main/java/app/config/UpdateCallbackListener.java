/*
 * Forwards every frame of a ValueAnimator to a Kotlin callback together with a fixed view. Before
 * each call it checks that the callback, the view and the animator are non-null.
 */
package app.config;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class UpdateCallbackListener implements ValueAnimator.AnimatorUpdateListener {

    public final Function2 callback;
    public final View view;

    public UpdateCallbackListener(Function2 callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final Function2 callback = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onUpdateCallback");
        final View view = this.view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueAnimator, "it");

        // The callback reads the current value from the animator itself, e.g. through
        // getAnimatedValue, since no value is passed separately.
        callback.invoke(view, valueAnimator);
    }
}
