/*
 * Base for list adapters that end in a load-more footer. Subclasses supply getItems and bind the
 * footer holder, and this class keeps the RecyclerView it is attached to so they can reach it.
 */
package homepage.viewholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose last row is a load-more footer (a LoadMoreViewHolder): the footer shows a
 * spinner while isLoading (more pages to come) and its end-of-list text otherwise.
 */
public abstract class LoadMoreAdapter<T, VH extends LoadMoreViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The list the adapter is attached to, or null while detached. */
    @Nullable
    public RecyclerView recyclerView;

    /** Whether more items are still to come, which the footer shows as a spinner. */
    public boolean isLoading;

    /** The footer row's holder while it is bound. */
    @Nullable
    public VH loadMoreHolder;

    /** The items above the footer, or null when there are none yet. */
    @Nullable
    public abstract List<T> getItems();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // super runs first, then the list is kept. recyclerView is non-null only between attach
        // and detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Dropping the reference keeps a detached adapter from holding the list and its views.
        this.recyclerView = null;
    }
}
