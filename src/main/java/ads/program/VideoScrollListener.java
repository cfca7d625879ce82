/*
 * Scroll listener for a ProgramListHolder's video list. Every scroll callback asks the holder's
 * listener to load more. Each time scrolling comes to rest, it reports the selected label index
 * together with the last visible item position.
 */
package ads.program;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import itempage.ItemPageConstants;
import app.calritia.itempage.LandscapeItemPageAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final ProgramListHolder owner;

    public VideoScrollListener(ProgramListHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        String tag = ItemPageConstants.TAG;
        Log.d(ItemPageConstants.TAG, "videoItemList onScrollStateChanged");
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling states only log.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager rv;
            if ((layoutManager instanceof LinearLayoutManager)) {
                rv = (LinearLayoutManager) layoutManager;
            } else {
                rv = null;
            }

            // A page change is reported only with a LinearLayoutManager, an attached adapter and a
            // selected index. For example, stopping with items 3 to 7 on screen at selected index
            // 2 sends onPageChanged(2, 7); with nothing visible, the position is
            // RecyclerView.NO_POSITION.
            if (rv != null && recyclerView.getAdapter() != null && this.owner.selectedIndex != null) {
                int adapterPosition = rv.findLastVisibleItemPosition();
                LandscapeItemPageAdapter.Listener listener = this.owner.itemListener;
                if (listener != null) {
                    Integer index = this.owner.selectedIndex;
                    Intrinsics.checkNotNull(index);
                    listener.onPageChanged(index, adapterPosition);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // onLoadMore is called on every scroll callback, whatever the values of dx and dy.
        LandscapeItemPageAdapter.Listener listener = this.owner.itemListener;
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
