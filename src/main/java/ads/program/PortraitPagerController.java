/*
 * Drives a pager of program items. The constructor attaches a PortraitPagerAdapter and a
 * page-change callback to the ViewPager2 container. checkItemVisibility decides whether a page is
 * at least half on screen and tells its holder to start or stop. It does this either on visibility
 * changes or, when forced, on auto-play and page change. The load-more footer on the last page is
 * found through findLoadMoreLayout and driven by OverScrollEffectHandler, which shares loadMoreJob
 * and loadMoreActive with resetLoadMore. onListRecycled cancels pending jobs and releases every
 * holder the adapter tracks.
 */
package ads.program;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.config.Logger;
import app.databinding.ConstraintRootBinding;
import app.calritia.itempage.PortraitPagerAdapter;
import app.itempage.binder.BasePagerController;
import app.itempage.binder.PageChangeListener;
import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.TypeIntrinsics;

public final class PortraitPagerController extends BasePagerController {

    public final PortraitItemPageViewModel viewModel;
    /**
     * This listener is passed to the adapter at construction, so assigning a new value to this
     * field later does not reach the adapter.
     */
    public PortraitPagerAdapter.ItemViewListener itemViewListener;
    public PageChangeListener pageChangeListener;

    /**
     * Null when the root binding's container is not a ViewPager2. Every use below checks for that
     * case.
     */
    public final ViewPager2 viewPager;
    public final int bottomViewHeight;
    public RecyclerView recyclerView;
    public Job autoPlayTimer;
    /**
     * Its first component's program key selects the ad counter in checkItemVisibility. Its Boolean
     * picks the progress bar or the message in the load-more footer.
     */
    public kotlin.Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageItemCallback;

    public final long autoPlayDelayMillis;
    public final Rect visibleRect;

    // for load-more effect
    public Job loadMoreJob;
    /**
     * True from the moment OverScrollEffectHandler acts until resetLoadMore runs. While it is
     * true, further over-scroll calls are ignored.
     */
    public boolean loadMoreActive;

    public Integer lastVisiblePage;

