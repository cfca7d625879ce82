/*
 * Turns a list of label triples into pages, each a ProgramListHolder whose inner RecyclerView
 * lists that label's programs through its own LandscapeItemPageAdapter. LabelUpdateCallback
 * replaces labelItems as DiffUtil results are dispatched, and LabelDiffCallback reads the same
 * field as the old list. A bind with a triple payload uses that triple directly. Any other bind
 * reads the row from labelItems.
 */
package app.calritia.itempage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.itempage.binder.BasePageAdapter;
import app.nativead.NativeAdLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ads.program.ProgramListHolder;
import ads.program.VideoScrollListener;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import app.databinding.RootLayoutBinding;

import androidx.viewbinding.ViewBindings;

public final class LabelPageAdapter extends BasePageAdapter {
    /**
     * Simple class name obtained through Kotlin reflection; LabelUpdateCallback also uses it as
     * its log tag.
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(LabelPageAdapter.class).getSimpleName();
    /**
     * Ad source passed to each inner item adapter; it must be non-null by the time a holder is
     * created.
     */
    public NativeAdLoader adRepository;
    public LandscapeItemPageAdapter.Listener itemListener;
    /**
     * Current rows, replaced as a whole by LabelUpdateCallback rather than changed in place.
     */
    public List<? extends Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> labelItems;

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.labelItems.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgramListHolder programListHolder = (ProgramListHolder) viewHolder;
        // An out-of-range position leaves the holder untouched rather than throwing.
        Triple pageResult = (Triple) CollectionsKt.getOrNull((List) this.labelItems, i);
        if (pageResult != null) {
            programListHolder.bindLabel(i, pageResult);
            RecyclerView recyclerView = programListHolder.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollTo(0, 0);
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        ProgramListHolder programListHolder = (ProgramListHolder) viewHolder;
        // Only the first payload is examined. When it is a triple, as
        // LabelDiffCallback.getChangePayload supplies, it is bound directly and the stored row is
        // not read.
        Object orNull = CollectionsKt.getOrNull(list, 0);
        Triple pageResult = orNull instanceof Triple ? (Triple) orNull : null;
        if (pageResult != null) {
            programListHolder.bindLabel(i, pageResult);
            return;
        }
        // An empty list or a payload that is not a triple falls back to the same path as a full
        // bind.
        Triple pageResult2 = (Triple) CollectionsKt.getOrNull((List) this.labelItems, i);
        if (pageResult2 != null) {
            programListHolder.bindLabel(i, pageResult2);
            RecyclerView recyclerView = programListHolder.recyclerView;
            if (recyclerView != null) {
                recyclerView.scrollTo(0, 0);
            }
        }
    }

    // Creates the label page holder and wires up its inner item list.
    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_landscape_item_page_label_page, parent, false);
        // The lookup only checks that video_item_list exists, failing fast with its resource name
        // if it is absent.
        if (((RecyclerView) ViewBindings.findChildViewById(view, R.id.video_item_list)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.video_item_list)));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        RootLayoutBinding binding = new RootLayoutBinding(constraintLayout);
        NativeAdLoader adRepository = this.adRepository;
        // Both dependencies are checked here, so a null loader or listener fails when a page is
        // created, not when the adapter is constructed.
        Intrinsics.checkNotNullParameter(adRepository, "adRepository");
        LandscapeItemPageAdapter.Listener itemListener = this.itemListener;
        Intrinsics.checkNotNullParameter(itemListener, "resourceItemViewListener");

        ProgramListHolder viewHolder = new ProgramListHolder(binding);
        viewHolder.itemListener = itemListener;
        ViewGroup container = viewHolder.container;
        // The holder's container serves as the inner list only if it is a RecyclerView; otherwise
        // every later step on the list is skipped.
        RecyclerView recyclerView = container instanceof RecyclerView ? (RecyclerView) container : null;
        viewHolder.recyclerView = recyclerView;
        // The layout manager and the inner adapter are set only if missing, so any the holder's
        // constructor already set are kept.
        if ((recyclerView != null ? recyclerView.getLayoutManager() : null) == null) {
            RecyclerView list = viewHolder.recyclerView;
            if (list != null) {
                constraintLayout.getContext();
                list.setLayoutManager(new LinearLayoutManager(constraintLayout.getContext()));
            }
        }
        if (viewHolder.adapter == null) {
            Context context = constraintLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Each page gets its own inner adapter, built with the page's context and this
            // adapter's loader and listener.
            viewHolder.adapter = new LandscapeItemPageAdapter(context, adRepository, itemListener);
        }
        RecyclerView list = viewHolder.recyclerView;
        if (list != null) {
            list.setAdapter(viewHolder.adapter);
        }
        RecyclerView scrollList = viewHolder.recyclerView;
        if (scrollList != null) {
            // One scroll listener tied to the holder is added per created holder, because
            // onCreateViewHolder runs once for each holder.
            scrollList.addOnScrollListener(new VideoScrollListener(viewHolder));
        }
        return viewHolder;
    }

    public LabelPageAdapter(Context context, NativeAdLoader adRepository, LandscapeItemPageAdapter.Listener itemListener,
            List<? extends Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>>> labelItems) {
        this.adRepository = adRepository;
        this.itemListener = itemListener;
        this.labelItems = labelItems;
    }

    public static final class Companion {
    }
}
