/*
 * Starts an int or float ValueAnimator on behalf of a view and forwards its lifecycle to Kotlin
 * function callbacks. animateValue takes duration, delay and the three lifecycle callbacks either
 * from its arguments or from defaults chosen by the defaultsMask bits. It builds the animator from
 * the runtime type of fromValue, attaches an UpdateCallbackListener for frame updates and an
 * AnimatorCallbacks for start, end and cancel, and starts it at once.
 */
package app.config;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimationUtils {

    /**
     * defaultsMask swaps arguments for defaults: bit 16 forces 1000 ms, bit 32 forces zero delay,
     * and bits 64, 128 and 256 drop onStart, onEnd and onCancel. For example, a mask of 48 gives a
     * 1000 ms animation with no delay, whatever duration and startDelay say. onUpdate is never
     * masked.
     */
    public static ValueAnimator animateValue(View node,
                                           Number fromValue,
                                           Number toValue,
                                           Function2<View, ValueAnimator, Unit> onUpdate,

                                           long duration,

                                           long startDelay,

                                           Function2<View, Animator, Unit> onStart,
                                           Function2<View, Animator, Unit> onEnd,
                                           Function2<View, Animator, Unit> onCancel,
                                           int defaultsMask) {
        ValueAnimator animator = null;
        long durationMillis = (defaultsMask & 16) != 0 ? 1000L : duration;

        long delayMillis = (defaultsMask & 32) != 0 ? 0L : startDelay;

        // Set start delegate
        Function2 startCallback = (defaultsMask & 64) != 0 ? null : onStart;

        // Set end delegate
        Function2 endCallback = (defaultsMask & 128) != 0 ? null : onEnd;

        // Set cancel delegate
        Function2 cancelCallback = (defaultsMask & 256) != 0 ? null : onCancel;

        // Returns null when node is null, and also when fromValue is neither an Integer nor a
        // Float, e.g. a Long or a Double. toValue is converted to the type of fromValue. The
        // repeat slot of AnimatorCallbacks gets null, so repeats are not reported.
        if (node != null) {
            // Check if int
            if (fromValue instanceof Integer)
                animator = ValueAnimator.ofInt(fromValue.intValue(), toValue.intValue());
            else {
                // check if float
                if (fromValue instanceof Float)
                    animator = ValueAnimator.ofFloat(fromValue.floatValue(), toValue.floatValue());
            }


            // Create animation
            if (animator != null) {
                // Set start delay
                animator.setStartDelay(delayMillis);

                // Set duration
                animator.setDuration(durationMillis);

                // Set animation callback listener
                animator.addUpdateListener(new UpdateCallbackListener(onUpdate, node));

                // Notify animation state
                animator.addListener(new AnimatorCallbacks(
                        null,
                        node,
                        endCallback,
                        node,
                        cancelCallback,
                        node,
                        startCallback,
                        node));

                // Start animation
                animator.start();
            }
        }
        return animator;
    }
}
