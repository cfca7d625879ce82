/*
 * Applies a new list of tab triples to the portrait item page; each triple holds a resource, a
 * Boolean and a list of resources. A non-empty list hides the error view. If the fragment is alive
 * and its pager holds a PortraitItemPageAdapter, it also diffs the list against that adapter and
 * dispatches the changes to TabsDiffResultListener. A null or empty list shows the error view
 * instead, and every path that returns normally then hides the skeleton layout.
 */
package app.itempage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calritia.itempage.PortraitItemPageAdapter;
import app.calritia.itempage.TabsDiffCallback;
import app.calritia.itempage.TabsDiffResultListener;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.config.FragmentChecks;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment$initViewModel$2$1", f = "PortraitItemPageFragment.kt", l = {}, m = "invokeSuspend")
public final class PortraitTabsUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PortraitItemPageFragment fragment;
    // The Boolean and the inner resource lists are not read here; they are handed unchanged to the
    // diff callback and the result listener.
    public final List<kotlin.Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> resources;

    public PortraitTabsUpdateCoroutine(List<kotlin.Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> list, PortraitItemPageFragment portraitItemPageFragment, kotlin.coroutines.Continuation<? super PortraitTabsUpdateCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.resources = list;
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // invoke goes through create, so each call runs on a new instance bound to the same list
        // and fragment.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PortraitTabsUpdateCoroutine(this.resources, this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PortraitTabsUpdateCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure. The body has no suspension point, so it
        // runs from start to finish in one call.
        kotlin.ResultKt.throwOnFailure(obj);
        List<kotlin.Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> list = this.resources;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        if (list != null && !list.isEmpty()) {
            // The error view is hidden even when the fragment is no longer alive; only the pager
            // work below depends on that check.
            portraitItemPageFragment.setErrorVisible(false);
            if (!FragmentChecks.isNotAlive(portraitItemPageFragment)) {
                ViewPager2 viewPager2 = portraitItemPageFragment.tabsPager;
                if (viewPager2 != null) {
                    RecyclerView.Adapter adapter = viewPager2.getAdapter();
                    // If there is no adapter, or it is of another type, the diff is skipped
                    // quietly, and the skeleton is still hidden further down.
                    PortraitItemPageAdapter portraitItemPageAdapter = adapter instanceof PortraitItemPageAdapter ? (PortraitItemPageAdapter) adapter : null;
                    if (portraitItemPageAdapter != null) {
                        // The diff is computed synchronously inside this coroutine. The new list
                        // is given both to the callback that compares against the adapter and to
                        // the listener that receives the resulting changes.
                        androidx.recyclerview.widget.DiffUtil.calculateDiff(new TabsDiffCallback(portraitItemPageAdapter, list)).dispatchUpdatesTo(new TabsDiffResultListener(portraitItemPageAdapter, list));
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabsPager");
                    throw null;
                }
            }
        } else {
            portraitItemPageFragment.setErrorVisible(true);
        }
        // Runs after both the error branch and the update branch, so the skeleton is hidden once
        // data arrives, whatever it contains. An unset skeletonLayout throws here instead.
        ShimmerFrameLayout shimmerFrameLayout = portraitItemPageFragment.skeletonLayout;
        if (shimmerFrameLayout != null) {
            androidx.lifecycle.w_2.hideSkeleton(shimmerFrameLayout);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skeletonLayout");
        throw null;
    }
}
