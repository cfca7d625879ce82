package app.config;

import app.util.arrays.Lambda;
import core.Unit;
import functions.Function0;

/**
 * A no-op action, shared through INSTANCE.
 */
public final class ClearLocaleAction extends Lambda implements Function0 {
	public static final ClearLocaleAction INSTANCE = new ClearLocaleAction(0);

	public ClearLocaleAction(int i) {
		super(i);
	}

	@Override
    public final Object invoke() {
		return Unit.INSTANCE;
	}
}
