package app.config;

import android.animation.ValueAnimator;
import android.view.View;

public final class UpdateCallbackListener implements ValueAnimator.AnimatorUpdateListener {

    public final wf.p_2 callback;
    public final View view;

    public UpdateCallbackListener(wf.p_2 callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final wf.p_2 callback = this.callback;
        xf.k_2.f(callback, "$onUpdateCallback");
        final View view = this.view;
        xf.k_2.f(view, "$v");
        xf.k_2.f(valueAnimator, "it");

        // Called on every animation frame. The animator is passed along so the callback can read
        // the current animated value for this view.
        callback.q(view, valueAnimator);
    }
}
