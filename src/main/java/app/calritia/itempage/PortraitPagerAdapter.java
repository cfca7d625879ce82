/*
 * Backs a pager of portrait program pages, reading every row from the third element of
 * currentPage. Each row's view type is the ordinal of its program type. AD rows get a
 * FullscreenAdPageHolder built from the ad layout, and every other type gets a
 * PortraitItemViewHolder. Each created holder is also kept in viewHolders, and a recycled holder
 * is released. PortraitItemUpdateCallback swaps currentPage, and recyclerView tracks the list this
 * adapter is attached to.
 */
package app.calritia.itempage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.viewmodel.PortraitItemPageViewModel;
import com.zentevia.calritia.widget.AutoLinkTextView;

import app.databinding.LoadMoreFooterBinding;
import app.databinding.MotionContainerBinding;
import app.databinding.PortraitVideoItemBinding;
import app.nativead.AdSnapshot;
import app.config.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ads.program.FullscreenAdPageHolder;
import ads.program.PortraitItemHolder;
import ads.program.PortraitItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

public final class PortraitPagerAdapter extends RecyclerView.Adapter {
    public static final String TAG = Reflection.getOrCreateKotlinClass(PortraitPagerAdapter.class).getSimpleName();
    /**
     * Current page triple; if it is null or its list is null, the adapter shows zero rows.
     */
    public Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> currentPage;
    /**
     * Attached list, set on attach and cleared on detach; it is null while the adapter is not
     * attached.
     */
    public RecyclerView recyclerView;
    public final Context context;
    public final Fragment fragment;
    public final PortraitItemPageViewModel viewModel;
    public final ItemViewListener itemViewListener;
    /**
     * Every holder created, in creation order; this class only adds entries, even after a holder
     * is recycled.
     */
    public final List<PortraitItemHolder> viewHolders;

    public PortraitPagerAdapter(Context context, Fragment fragment,
                                PortraitItemPageViewModel viewModel, ItemViewListener itemViewListener) {
        ArrayList<PortraitItemHolder> list = new ArrayList<>();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(itemViewListener, "itemViewListener");
        this.context = context;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.itemViewListener = itemViewListener;
        this.viewHolders = list;
    }

    // Not meant to be used; always throws.
    public PortraitPagerAdapter() {
        throw null;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        List<ProgramItemPageResource> list;
        Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.currentPage;
        // Example: a page whose list holds 7 resources gives 7 rows; with no page there are 0.
        if (pageResult == null || (list = pageResult.getThird()) == null) {
            return 0;
        }
        return list.size();
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int i) {
        List<ProgramItemPageResource> list;
        Program program;
        ProgramType type;
        Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.currentPage;
        if (pageResult != null && (list = pageResult.getThird()) != null) {
            // A missing row, program or type falls back to VOD, so an out-of-range position still
            // yields a valid view type.
            ProgramItemPageResource programItemPageResouce = (ProgramItemPageResource) CollectionsKt.getOrNull(list, i);
            Program program2 = programItemPageResouce != null ? programItemPageResouce.getProgram() : null;
            if (program2 != null && (program = program2) != null && (type = program.getType()) != null) {
                // Example: a program of type AD returns ProgramType.AD.ordinal(), which
                // onCreateViewHolder checks before its fallback.
                return type.ordinal();
            }
        }
        return ProgramType.VOD.ordinal();
    }

    @Override // RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgramItemPageResource programItemPageResouce;
        PortraitItemHolder portraitItemHolder = (PortraitItemHolder) viewHolder;
        Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult = this.currentPage;
        List<ProgramItemPageResource> list = pageResult != null ? pageResult.getThird() : null;
        // An out-of-range position or a missing list leaves the holder as it was last bound
        // instead of throwing.
        if (list == null || (programItemPageResouce = (ProgramItemPageResource) CollectionsKt.getOrNull(list, i)) == null) {
            return;
        }
        // Binding uses the adapter's context, not the parent view's.
        portraitItemHolder.bind(this.context, programItemPageResouce);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PortraitItemHolder portraitItemHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (viewType == ProgramType.VOD.ordinal()) {
            PortraitVideoItemBinding programItemBinding = PortraitVideoItemBinding.inflate(layoutInflaterFrom, parent);
            portraitItemHolder = new PortraitItemViewHolder(programItemBinding, this.fragment, this.viewModel, this.itemViewListener);
            this.viewHolders.add(portraitItemHolder);
        } else {
            if (viewType == ProgramType.AD.ordinal()) {
                // The ad page is bound by hand. Each required child is looked up in order, and id
                // tracks the one being sought, so a failure names the first missing view.
                View view = layoutInflaterFrom.inflate(R.layout.item_portrait_item_page_ad, parent, false);
                int id = R.id.ads_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ads_container);
                if (frameLayout != null) {
                    id = R.id.load_more_group;
                    View loadMoreGroup = ViewBindings.findChildViewById(view, R.id.load_more_group);
                    if (loadMoreGroup != null) {
                        // The load-more footer is bound only so its children are checked; the
                        // resulting binding is not kept.
                        LoadMoreFooterBinding.bind(loadMoreGroup);
                        id = R.id.load_more_motion_layout;
                        MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, R.id.load_more_motion_layout);
                        if (motionLayout != null) {
                            MotionContainerBinding motionContainerBinding = new MotionContainerBinding((ConstraintLayout) view, frameLayout, motionLayout);
                            FullscreenAdPageHolder portraitAdViewHolder = new FullscreenAdPageHolder(motionContainerBinding, this.fragment, this.viewModel, this.itemViewListener);
                            this.viewHolders.add(portraitAdViewHolder);
                            return portraitAdViewHolder;
                        }
                    }
                }
                // Reached only when a child lookup failed; the exception names the resource of the
                // current id.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Any other type value falls back to the same video holder as VOD.
            PortraitVideoItemBinding programItemBinding = PortraitVideoItemBinding.inflate(layoutInflaterFrom, parent);
            portraitItemHolder = new PortraitItemViewHolder(programItemBinding, this.fragment, this.viewModel, this.itemViewListener);
            this.viewHolders.add(portraitItemHolder);
        }
        return portraitItemHolder;
    }

    @Override // RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
    }

    @Override // RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PortraitItemHolder portraitItemHolder = (PortraitItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(portraitItemHolder, "holder");
        String str = TAG;
        Logger.logDebugWithLabel("onViewRecycled", str);
        // Each recycled holder is released before reuse, and it stays in viewHolders afterwards.
        portraitItemHolder.release();
    }

    public static final class Companion {
    }

    /**
     * Callbacks the page holders invoke for user actions and tracking; the adapter only hands the
     * implementation to each holder it creates.
     */
    public interface ItemViewListener {
        void trackEvent(String p0, String p1, int p2, AdSnapshot p3);

        void onLinkClicked(AutoLinkTextView.LinkMode p0, String p1);

        void openChannel(ProgramItemPageResource p0);

        void onShareClicked(ProgramItemPageResource p0);

        void navigateUp();

        void onExternalLinkClicked(ProgramItemPageResource p0);

        void onHashTagClicked(String p0);
    }
}
