package app.itempage;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calritia.itempage.PortraitItemPageAdapter;
import app.calritia.itempage.TabsDiffCallback;
import app.calritia.itempage.TabsDiffResultListener;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.pal.gl;

import java.util.List;

/**
 * Coroutine body that applies newly loaded tab data to the portrait pager.
 */
@qf.e_2(c = "com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment$initViewModel$2$1", f = "PortraitItemPageFragment.kt", l = {}, m = "invokeSuspend")
public final class PortraitTabsUpdateCoroutine extends qf.i_2 implements wf.p_2 {
    public final PortraitItemPageFragment fragment;
    public final List<kf.n_2<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> resources;

    public PortraitTabsUpdateCoroutine(List<kf.n_2<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> list, PortraitItemPageFragment portraitItemPageFragment, of.d_2<? super PortraitTabsUpdateCoroutine> continuation) {
        super(2, (of.d_2) continuation);
        this.resources = list;
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public final of.d_2<kf.q_2> a(Object obj, of.d_2<?> continuation) {
        return (of.d_2<kf.q_2>) (of.d_2) new PortraitTabsUpdateCoroutine(this.resources, this.fragment, (of.d_2) continuation);
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        return ((PortraitTabsUpdateCoroutine) (Object) a(obj, (of.d_2) obj2)).w(kf.q_2.a);
    }

    @Override
    public final Object w(Object obj) {
        // Unused here, since the body never suspends.
        pf.a_2 suspended = pf.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        kf.k_2.b(obj);
        List<kf.n_2<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> list = this.resources;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // A null or empty list is treated as a load failure and shows the error view.
        if (list != null && !list.isEmpty()) {
            portraitItemPageFragment.setErrorVisible(false);
            // The pager update is skipped when this check on the fragment is true; the skeleton is
            // still handled below.
            if (!gl.e(portraitItemPageFragment)) {
                ViewPager2 viewPager2 = portraitItemPageFragment.tabsPager;
                if (viewPager2 != null) {
                    RecyclerView.e_2 adapter = viewPager2.getAdapter();
                    // Only a PortraitItemPageAdapter can take the diff; any other adapter leaves
                    // the pager untouched.
                    PortraitItemPageAdapter portraitItemPageAdapter = adapter instanceof PortraitItemPageAdapter ? (PortraitItemPageAdapter) adapter : null;
                    if (portraitItemPageAdapter != null) {
                        // Diffs the adapter's current tabs against the new list and applies only
                        // the changes, rather than resetting the whole pager.
                        androidx.recyclerview.widget.l_2.a(new TabsDiffCallback(portraitItemPageAdapter, list)).a(new TabsDiffResultListener(portraitItemPageAdapter, list));
                    }
                } else {
                    xf.k_2.l("tabsPager");
                    throw null;
                }
            }
        } else {
            portraitItemPageFragment.setErrorVisible(true);
        }
        // Runs on every path, success or error, so the loading skeleton never stays up after a
        // result arrives.
        ShimmerFrameLayout shimmerFrameLayout = portraitItemPageFragment.skeletonLayout;
        if (shimmerFrameLayout != null) {
            androidx.lifecycle.w_2.d(shimmerFrameLayout);
            return kf.q_2.a;
        }
        xf.k_2.l("skeletonLayout");
        throw null;
    }
}
