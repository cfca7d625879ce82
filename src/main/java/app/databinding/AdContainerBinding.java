package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.R;

public final class AdContainerBinding implements u4.a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    public AdContainerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        // Passing the parent with attachToRoot false lets the layout params come from the recycler
        // while the recycler itself attaches the view.
        View root = inflater.inflate(R.layout.item_home_page_ad, parent, false);

        // The ad frame is required; if the layout lacks it, inflation fails right away with its
        // resource name instead of a later null dereference.
        FrameLayout adContainer = (FrameLayout) a.a_2.n(root, R.id.ads_container);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                    .getResourceName(R.id.ads_container)));
        }

        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new AdContainerBinding((ConstraintLayout) root, adContainer);
    }

    @NonNull
    @Override
    public View b() {
        return rootView;
    }

}