    public static final String TAG = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortraitPagerController.class).getSimpleName();

    public PortraitPagerController(ConstraintRootBinding rootBinding, PortraitItemPageViewModel viewModel, androidx.fragment.app.Fragment fragment, PortraitPagerAdapter.ItemViewListener resourceItemViewListener, PageChangeListener pageChangeListener) {
        super(rootBinding);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceItemViewListener, "resourceItemViewListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageChangeListener, "pageChangeListener");
        this.viewModel = viewModel;
        this.itemViewListener = resourceItemViewListener;
        this.pageChangeListener = pageChangeListener;

        visibleRect = new Rect();
        autoPlayDelayMillis = 1300L;

        // install ViewPager
        ViewPager2 viewPager = container instanceof ViewPager2 ? (ViewPager2) container : null;
        // instanceof also yields null when container is null, so a missing container leaves
        // viewPager null instead of failing.
        this.viewPager = viewPager;

        // adapter
        Context context = rootBinding.rootView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PortraitPagerAdapter adapter = new PortraitPagerAdapter(context, fragment, viewModel, this.itemViewListener);
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(adapter);
        }
        ViewPager2 viewPager3 = this.viewPager;
        if (viewPager3 != null) {
            // A page-change callback that holds this controller is registered once, at
            // construction.
            viewPager3.registerOnPageChangeCallback(new ads.program.PageChangeListener(this));
        }

        bottomViewHeight = rootBinding.rootView.getContext().getResources().getDimensionPixelOffset(R.dimen.channel_content_recycler_bottom_view_height);
    }

    /**
     * Cancels any pending load-more job, rewinds the footer to progress 0 and clears
     * loadMoreActive so the next over-scroll can act. With a null argument it looks up the footer
     * itself. If no footer is on screen, only the job and the flag are reset.
     */
    public final void resetLoadMore(MotionLayout motionLayout) {
        Job job = this.loadMoreJob;
        MotionLayout findLoadMoreLayout = null;
        if (job != null) {
            job.cancel(null);
            this.loadMoreJob = null;
        }
        if (motionLayout != null) {
            findLoadMoreLayout = motionLayout;
        } else {
            MotionLayout findLoadMoreLayout2 = findLoadMoreLayout();
            if (findLoadMoreLayout2 != null) {
                findLoadMoreLayout = findLoadMoreLayout2;
            }
        }
        if (findLoadMoreLayout != null) {
            findLoadMoreLayout.setProgress(0.0f);
        }
        this.loadMoreActive = false;
    }

    /**
     * Decides whether the page at a position is shown enough to act on, and tells its holder.
     * Without postAutoPlay or pageChange, it acts only when the view's stored Boolean tag changes.
     * With either flag, it acts whenever the page is at least half visible. Nothing happens if the
     * page's view is not laid out.
     */
    public final void checkItemVisibility(int position, final ViewPager2 container, boolean postAutoPlay, boolean pageChange) {
        RecyclerView.ViewHolder viewHolder;
        View child = container.getChildAt(0);
        RecyclerView recyclerView = child instanceof RecyclerView ? (RecyclerView) child : null;
        RecyclerView.LayoutManager layoutManager;
        // The ViewPager2's first child is its RecyclerView. A page that is not currently laid out
        // yields null, and the method returns without acting.
        View child0 = recyclerView != null && (layoutManager = recyclerView.getLayoutManager()) != null ? layoutManager.findViewByPosition(position) : null;
        if (child0 != null) {
            View child2 = container.getChildAt(0);
            RecyclerView recyclerView2 = child2 instanceof RecyclerView ? (RecyclerView) child2 : null;
            if (recyclerView2 != null) {
                viewHolder = recyclerView2.findViewHolderForLayoutPosition(position);
            } else {
                viewHolder = null;
            }
            PortraitItemHolder holder2 = viewHolder instanceof PortraitItemHolder ? (PortraitItemHolder) viewHolder : null;
            View itemRootView = child0;
            // autoPlay(播放) and adsOut(暫停) event need to processed criteria in time
            boolean    postEventProcessedImmediateTodo = postAutoPlay || pageChange;
            Rect       itemVisibleRect = visibleRect;
                       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemVisibleRect, "itemVisibleRect");
                       itemRootView.getGlobalVisibleRect(itemVisibleRect);
            // A page counts as shown when at least half of its measured area is on screen. For
            // example, a 1080x1920 item needs 1,036,800 visible pixels, so 1080x1000 visible
            // (1,080,000) counts and 1080x900 visible (972,000) does not.
            boolean    isFullShown = itemVisibleRect.height() * itemVisibleRect.width() >= 0.5f * (itemRootView.getMeasuredHeight() * itemRootView.getMeasuredWidth());
            if (!postEventProcessedImmediateTodo) {
                // The tag records the last state acted on. A matching tag, or a page that is not
                // shown and has no tag yet, means nothing changed, so the call returns.
                boolean withinLastVisibleRect = kotlin.jvm.internal.Intrinsics.areEqual(isFullShown, itemRootView.getTag()) || (!isFullShown && itemRootView.getTag() == null);
                if (withinLastVisibleRect) {
                    return;
                }
                // fullShownState is true only on a change into the shown state. state2 is true
                // only when a previously shown page stops being shown. The tag is updated before
                // the holder is told.
                boolean fullShownState = isFullShown && !kotlin.jvm.internal.Intrinsics.areEqual(itemRootView.getTag(), Boolean.TRUE);
                boolean     state2 = !isFullShown && kotlin.jvm.internal.Intrinsics.areEqual(itemRootView.getTag(), Boolean.TRUE);
                            itemRootView.setTag(isFullShown);
                // Ad pages are only told when they become shown and are never stopped. Program
                // pages are also stopped when they stop being shown.
                if (holder2 instanceof PortraitItemViewHolder) {
                    if (isFullShown) {
                        Logger.logDebugWithLabel("checkoutViewVisibility startPlay", TAG);
                        holder2.updateState(fullShownState, null);
                    } else {
                        Logger.logDebugWithLabel("checkoutViewVisibility stopPlay", TAG);
                        ((PortraitItemViewHolder) holder2).stopPlay(state2);
                    }
                } else if (holder2 instanceof FullscreenAdPageHolder) {
                    if (isFullShown) {
                        holder2.updateState(fullShownState, null);
                    }
                }
            } else {
                // In the forced path, a page under half visible is left untouched and its tag is
                // not changed.
                if (isFullShown) {
                    // Storing postAutoPlay as the tag means a call made only for a page change
                    // marks the page as not shown. A later visibility check then treats the page
                    // as newly shown.
                    itemRootView.setTag(postAutoPlay);

                    // take the last page recorded for the current program
                    Integer lastPage = null;
                    if (postAutoPlay) {
                        kotlin.Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.pageItemCallback;
                        ProgramItemPageResource current;
                        Program program;
                        String    adUnitKey;
                        if (pageResult != null && (current = pageResult.getFirst()) != null && (program = current.getProgram()) != null) {
                            adUnitKey = program.getKey();
                        } else {
                            adUnitKey = null;
                        }
                        // The counter for the current program's key is read and then removed, so a
                        // recorded page is resumed from only once. A missing counter, or one whose
                        // first component is null, leaves lastPage null.
                        kotlin.Pair<Integer, Integer> counter = this.viewModel.adCounters.get(adUnitKey);
                    if ((counter != null ? counter.getFirst() : null) != null) {
                        Integer recorded = counter.getSecond();
                        if (recorded != null) {
                            lastPage = recorded;
                        }
                     }
                     TypeIntrinsics.asMutableMap(this.viewModel.adCounters).remove(adUnitKey);
                     }

                    // resume or pause the holder
                    if (holder2 instanceof PortraitItemViewHolder) {
                        if (postAutoPlay) {
                            PortraitItemViewHolder itemHolder = (PortraitItemViewHolder) holder2;
                            Logger.logDebugWithLabel("onResume, triggerAutoPlayEvent=true", PortraitItemViewHolder.TAG);
                            Context context = itemHolder.binding.root.getContext();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            // prepare runs on every auto-play. updateState with the recorded page
                            // is called only when the holder has no media player.
                            itemHolder.prepare(context);
                            if (itemHolder.mediaPlayer == null) {
                                itemHolder.updateState(true, lastPage);
                            }
                        }
                        if (pageChange) {
                            PortraitItemViewHolder itemHolder = (PortraitItemViewHolder) holder2;
                            Logger.logDebugWithLabel("onPause, triggerAutoPauseEvent=true", PortraitItemViewHolder.TAG);
                            // On a page change, a holder that has a media player is stopped with
                            // true. A holder without one is left alone.
                            if (itemHolder.mediaPlayer != null) {
                                itemHolder.stopPlay(true);
                            }
                        }
                    } else if (holder2 instanceof FullscreenAdPageHolder) {
                        if (postAutoPlay) {
                        }
                        if (pageChange) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the load-more motion layout inside the last adapter item; for example, with 5 items
     * it looks at position 4. It returns null when there are no items, when that item is not laid
     * out, or when its load_more_motion_layout view is not a MotionLayout.
     */
    public final MotionLayout findLoadMoreLayout() {
        ViewPager2 viewPager2 = this.viewPager;
        RecyclerView.Adapter adapter;
        int itemCount = viewPager2 != null && (adapter = viewPager2.getAdapter()) != null ? adapter.getItemCount() : 0;
        int lastPosition = itemCount - 1;
        MotionLayout motionLayout = null;
        if (lastPosition >= 0) {
            RecyclerView findRecyclerView = findRecyclerView();
            ViewGroup viewGroup = null;
            RecyclerView.LayoutManager layoutManager;
            View itemView = findRecyclerView != null && (layoutManager = findRecyclerView.getLayoutManager()) != null ? layoutManager.findViewByPosition(lastPosition) : null;
            if (itemView != null) {
                viewGroup = (ViewGroup) itemView.findViewById(R.id.load_more_motion_layout);
            }
            if (viewGroup instanceof MotionLayout) {
                motionLayout = (MotionLayout) viewGroup;
            }
        }
        return motionLayout;
    }

    /**
     * Reads the RecyclerView recorded by the PortraitPagerAdapter. Returns null when there is no
     * pager or when its adapter is of another type.
     */
    public final RecyclerView findRecyclerView() {
        RecyclerView.Adapter adapter;
        ViewPager2 viewPager2 = this.viewPager;
        PortraitPagerAdapter portraitPagerAdapter = null;
        if (viewPager2 != null) {
            adapter = viewPager2.getAdapter();
        } else {
            adapter = null;
        }
        if (adapter instanceof PortraitPagerAdapter) {
            portraitPagerAdapter = (PortraitPagerAdapter) adapter;
        }
        if (portraitPagerAdapter != null) {
            return portraitPagerAdapter.recyclerView;
        }
        return null;
    }

    /**
     * Runs when the list is recycled. It cancels the auto-play timer and the load-more job,
     * rewinds the footer, then calls release on every holder the adapter has tracked.
     */
    public final void onListRecycled() {
        PortraitPagerAdapter portraitPagerAdapter = null;
        Job channelContentScrollWatcher = this.autoPlayTimer;
        Job recyclerViewScrollWatcher = channelContentScrollWatcher;
        if (recyclerViewScrollWatcher != null) {
            recyclerViewScrollWatcher.cancel(null);
        }
        this.autoPlayTimer = null;
        resetLoadMore(null);

        RecyclerView.Adapter adapter;
        ViewPager2 viewPager22 = this.viewPager;
        if (viewPager22 != null) {
            adapter = viewPager22.getAdapter();
        } else {
            adapter = null;
        }
        if (adapter instanceof PortraitPagerAdapter) {
            portraitPagerAdapter = (PortraitPagerAdapter) adapter;
        }
        if (portraitPagerAdapter != null) {

            // childResource Release
            Logger.logDebugWithLabel("onListRecycled " + portraitPagerAdapter.viewHolders.size(), PortraitPagerAdapter.TAG);
            List<PortraitItemHolder> list = portraitPagerAdapter.viewHolders;
            Iterator<PortraitItemHolder> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PortraitItemHolder holder = it.next();
                holder.release();
            }
        }
    }
}
