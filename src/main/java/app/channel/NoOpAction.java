/*
 * A no-argument function that does nothing and returns Unit; INSTANCE is its one shared copy.
 */
package app.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {

    public static final app.channel.NoOpAction INSTANCE = new app.channel.NoOpAction(0);

    public NoOpAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
