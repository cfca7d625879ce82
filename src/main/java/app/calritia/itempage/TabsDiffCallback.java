/*
 * Drives DiffUtil over PortraitItemPageAdapter's pages, each a triple of a page resource, a flag
 * and the page's item list. Items match when the programs of their first elements share the same
 * non-null key, and contents also need item lists of equal size. The flag is never compared, and
 * after a debug log the new triple is returned as the change payload. Old-side reads go to
 * adapter.pages live, so that list must not change while the diff runs.
 */
package app.calritia.itempage;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.config.Logger;

public final class TabsDiffCallback extends DiffUtil.Callback {
    public final PortraitItemPageAdapter adapter;
    public final List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> newItems;

    public TabsDiffCallback(PortraitItemPageAdapter portraitItemPageAdapter, List<? extends Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>>> list) {
        this.adapter = portraitItemPageAdapter;
        this.newItems = (List<Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>) (List) list;
    }

    @Override // DiffUtil.Callback
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        ProgramItemPageResource programItemPageResource;
        Program program;
        List list;
        List list2;
        Triple pageResult = (Triple) CollectionsKt.getOrNull((List) this.adapter.pages, oldPosition);
        String key = null;
        // A null-safe chain from triple to resource to program to key; any missing link, or an
        // out-of-range position, gives a null key.
        String key2 = (pageResult == null || (programItemPageResource = (ProgramItemPageResource) pageResult.getFirst()) == null || (program = programItemPageResource.getProgram()) == null) ? null : program.getKey();
        Triple pageResult2 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        if (pageResult2 != null) {
            ProgramItemPageResource programItemPageResource2 = (ProgramItemPageResource) pageResult2.getFirst();
            if (programItemPageResource2 != null) {
                Program program2 = programItemPageResource2.getProgram();
                if (program2 != null) {
                    key = program2.getKey();
                }
            }
        }

        Triple pageResult3 = (Triple) CollectionsKt.getOrNull((List) this.adapter.pages, oldPosition);
        // Only sizes are compared, so replacing items one for one counts as unchanged content.
        int size = (pageResult3 == null || (list = (List) pageResult3.getThird()) == null) ? 0 : list.size();
        Triple pageResult4 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        int newSize = (pageResult4 == null || (list2 = (List) pageResult4.getThird()) == null) ? 0 : list2.size();

        // A null new key never matches, and the case-sensitive comparison fails for a null old key
        // against any new key. Example: old key "a1" with 3 items against new "a1" with 4 items is
        // the same item with changed contents, so DiffUtil emits onChanged with the new triple.
        return key != null && StringsKt.equals(key2, key, false) && size == newSize;
    }

    @Override // DiffUtil.Callback
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        ProgramItemPageResource programItemPageResource;
        Program program;
        Triple pageResult = (Triple) CollectionsKt.getOrNull((List) this.adapter.pages, oldPosition);
        String key = null;
        String key2 = (pageResult == null || (programItemPageResource = (ProgramItemPageResource) pageResult.getFirst()) == null || (program = programItemPageResource.getProgram()) == null) ? null : program.getKey();
        Triple pageResult2 = (Triple) CollectionsKt.getOrNull((List) this.newItems, newPosition);
        if (pageResult2 != null) {
            ProgramItemPageResource programItemPageResource2 = (ProgramItemPageResource) pageResult2.getFirst();
            if (programItemPageResource2 != null) {
                Program program2 = programItemPageResource2.getProgram();
                if (program2 != null) {
                    key = program2.getKey();
                }
            }
        }

        // Equality is by key alone, so a page whose resource changed but kept its program key
        // counts as the same page.
        return key != null && StringsKt.equals(key2, key, false);
    }

    @Override // DiffUtil.Callback
    public final Object getChangePayload(int oldItemPosition, int i) {
        String str = PortraitItemPageAdapter.TAG;
        Logger.logDebugWithLabel("getChangePayload: " + i, str);
        // Indexed by the new position only; the old position is ignored.
        return this.newItems.get(i);
    }

    @Override // DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // DiffUtil.Callback
    public final int getOldListSize() {
        return this.adapter.pages.size();
    }
}
