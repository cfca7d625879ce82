package app.calritia.viewmodelsupport;

/**
 * A job whose body does nothing but finish.
 */
@qf.e_2(c = "com.zentevia.calritia.viewmodel.LandscapeItemPageViewModel$onLabelReadChanged$1", f = "LandscapeItemPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class LabelReadChangedJob extends qf.i_2 implements wf.p_2 {
	// this constructor always fails
	public LabelReadChangedJob() {
		super(0, null);
		throw null;
	}

	@Override
	public final of.d_2<kf.q_2> a(Object value, of.d_2<?> completion) {
		return (of.d_2) new LabelReadChangedJob(2, completion);
	}

	@Override
	public final Object q(Object p1, Object p2) {
		return ((LabelReadChangedJob) a((pi.d0_2) p1, (of.d_2) p2)).w(kf.q_2.a);
	}

	@Override
	public final Object w(Object value) {
		pf.a_2 coroutine_suspended = pf.a_2.COROUTINE_SUSPENDED;
		kf.k_2.b(value);
		return kf.q_2.a;
	}

	public LabelReadChangedJob(int arity, of.d_2 completion) {
		super(arity, completion);
	}
}
