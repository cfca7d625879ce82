/*
 * Binds a footer view whose FrameLayout root holds a progress bar and a message text, both found
 * by ID in bind. A missing child raises a NullPointerException that names its resource. There is
 * no inflate method, so the caller inflates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;

public final class LoadMoreFooterBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final FrameLayout frameContainer;

    public LoadMoreFooterBinding(@NonNull FrameLayout rootView,
                               @NonNull ProgressBar progressBar,
                               @NonNull TextView messageText,
                               @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.frameContainer = frameContainer;
    }

    @NonNull
    public static LoadMoreFooterBinding bind(@NonNull View rootView) {

        // id tracks the lookup in progress, so the throw after the labeled block names the view
        // that was missing. For example, if the progress bar is present but the text is not, the
        // message names textNoMoreVideos.
        int id;
        missingId: {
            id = R.id.progressBarLoadMore;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textNoMoreVideos;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // frameContainer is the root itself cast to FrameLayout, not a separate child view, so
            // rootView and frameContainer always refer to the same object. A root that is not a
            // FrameLayout fails here with ClassCastException.
            FrameLayout frameContainer = (FrameLayout) rootView;

            return new LoadMoreFooterBinding((FrameLayout) rootView, progressBar, messageText,
                    frameContainer);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }


    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
