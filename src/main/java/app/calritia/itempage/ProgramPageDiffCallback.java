/*
 * Tells DiffUtil how an item page's old program list differs from a new one. The old list is the
 * third element of the adapter's currentPage triple and the new list is the third element of the
 * triple passed in; a missing triple or list counts as empty. Both comparison methods look up each
 * side by position with getOrNull, so an out-of-range position yields null instead of throwing,
 * and then read the Program from each resource.
 */
package app.calritia.itempage;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

public final class ProgramPageDiffCallback extends DiffUtil.Callback {

    /**
     * The incoming page; only its third element, the new list, is read here.
     */
    public final Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>> callback;
    /**
     * Adapter whose currentPage holds the displayed list, read afresh on every call.
     */
    public final PortraitPagerAdapter state;

    public ProgramPageDiffCallback(PortraitPagerAdapter state,
                                   Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> callback) {
        this.state = state;
        // Unchecked cast narrows the wildcard list type so getThird returns a list of resources
        // without further casts.
        this.callback = (Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>) callback;
    }

    @Override
    public int getOldListSize() {
        // A null triple and a null list both give zero, so DiffUtil sees every new item as an
        // insertion.
        if (state.currentPage != null && state.currentPage.getThird() != null) {
            return ((List<?>) state.currentPage.getThird()).size();
        }
        return 0;
    }

    @Override
    public int getNewListSize() {
        if (this.callback != null && this.callback.getThird() != null) {
            return this.callback.getThird().size();
        }
        return 0;
    }

    /**
     * Decides item identity from the Program's type and key, fetched for each side only when the
     * list and the resource at that position both exist.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Program oldProgram = null;
        ProgramType oldType = null;
        Program newProgram = null;
        ProgramType newType = null;
        Program oldDateProgram = null;
        String oldDate = null;
        Program newDateProgram = null;
        String newDate = null;
        // A resource with a null Program leaves its type and key null, so it never matches: the AD
        // test fails, and the key test needs two equal non-null keys.
        if (state.currentPage != null && state.currentPage.getThird() != null && CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition) != null) {
            oldProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition)).getProgram();
            oldType = oldProgram != null ? oldProgram.getType() : null;
        }
        if (callback != null && callback.getThird() != null && CollectionsKt.getOrNull(callback.getThird(), newItemPosition) != null) {
            newProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull(callback.getThird(), newItemPosition)).getProgram();
            newType = newProgram != null ? newProgram.getType() : null;
        }
        if (state.currentPage != null && state.currentPage.getThird() != null && CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition) != null) {
            oldDateProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition)).getProgram();
            oldDate = oldDateProgram != null ? oldDateProgram.getKey() : null;
        }
        if (callback != null && callback.getThird() != null && CollectionsKt.getOrNull(callback.getThird(), newItemPosition) != null) {
            newDateProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull(callback.getThird(), newItemPosition)).getProgram();
            newDate = newDateProgram != null ? newDateProgram.getKey() : null;
        }

        // Two AD programs always match whatever their keys, so ad slots are interchangeable;
        // otherwise the keys must match exactly, case-sensitive because ignoreCase is false. The
        // null check rejects a null new key, which StringsKt.equals alone would accept when the
        // old key is null too. Example: old "p7" and new "p7" match, old "p7" and new "P7" do not.
        return (oldType == ProgramType.AD && newType == ProgramType.AD) ||
                ((newDate != null) && StringsKt.equals(oldDate, newDate, false));
    }

    /**
     * Same shape as areItemsTheSame, but the second test compares video IDs instead of keys, so an
     * item can keep its identity yet report changed content; two AD programs are still always
     * equal.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Program oldProgram = null;
        ProgramType oldType = null;
        Program newProgram = null;
        ProgramType newType = null;
        Program oldDateProgram = null;
        String oldDate = null;
        Program newDateProgram = null;
        String newDate = null;
        if (state.currentPage != null && state.currentPage.getThird() != null && CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition) != null) {
            oldProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition)).getProgram();
            oldType = oldProgram != null ? oldProgram.getType() : null;
        }
        if (callback != null && callback.getThird() != null && CollectionsKt.getOrNull(callback.getThird(), newItemPosition) != null) {
            newProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull(callback.getThird(), newItemPosition)).getProgram();
            newType = newProgram != null ? newProgram.getType() : null;
        }
        if (state.currentPage != null && state.currentPage.getThird() != null && CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition) != null) {
            oldDateProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull((List<?>) state.currentPage.getThird(), oldItemPosition)).getProgram();
            oldDate = oldDateProgram != null ? oldDateProgram.getVideoId() : null;
        }
        if (callback != null && callback.getThird() != null && CollectionsKt.getOrNull(callback.getThird(), newItemPosition) != null) {
            newDateProgram = ((ProgramItemPageResource) CollectionsKt.getOrNull(callback.getThird(), newItemPosition)).getProgram();
            newDate = newDateProgram != null ? newDateProgram.getVideoId() : null;
        }

        // Example: old video ID "v1" and new "v2" give false, so that position is rebound; a null
        // new video ID also gives false.
        return (oldType == ProgramType.AD && newType == ProgramType.AD) ||
                ((newDate != null) && StringsKt.equals(oldDate, newDate, false));
    }
}
