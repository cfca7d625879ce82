/*
 * Applies a loaded result to a target and returns a boolean; TransitionTarget is an empty marker
 * type.
 */
package transition;

public interface Transition<R> {
    boolean transition(R result, TransitionTarget target);

    interface TransitionTarget {
    }
}
