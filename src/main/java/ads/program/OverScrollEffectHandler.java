package ads.program;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.config.Logger;
import app.databinding.LoadMoreFooterBinding;
import com.zentevia.calritia.R;
import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import pi.r0_2;

/**
 * 上下滑動預覽效果
 */
public final class OverScrollEffectHandler extends xf.m_2 implements wf.p_2 {
    public final PortraitPagerController controller;

    public OverScrollEffectHandler(PortraitPagerController controller) {
        super(2);
        this.controller = controller;
    }

    /**
     * Invoked with the recycler view and an over-scroll value; any non-zero value shows the
     * load-more footer, zero hides it.
     */
    @Override
    public final Object q(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        int intValue = ((Number) obj2).intValue();
        xf.k_2.f(viewGroup, "recyclerView");
        this.controller.getClass();
        String str = "setOverScrollEffect: " + intValue;
        Logger.logDebugWithLabel(str, PortraitPagerController.TAG);
        // Only one load-more pass at a time: loadMoreActive stays true until resetLoadMore clears
        // it, so repeated over-scroll calls are ignored meanwhile.
        if (this.controller.findRecyclerView() != null && !this.controller.loadMoreActive) {
            this.controller.loadMoreActive = true;
            MotionLayout findLoadMoreLayout = this.controller.findLoadMoreLayout();
            ViewGroup viewGroup2 = findLoadMoreLayout != null ? (ViewGroup) findLoadMoreLayout.findViewById(R.id.load_more_group) : null;
            if (viewGroup2 != null) {
                // Progress is binary, so the footer snaps fully open or fully closed and is never
                // partly dragged.
                float f = intValue != 0 ? 1.0f : 0.0f;
                Logger.logDebugWithLabel("progress: " + f, PortraitPagerController.TAG);
                findLoadMoreLayout.setProgress(f);
                if (f > 0.0f) {
                    LoadMoreFooterBinding bind = LoadMoreFooterBinding.bind(viewGroup2.getRootView());
                    Resources resources = viewGroup2.getResources();
                    ThreadLocal<TypedValue> threadLocal = h0.g_2.a;
                    viewGroup2.setBackgroundColor(h0.g_2.b_2.a(resources, R.color.black_ff000000, null));
                    boolean z = false;
                    kf.n_2<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.controller.pageItemCallback;
                    // When the page callback's flag is true, the message text shows instead of the
                    // spinner; with no callback the spinner shows.
                    if (!(pageResult != null ? ((Boolean) pageResult.w).booleanValue() : false)) {
                        z = true;
                    }
                    bind.progressBar.setVisibility(z ? 0 : 8);
                    bind.messageText.setVisibility(z ? 8 : 0);
                    // The job is stored so resetLoadMore can cancel it before the footer progress
                    // is reset.
                    this.controller.loadMoreJob = b1.a_2.x(pi.e0_2.a(r0_2.b), null, null, new ResetProgressCoroutine(this.controller, findLoadMoreLayout, null), 3);
                } else {
                    this.controller.resetLoadMore(findLoadMoreLayout);
                }
            } else {
                // With no footer group found, the active flag is still cleared here so later
                // over-scrolls are not blocked.
                this.controller.resetLoadMore(findLoadMoreLayout);
            }
        }
        return kf.q_2.a;
    }
}
