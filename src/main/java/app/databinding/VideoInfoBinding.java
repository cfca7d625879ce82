/*
 * Binds a video info panel. bind takes an already inflated view, finds six child views by ID in a
 * fixed order, and casts the root to ConstraintLayout. Every child is required: the first one
 * missing ends the search and is named in a NullPointerException. There is no inflate method, so
 * the caller inflates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;

public final class VideoInfoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView authorText;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView daysCountText;

    @NonNull
    public final AutoDividerLinearLayout infoContainer;

    @NonNull
    public final AppCompatTextView showMoreText;

    @NonNull
    public final AppCompatTextView viewsText;

    public VideoInfoBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView authorText,
                             @NonNull AppCompatImageView avatarImage,
                             @NonNull AppCompatTextView daysCountText,
                             @NonNull AutoDividerLinearLayout infoContainer,
                             @NonNull AppCompatTextView showMoreText,
                             @NonNull AppCompatTextView viewsText) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.daysCountText = daysCountText;
        this.infoContainer = infoContainer;
        this.showMoreText = showMoreText;
        this.viewsText = viewsText;
    }

    @NonNull
    public static VideoInfoBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so when a lookup returns null it still names that
        // view for the message thrown after the block.
        int id;
        missingId: {
            id = R.id.item_video_author;
            // findChildViewById returns null when no descendant has the ID. A view that has the ID
            // but a different type fails this cast with ClassCastException, rather than being
            // reported as missing.
            AppCompatTextView authorText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.item_video_avatar;
            AppCompatImageView avatarImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.item_video_days_count;
            AppCompatTextView daysCountText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (daysCountText == null) {
                break missingId;
            }

            // This step looks up item_video_info_container, not the video_info_container ID used
            // by the landscape row. A layout that uses only that other ID fails here, and the
            // message names item_video_info_container.
            id = R.id.item_video_info_container;
            AutoDividerLinearLayout infoContainer = (AutoDividerLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.item_video_show_more;
            AppCompatTextView showMoreText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (showMoreText == null) {
                break missingId;
            }

            id = R.id.item_video_views;
            AppCompatTextView viewsText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewsText == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root runs only after all six children were found. A
            // root of the wrong type therefore surfaces as ClassCastException, not as the
            // missing-view message.
            return new VideoInfoBinding((ConstraintLayout) rootView, authorText, avatarImage,
                    daysCountText, infoContainer, showMoreText, viewsText);
        }

        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message; for example, it names item_video_show_more when that text is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
