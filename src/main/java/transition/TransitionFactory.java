/*
 * Chooses a Transition from the Glide data source that a result came from.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition transitionFor(DataSource useMemoryCache);
}
