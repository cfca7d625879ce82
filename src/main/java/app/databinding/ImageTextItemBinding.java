/*
 * Groups an image view and a text view under a ConstraintLayout root, with all three passed in by
 * the caller. getRoot returns the root typed as View, so callers that need ConstraintLayout
 * methods read the rootView field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView imageView,
                               @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
