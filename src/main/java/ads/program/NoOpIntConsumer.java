/*
 * A shared Kotlin callback that takes one integer and does nothing with it.
 */
package ads.program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntConsumer extends Lambda implements Function1 {
    /**
     * A single reusable instance; arity 1 matches Function1.
     */
    public static final NoOpIntConsumer INSTANCE = new NoOpIntConsumer(1);

    public NoOpIntConsumer(int arity) {
        super(arity);
    }

    /**
     * The cast still runs, so an argument that is not a Number throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
