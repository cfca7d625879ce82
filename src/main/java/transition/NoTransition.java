/*
 * Transition that does nothing and returns false. One instance is shared, and its factory hands
 * out that instance for every data source.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> INSTANCE = new NoTransition<>();
    public static final NoTransitionFactory FACTORY = new NoTransitionFactory<>();

    @Override
    public boolean transition(R result, TransitionTarget target) {
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition transitionFor(DataSource source) {
            return NoTransition.INSTANCE;
        }
    }
}
