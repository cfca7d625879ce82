package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;

public final class LandscapeVideoItemBinding implements u4.a_2 {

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

    public LandscapeVideoItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView authorText,
                               @NonNull AppCompatImageView avatarImage,
                               @NonNull AppCompatTextView daysCountText,
                               @NonNull AppCompatImageView posterImage,
                               @NonNull AppCompatImageView shareImage,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView viewsText,
                               @NonNull AutoDividerLinearLayout videoInfoContainer) {
        this.rootView = rootView;
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.daysCountText = daysCountText;
        this.posterImage = posterImage;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.viewsText = viewsText;
        this.videoInfoContainer = videoInfoContainer;
    }

    /**
     * Inflates a row for a recycler without attaching it, then looks up every required child.
     */
    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_landscape_item_page_video,
                parent, false);

        // Holds the id of the lookup in progress, so the error after the block names the first
        // view that was missing.
        int id;
        // Each failed lookup breaks out of this block, which skips the return and reaches the
        // throw.
        missingId: {
            id = R.id.item_video_author;
            AppCompatTextView authorText = (AppCompatTextView) a.a_2.n(root, id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.item_video_avatar;
            AppCompatImageView avatarImage = (AppCompatImageView) a.a_2.n(root, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.item_video_days_count;
            AppCompatTextView daysCountText = (AppCompatTextView) a.a_2.n(root, id);
            if (daysCountText == null) {
                break missingId;
            }

            // This group has to be present, but it is not kept in the binding.
            id = R.id.item_video_detail_group;
            ConstraintLayout itemVideoDetailGroup = (ConstraintLayout) a.a_2.n(root, id);
            if (itemVideoDetailGroup == null) {
                break missingId;
            }

            id = R.id.item_video_poster;
            AppCompatImageView posterImage = (AppCompatImageView) a.a_2.n(root, id);
            if (posterImage == null) {
                break missingId;
            }

            id = R.id.item_video_share;
            AppCompatImageView shareImage = (AppCompatImageView) a.a_2.n(root, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.item_video_title;
            AppCompatTextView titleText = (AppCompatTextView) a.a_2.n(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_video_views;
            AppCompatTextView viewsText = (AppCompatTextView) a.a_2.n(root, id);
            if (viewsText == null) {
                break missingId;
            }

            id = R.id.video_info_container;
            AutoDividerLinearLayout videoInfoContainer = (AutoDividerLinearLayout) a.a_2.n(root, id);
            if (videoInfoContainer == null) {
                break missingId;
            }

            // Only reached when all nine lookups succeed; the root is cast to ConstraintLayout.
            return new LandscapeVideoItemBinding((ConstraintLayout) root, authorText, avatarImage,
                    daysCountText, posterImage, shareImage, titleText, viewsText,
                    videoInfoContainer );
        }

        // Reports the first missing id only; later ids are never checked once one fails.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                .getResourceName(id)));
    }


    @NonNull
    @Override
    public View b() {
        return rootView;
    }

}
