/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer. accept passes both
 * arguments straight to the function and drops its return value.
 */
package app.calritia.viewmodelsupport;

import com.zentevia.calritia.viewmodel.ResourceInfoCollector;

import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
	public final kotlin.jvm.functions.Function2 action;

	public BiConsumerAdapter(ResourceInfoCollector action) {
		this.action = action;
	}

	@Override
	public final void accept(Object arg1, Object arg2) {
		this.action.invoke(arg1, arg2);
	}
}
