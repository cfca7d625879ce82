package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a constraint root wrapping a single recycler view.
 */
public final class RecyclerContainerBinding implements u4.a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerContainerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View b() {
        // Returns the constraint layout, not the recycler inside it.
        return rootView;
    }

}
