package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.ResourceInfoCollector;

import java.util.function.BiConsumer;

/**
 * Exposes a two-argument function through the standard BiConsumer interface by passing both
 * arguments on.
 */
public final class BiConsumerAdapter implements BiConsumer {
	public final wf.p_2 action;

	public BiConsumerAdapter(ResourceInfoCollector action) {
		this.action = action;
	}

	@Override
	public final void accept(Object arg1, Object arg2) {
		this.action.q(arg1, arg2);
	}
}
