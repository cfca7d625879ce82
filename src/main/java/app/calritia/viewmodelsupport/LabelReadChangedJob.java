/*
 * Coroutine body tied to the landscape view model's label-read change. invokeSuspend only rethrows
 * a failed resume value and otherwise returns Unit at once, with no other work. create builds a
 * fresh instance through the two-argument constructor, and invoke creates one and runs it
 * immediately.
 */
package app.calritia.viewmodelsupport;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$onLabelReadChanged$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LabelReadChangedJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// this constructor always fails
	public LabelReadChangedJob() {
		super(0, null);
		throw null;
	}

	@Override
	public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
		// The captured value is ignored; each run gets a new instance with arity 2 bound to the
		// given completion.
		return (kotlin.coroutines.Continuation) new LabelReadChangedJob(2, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Running invokeSuspend directly with Unit starts the body on the caller's thread.
		return ((LabelReadChangedJob) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		// If the value passed in is a failed Result, its exception is thrown here; otherwise the
		// body completes with Unit.
		kotlin.ResultKt.throwOnFailure(value);
		return kotlin.Unit.INSTANCE;
	}

	// Used by create; arity is the lambda's parameter count, passed on to SuspendLambda.
	public LabelReadChangedJob(int arity, kotlin.coroutines.Continuation completion) {
		super(arity, completion);
	}
}
