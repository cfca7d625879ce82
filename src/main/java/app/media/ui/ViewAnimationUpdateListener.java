/*
 * Update listener that forwards every animation frame to a two-argument callback as callback(view,
 * animator), so the callback can read the animated value and apply it to the view.
 */
package app.media.ui;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final kotlin.jvm.functions.Function2 updateCallback;
    public final android.view.View view;

    public ViewAnimationUpdateListener(kotlin.jvm.functions.Function2 updateCallback, View view) {
        this.updateCallback = updateCallback;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        kotlin.jvm.functions.Function2 updateCallback = this.updateCallback;
        // Both captured values are checked on every frame and throw if null, before the callback
        // runs.
        Intrinsics.checkNotNullParameter(updateCallback, "$onUpdateCallback");
        android.view.View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$v");
        Intrinsics.checkNotNullParameter(it, "it");
        updateCallback.invoke(view, it);
    }
}
