package app.media.ui;

import android.animation.ValueAnimator;
import android.view.View;

import app.util.arrays.k_2;

/**
 * Sends each animation frame to a callback along with the view it animates.
 */
public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final wf.p_2 updateCallback;
    public final android.view.View view;

    public ViewAnimationUpdateListener(wf.p_2 updateCallback, View view) {
        this.updateCallback = updateCallback;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        wf.p_2 updateCallback = this.updateCallback;
        // The checks throw before the callback runs if any argument is null.
        k_2.f(updateCallback, "$onUpdateCallback");
        android.view.View view = this.view;
        k_2.f(view, "$v");
        k_2.f(it, "it");
        updateCallback.q(view, it);
    }
}
