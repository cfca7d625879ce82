/*
 * Observes the portrait page's list of tab resources. For each emitted value, it launches
 * PortraitTabsUpdateCoroutine in the fragment's lifecycle scope to apply that value.
 */
package app.itempage;

import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;

import java.util.List;

public final class PortraitTabsCallback extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object>, androidx.lifecycle.Observer<Object> {
    public final PortraitItemPageFragment fragment;

    public PortraitTabsCallback(PortraitItemPageFragment portraitItemPageFragment) {
        super(1);
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // The list is handed over as received, null included, and the coroutine chooses between
        // the error state and a diff update. The lifecycle scope ties the launched work to the
        // fragment's lifecycle.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(portraitItemPageFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PortraitTabsUpdateCoroutine(list, portraitItemPageFragment, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }
}
