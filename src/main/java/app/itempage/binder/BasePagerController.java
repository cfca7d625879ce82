/*
 * Subclasses pass their page binding; its root becomes the item view, and the container lookup
 * happens once, at construction.
 */
package app.itempage.binder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentevia.calritia.R;

/**
 * A page of an item page's page list (a label or a program with its recommendations): the
 * container is the page's own list view, R.id.video_item_list.
 */
public abstract class BasePagerController extends RecyclerView.ViewHolder {
    public final ViewGroup container;

    public BasePagerController(ViewBinding binding) {
        super(binding.getRoot());
        // A root without that id leaves container null; a view with that id that is not a
        // ViewGroup throws ClassCastException.
        this.container = (ViewGroup) binding.getRoot().findViewById(R.id.video_item_list);
    }
}
