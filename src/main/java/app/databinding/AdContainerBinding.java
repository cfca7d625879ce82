/*
 * Inflates the ad row layout and holds its ConstraintLayout root together with the FrameLayout
 * child that hosts the ad content. Callers reach both views through public final fields after
 * calling inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

public final class AdContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adsContainer;

    public AdContainerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adsContainer = adContainer;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the inflated row itself rather than
        // parent, and the ConstraintLayout cast below depends on that.
        View root = inflater.inflate(R.layout.item_home_page_ad, parent, false);

        FrameLayout adContainer = ViewBindings.findChildViewById(root, R.id.ads_container);
        // A layout without the container fails at once with the resource name of the missing ID,
        // instead of producing a binding that holds a null field.
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                    .getResourceName(R.id.ads_container)));
        }

        // The cast assumes the layout's root element is a ConstraintLayout; any other root type
        // throws ClassCastException here.
        return new AdContainerBinding((ConstraintLayout) root, adContainer);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
