package app.calritia.itempage;

import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import tuples.PageResult;

import app.config.Logger;

import listupdate.ListChangeCallback;

/**
 * Applies list-update events to PortraitPagerAdapter by swapping in the whole page before each
 * notification.
 */
public final class PortraitItemUpdateCallback implements ListChangeCallback {
    public final PortraitPagerAdapter adapter;
    /**
     * The same page object is assigned on every event, so the adapter ends on it whatever order
     * events arrive in.
     */
    public final PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>> currentPage;

    public PortraitItemUpdateCallback(PortraitPagerAdapter portraitPagerAdapter, PageResult<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>> pageResult) {
        this.adapter = portraitPagerAdapter;
        this.currentPage = (PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>) (PageResult) pageResult;
    }

    @Override // listupdate.ListChangeCallback
    public final void onChanged(Object obj, int position, int count) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onChanged position:" + position + ", count: " + count + ", payload:" + obj, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        // The swap must come before notifying, since the notification reads currentPage through
        // getItemCount and binds.
        portraitPagerAdapter.currentPage = this.currentPage;
        // The payload is only logged; null is passed on instead, so changed rows get a full bind.
        portraitPagerAdapter.mObservable.d(null, position, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        // The new page is already in place when the move is reported.
        portraitPagerAdapter.currentPage = this.currentPage;
        portraitPagerAdapter.mObservable.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // listupdate.ListChangeCallback
    public final void onInserted(int position, int count) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onInserted position:" + position + ", count: " + count, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        PageResult pageResult = portraitPagerAdapter.currentPage;
        List list;
        int size = 0;
        if (pageResult != null && (list = (List) pageResult.third) != null) {
            size = list.size();
        }

        portraitPagerAdapter.currentPage = this.currentPage;
        portraitPagerAdapter.mObservable.notifyItemRangeInserted(size, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onRemoved(int position, int count) {
        String str = PortraitPagerAdapter.TAG;
        Logger.logDebugWithLabel("onRemoved position:" + position + ", count: " + count, str);
        PortraitPagerAdapter portraitPagerAdapter = this.adapter;
        portraitPagerAdapter.currentPage = this.currentPage;
        portraitPagerAdapter.mObservable.notifyItemRangeRemoved(0, count);
    }
}
