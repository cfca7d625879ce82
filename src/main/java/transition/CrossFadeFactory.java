/*
 * Picks the image transition for a Glide data source. Images served from the memory cache appear
 * with no transition, while every other source shares one cross-fade of the configured duration.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeFactory implements TransitionFactory<Drawable> {
    public CrossFadeTransition crossFade;
    public final int durationMillis;

    public CrossFadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public Transition transitionFor(DataSource source) {
        Transition result;
        if (source == DataSource.MEMORY_CACHE) {
            result = NoTransition.INSTANCE;
        } else {
            // Created lazily and reused for every non-memory source.
            if (crossFade == null) {
                // With cross-fade disabled, TransitionDrawable keeps the old image opaque beneath
                // the new one as it fades in. The duration is fixed at construction, so one
                // instance serves every later load.
                crossFade = new CrossFadeTransition(durationMillis, false);
            }
            result = crossFade;
        }

        return result;
    }
}
