/*
 * Binds a landscape video row. inflate builds the row from one layout and hands it to bind. bind
 * looks up each child view by ID in a fixed order and stores the results in public final fields.
 * The first required view that is missing stops the lookup and is reported by resource name in a
 * NullPointerException. Only the duration text may be absent, in which case its field is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;

public final class LandscapeVideoItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView authorText;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView daysCountText;

    @NonNull
    public final AppCompatImageView posterImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView viewsText;

    @NonNull
    public final AutoDividerLinearLayout videoInfoContainer;

    /** The program's length; only the home's landscape rows (item_landscape_home_page_video) have it. */
    @Nullable
    public final AppCompatTextView duration;

    public LandscapeVideoItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView authorText,
                               @NonNull AppCompatImageView avatarImage,
                               @NonNull AppCompatTextView daysCountText,
                               @NonNull AppCompatImageView posterImage,
                               @NonNull AppCompatImageView shareImage,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView viewsText,
                               @NonNull AutoDividerLinearLayout videoInfoContainer,
                               @Nullable AppCompatTextView duration) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.daysCountText = daysCountText;
        this.posterImage = posterImage;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.viewsText = viewsText;
        this.videoInfoContainer = videoInfoContainer;
        this.duration = duration;
    }

    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the row's own root rather than parent,
        // which bind needs because it casts that root to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_landscape_item_page_video,
                parent, false);
        return bind(root);
    }

    /** Binds an inflated row, item_landscape_item_page_video or item_landscape_home_page_video. */
    @NonNull
    public static LandscapeVideoItemBinding bind(@NonNull View root) {

        // id always holds the ID currently being looked up, so after a break the throw below can
        // name exactly the view that was missing.
        int id;
        // The labeled block lets every failed lookup jump straight to the throw with one break.
        // The block otherwise ends in a return, so the throw is reached only through a break.
        missingId: {
            id = R.id.item_video_author;
            AppCompatTextView authorText = ViewBindings.findChildViewById(root, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.item_video_avatar;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.item_video_days_count;
            AppCompatTextView daysCountText = ViewBindings.findChildViewById(root, id);
            if (daysCountText == null) {
                break missingId;
            }

            // The detail group must exist for bind to succeed, but only its presence is checked;
            // no field keeps it.
            id = R.id.item_video_detail_group;
            ConstraintLayout itemVideoDetailGroup = ViewBindings.findChildViewById(root, id);
            if (itemVideoDetailGroup == null) {
                break missingId;
            }

            id = R.id.item_video_poster;
            AppCompatImageView posterImage = ViewBindings.findChildViewById(root, id);
            if (posterImage == null) {
                break missingId;
            }

            id = R.id.item_video_share;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(root, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.item_video_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_video_views;
            AppCompatTextView viewsText = ViewBindings.findChildViewById(root, id);
            if (viewsText == null) {
                break missingId;
            }

            id = R.id.video_info_container;
            AutoDividerLinearLayout videoInfoContainer = ViewBindings.findChildViewById(root, id);
            if (videoInfoContainer == null) {
                break missingId;
            }

            // duration is looked up last and passed on without a null check, so a row lacking that
            // ID still binds with a null field, and callers must test it before use. The root cast
            // requires a ConstraintLayout root.
            return new LandscapeVideoItemBinding((ConstraintLayout) root, authorText, avatarImage,
                    daysCountText, posterImage, shareImage, titleText, viewsText,
                    videoInfoContainer, ViewBindings.findChildViewById(root, R.id.item_video_duration));
        }

        // Example: if a row has the author and avatar views but no days-count text, id still holds
        // item_video_days_count here, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                .getResourceName(id)));
    }


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
