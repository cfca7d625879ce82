/*
 * Pager controller for a landscape list of program summaries under one label. bindLabel records
 * the page index and the label triple, then pushes the triple to the list's adapter. The stored
 * itemListener and selectedIndex are read back by VideoScrollListener to report page changes and
 * load-more requests.
 */
package ads.program;

import androidx.recyclerview.widget.RecyclerView;

import app.itempage.binder.BasePagerController;
import androidx.viewbinding.ViewBinding;
import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;
import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProgramListHolder extends BasePagerController {
    public LandscapeItemPageAdapter.Listener itemListener;
    public RecyclerView recyclerView;
    public LandscapeItemPageAdapter adapter;
    public Integer selectedIndex;
    public Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>> labelsLoader;

    public ProgramListHolder(ViewBinding binding) {
        super(binding);
    }

    public final void bindLabel(int position, Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>> labelsLoader) {
        this.selectedIndex = Integer.valueOf(position);
        this.labelsLoader = labelsLoader;
        // The adapter is updated only when the recycler view exists and its adapter is a
        // LandscapeItemPageAdapter. Otherwise the index and triple are just stored.
        Object adapter = null;
        LandscapeItemPageAdapter landscapeAdapter;
        if (this.recyclerView != null) {
            adapter = this.recyclerView.getAdapter();
        }

        if (adapter instanceof LandscapeItemPageAdapter) {
            landscapeAdapter = (LandscapeItemPageAdapter) adapter;
        } else {
            landscapeAdapter = null;
        }

        // The triple's second element is unboxed here, and the adapter receives its negation as
        // the page-available flag.
        boolean isAvailable = labelsLoader.getSecond().booleanValue();
        if (landscapeAdapter != null) {
            Triple<LabelInfo, Boolean, ? extends List<ProgramSummaryResource>> items = this.labelsLoader;
            Intrinsics.checkNotNull(items);
            landscapeAdapter.setPageResult((Triple) items);
            landscapeAdapter.setPageAvailable(!isAvailable);
            // The refresh comes last, after both the page result and the availability flag are
            // set.
            landscapeAdapter.notifyDataChanged();
        }
    }
}
