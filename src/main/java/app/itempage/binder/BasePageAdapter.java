package app.itempage.binder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the item pages' page-list adapters, whose pages are BasePagerControllers.
 */
public abstract class BasePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
