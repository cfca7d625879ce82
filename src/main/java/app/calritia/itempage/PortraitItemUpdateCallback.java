/*
 * Applies DiffUtil results to a PortraitPagerAdapter by installing the new page triple as its
 * currentPage before each notification, so getItemCount and binds read the third element of the
 * new page. Each callback also writes a debug line tagged with the pager adapter's tag.
 */
package app.calritia.itempage;

import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import kotlin.Triple;

import app.config.Logger;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class PortraitItemUpdateCallback implements ListUpdateCallback {
    public final PortraitPagerAdapter adapter;
    /**
     * New page: a resource, a flag, and the list of item resources the pager shows. Only the list
     * drives the pager's rows.
     */
    public final Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>> currentPage;

    public PortraitItemUpdateCallback(PortraitPagerAdapter portraitPagerAdapter, Triple<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult) {
        this.adapter = portraitPagerAdapter;
        this.currentPage = (Triple<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>) (Triple) pageResult;
    }

    @Override // ListUpdateCallback
    public final void onChanged(int position, int count, Object obj) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onChanged position:" + position + ", count: " + count + ", payload:" + obj, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        portraitPagerAdapter.currentPage = this.currentPage;
        // The diff payload is not forwarded; null is passed instead, so changed rows get a full
        // onBindViewHolder, since PortraitPagerAdapter defines no payload-aware bind.
        portraitPagerAdapter.notifyItemRangeChanged(position, count, null);
    }

    @Override // ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        portraitPagerAdapter.currentPage = this.currentPage;
        portraitPagerAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // ListUpdateCallback
    public final void onInserted(int position, int count) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onInserted position:" + position + ", count: " + count, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        portraitPagerAdapter.currentPage = this.currentPage;
        // Inserted rows bind later from the list already installed, so the reported count must
        // match its new size.
        portraitPagerAdapter.notifyItemRangeInserted(position, count);
    }

    @Override // ListUpdateCallback
    public final void onRemoved(int position, int count) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onRemoved position:" + position + ", count: " + count, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        portraitPagerAdapter.currentPage = this.currentPage;
        portraitPagerAdapter.notifyItemRangeRemoved(position, count);
    }
}
