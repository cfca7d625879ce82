/*
 * Wraps a ConstraintLayout root and a RecyclerView, both supplied by the caller. There is no
 * inflate or bind method, so the caller must find both views first. getRoot keeps the
 * ConstraintLayout type, so callers need no cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    public RecyclerContainerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerview = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
