/*
 * Holder for one landscape video card. The constructor takes each child view from the binding and
 * sets the base class options so that neither an ad loader nor a base listener is kept. bind
 * stores the summary, label and listener on the holder. It then fills the poster, channel avatar
 * and name, duration, air date, description and share button through the shared ProgramBinder,
 * attaching click listeners that receive the holder itself. The divider container is refreshed
 * last.
 */
package ads.program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.itempage.binder.ProgramBinder;
import com.zentevia.calritia.api.model.LabelInfo;
import com.zentevia.calritia.model.ProgramSummaryResource;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import app.databinding.LandscapeVideoItemBinding;
import image.ImageLoader;
import app.calritia.itempage.LandscapeItemPageAdapter;
import listeners.AuthorClickListener;
import listeners.RootClickListener;
import listeners.ShareClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class VideoItemViewHolder extends BaseItemViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final ConstraintLayout rootView;
    public final AppCompatImageView posterView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView shareView;
    public final AppCompatImageView avatarView;
    public final AppCompatTextView authorView;
    public final AppCompatTextView viewsView;
    public final AppCompatTextView daysView;
    public final AutoDividerLinearLayout infoContainer;
    public LabelInfo labelInfo;

    public ProgramSummaryResource resource;

    public LandscapeItemPageAdapter.Listener clickListener;

    public VideoItemViewHolder(LandscapeVideoItemBinding binding) {
        // Mask 6 includes bit 4, so the base listener and the ad loader are both null. This holder
        // uses the separate clickListener field set in bind instead.
        super(binding, null, 6);
        ConstraintLayout root = binding.rootView;
        // Each binding child is checked with a named message, so a null view fails here at
        // construction rather than later in bind.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.rootView = root;
        AppCompatImageView poster = binding.posterImage;
        Intrinsics.checkNotNullExpressionValue(poster, "itemVideoPoster");
        this.posterView = poster;
        AppCompatTextView title = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(title, "itemVideoTitle");
        this.titleView = title;
        AppCompatImageView share = binding.shareImage;
        Intrinsics.checkNotNullExpressionValue(share, "itemVideoShare");
        this.shareView = share;
        AppCompatImageView avatar = binding.avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatar, "itemVideoAvatar");
        this.avatarView = avatar;
        AppCompatTextView author = binding.authorText;
        Intrinsics.checkNotNullExpressionValue(author, "itemVideoAuthor");
        this.authorView = author;
        AppCompatTextView views = binding.viewsText;
        Intrinsics.checkNotNullExpressionValue(views, "itemVideoViews");
        this.viewsView = views;
        AppCompatTextView days = binding.daysCountText;
        Intrinsics.checkNotNullExpressionValue(days, "itemVideoDaysCount");
        this.daysView = days;
        AutoDividerLinearLayout infoContainer = binding.videoInfoContainer;
        Intrinsics.checkNotNullExpressionValue(infoContainer, "videoInfoContainer");
        this.infoContainer = infoContainer;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bind(Context context, LabelInfo labelInfo, ProgramSummaryResource resources, LandscapeItemPageAdapter.Listener itemListener) {
        // ItemClickListener reads clickListener and resource from the holder at tap time rather
        // than copying them, so a tap reports what the holder was last bound to.
        this.resource = resources;
        this.labelInfo = labelInfo;
        this.clickListener = itemListener;
        View root = this.rootView;
        // Each view field is null-checked before use. A null field throws an
        // uninitialized-property exception naming the view, and the rest of bind is skipped.
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }

        RootClickListener onSelectItem = new RootClickListener(this, 1);
        // With a null summary, setOnClickListener is not called, so a recycled root keeps any
        // listener from an earlier bind. The binder calls below still run with the null summary.
        if (this.resource != null) {
            root.setOnClickListener(onSelectItem);
        }

        ProgramBinder binder = ProgramBinder.INSTANCE;
        // s is reread from the field before each binder call. The field does not change during
        // bind, so every call gets the same summary.
        ProgramSummaryResource s = this.resource;

        AppCompatImageView poster = this.posterView;
        if (poster == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posterView");
            throw null;
        }

        // The poster is loaded at the backdrop image size.
        ImageLoader.Type imageSize = ImageLoader.Type.BACKDROP;
        binder.bindSummaryPoster(context, s, poster, imageSize);

        s = this.resource;

        AppCompatImageView avatar = this.avatarView;
        if (avatar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorAvatar");
            throw null;
        }

        // Tapping the avatar reports the whole summary through clickListener.onItemClick.
        binder.bindSummaryChannelAvatar(context, s, avatar, new ItemClickListener(this));

        s = this.resource;

        AppCompatTextView author = this.authorView;
        if (author == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorName");
            throw null;
        }

        binder.bindSummaryChannelName(s, author, new AuthorClickListener(this, 1));

        s = this.resource;

        AppCompatTextView views = this.viewsView;
        if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTimes");
            throw null;
        }

        binder.bindSummaryDuration(context, s, views);

        s = this.resource;

        AppCompatTextView days = this.daysView;
        if (days == null) {
            Intrinsics.throwUninitializedPropertyAccessException("daysCount");
            throw null;
        }

        binder.bindSummaryAirDate(context, s, days);

        s = this.resource;

        AppCompatTextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoTitle");
            throw null;
        }

        // The description goes into the title view with no extra listener.
        binder.bindSummaryDescription(s, title, null);
        s = this.resource;

        AppCompatImageView share = this.shareView;
        if (share == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoShare");
            throw null;
        }

        binder.bindSummaryPosterClick(s, share, new ShareClickListener(this, 1));

        AutoDividerLinearLayout container = this.infoContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfoContainer");
            throw null;
        }

        // Runs only after every child view has been bound.
        container.updateDividers();
    }
}
