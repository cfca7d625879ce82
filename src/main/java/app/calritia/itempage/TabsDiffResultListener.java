package app.calritia.itempage;

import android.util.Log;

import com.zentevia.calritia.model.ProgramItemPageResource;

import java.util.List;

import tuples.PageResult;

import listupdate.ListChangeCallback;

/**
 * Applies list-update events to PortraitItemPageAdapter. The pages list is replaced before each
 * notification so counts stay consistent.
 */
public final class TabsDiffResultListener implements ListChangeCallback {
    public final PortraitItemPageAdapter adapter;
    /**
     * The same list object is assigned on every event, so repeated events always leave the adapter
     * on the new list.
     */
    public final List<PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>> items;

    public TabsDiffResultListener(PortraitItemPageAdapter portraitItemPageAdapter, List<? extends PageResult<ProgramItemPageResource, Boolean, ? extends List<ProgramItemPageResource>>> list) {
        this.adapter = portraitItemPageAdapter;
        this.items = (List<PageResult<ProgramItemPageResource, Boolean, List<ProgramItemPageResource>>>) (List) list;
    }

    @Override // listupdate.ListChangeCallback
    public final void onChanged(Object obj, int position, int count) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onChanged position:" + position + ", count: " + count + ", payload:" + obj);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        // The swap must come before notifying, since the notification reads pages through the
        // adapter.
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.mObservable.d(obj, position, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onMoved(int fromPosition, int toPosition) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onMoved fromPosition:" + fromPosition + ", toPosition: " + toPosition);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        // The new list is already in place when the move is reported.
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.mObservable.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // listupdate.ListChangeCallback
    public final void onInserted(int position, int count) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onInserted position:" + position + ", count: " + count);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        int size = portraitItemPageAdapter.pages.size();
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.mObservable.notifyItemRangeInserted(size, count);
    }

    @Override // listupdate.ListChangeCallback
    public final void onRemoved(int position, int count) {
        String str = PortraitItemPageAdapter.TAG;
        Log.d(str, "onRemoved position:" + position + ", count: " + count);
        PortraitItemPageAdapter portraitItemPageAdapter = this.adapter;
        portraitItemPageAdapter.pages = this.items;
        portraitItemPageAdapter.mObservable.notifyItemRangeRemoved(0, count);
    }
}
