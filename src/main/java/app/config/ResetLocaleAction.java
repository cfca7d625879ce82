/*
 * A shared zero-argument function that does nothing and returns Unit, for any caller that needs a
 * no-op Function0.
 */
package app.config;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetLocaleAction extends Lambda implements Function0 {
	public static final ResetLocaleAction INSTANCE = new ResetLocaleAction(0);

	public ResetLocaleAction(int i) {
		super(i);
	}

	@Override
    public final Object invoke() {
		return Unit.INSTANCE;
	}
}
