/*
 * Zero-argument lambda that always yields the fixed text "No Ad Cache", shared through the single
 * INSTANCE.
 */
package ads.program;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAdCacheProvider extends Lambda implements Function0 {
    public static final NoAdCacheProvider INSTANCE = new NoAdCacheProvider(0);

    @Override
    public final Object invoke() {
        return "No Ad Cache";
    }

    public NoAdCacheProvider(int arity) {
        super(arity);
    }
}
