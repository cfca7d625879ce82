/*
 * Callback with two arguments: the pager's recycler view and an over-scroll value. It drives the
 * load-more footer at the end of the list. A nonzero value moves the footer's motion layout to
 * progress 1 and shows either a progress bar or a message. A zero value, or a missing footer
 * group, hands cleanup to the controller's resetLoadMore. The controller's loadMoreActive flag
 * keeps a second call from acting until resetLoadMore clears it.
 */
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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 上下滑動預覽效果
 */
public final class OverScrollEffectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final PortraitPagerController controller;

    public OverScrollEffectHandler(PortraitPagerController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        int intValue = ((Number) obj2).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "recyclerView");
        this.controller.getClass();
        String str = "setOverScrollEffect: " + intValue;
        Logger.logDebugWithLabel(str, PortraitPagerController.TAG);
        // The flag is set before any view work, so even the reset paths below count as one handled
        // call; they clear the flag again through resetLoadMore.
        if (this.controller.findRecyclerView() != null && !this.controller.loadMoreActive) {
            this.controller.loadMoreActive = true;
            MotionLayout findLoadMoreLayout = this.controller.findLoadMoreLayout();
            ViewGroup viewGroup2 = findLoadMoreLayout != null ? (ViewGroup) findLoadMoreLayout.findViewById(R.id.load_more_group) : null;
            if (viewGroup2 != null) {
                // Only zero versus nonzero matters. A value of 0 gives progress 0.0, and any other
                // value, such as 40 or -3, gives 1.0.
                float f = intValue != 0 ? 1.0f : 0.0f;
                Logger.logDebugWithLabel("progress: " + f, PortraitPagerController.TAG);
                findLoadMoreLayout.setProgress(f);
                if (f > 0.0f) {
                    LoadMoreFooterBinding bind = LoadMoreFooterBinding.bind(viewGroup2.getRootView());
                    Resources resources = viewGroup2.getResources();
                    viewGroup2.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.black_ff000000, null));
                    boolean z = false;
                    kotlin.Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.controller.pageItemCallback;
                    // The progress bar shows when there is no page result or when its second
                    // component is false. A true second component shows the message text instead.
                    if (!(pageResult != null ? ((Boolean) pageResult.getSecond()).booleanValue() : false)) {
                        z = true;
                    }
                    bind.progressBar.setVisibility(z ? 0 : 8);
                    bind.messageText.setVisibility(z ? 8 : 0);
                    // The launched job is stored on the controller so resetLoadMore can cancel it.
                    // loadMoreActive stays true until that happens.
                    this.controller.loadMoreJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetProgressCoroutine(this.controller, findLoadMoreLayout));
                } else {
                    this.controller.resetLoadMore(findLoadMoreLayout);
                }
            } else {
                this.controller.resetLoadMore(findLoadMoreLayout);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
