/*
 * Looks up every view of the landscape item page once and keeps each in a final field, so callers
 * read views without repeated findViewById calls. inflate builds the layout, attaches it if asked,
 * and hands the root to the private constructor, which resolves each id through required. The
 * nested groups (VideoInfoItems, BottomItemDetailContentGroup, PlayerSection) and the included
 * player, skeleton and error bindings are built from sub-roots found the same way. Any missing id
 * stops construction with a NullPointerException, so an existing binding always has every field
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.zentevia.calritia.R;
import com.zentevia.calritia.widget.AutoDividerLinearLayout;
import com.zentevia.calritia.widget.AutoLinkTextView;
import com.zentevia.calritia.widget.FlowItemsContainerLayout;

import app.databinding.ApiErrorBinding;
import app.databinding.ShimmerPlaceholderFiveBinding;
import app.databinding.ShimmerPlaceholderFourBinding;

/**
 * The views of the landscape item page (res/layout/fragment_landscape_item_page.xml): the player
 * (in its normal or full-screen container), the program's details, the ad slot, the label tabs
 * and their pages, the bottom sheet of the details, the skeletons and the error view.
 */
public final class FragmentLandscapeItemPageBinding implements ViewBinding {
    /** A program's avatar, channel, views, date and "more" (item_landscape_item_page_video_info). */
    public static final class VideoInfoItems {
        @NonNull public final AppCompatImageView itemVideoAvatar;
        @NonNull public final AppCompatTextView itemVideoAuthor;
        @NonNull public final AppCompatTextView itemVideoViews;
        @NonNull public final AppCompatTextView itemVideoDaysCount;
        @NonNull public final AppCompatTextView itemVideoShowMore;
        @NonNull public final AutoDividerLinearLayout itemVideoInfoContainer;

        /**
         * Ids are looked up under the given row root, not the page root, so the same class can
         * bind both the inline info row and the bottom sheet's copy even though both use the same
         * child ids.
         */
        VideoInfoItems(View root) {
            itemVideoAvatar = required(root, R.id.item_video_avatar);
            itemVideoAuthor = required(root, R.id.item_video_author);
            itemVideoViews = required(root, R.id.item_video_views);
            itemVideoDaysCount = required(root, R.id.item_video_days_count);
            itemVideoShowMore = required(root, R.id.item_video_show_more);
            itemVideoInfoContainer = required(root, R.id.item_video_info_container);
        }
    }

    /** The bottom sheet of the program's details. */
    public static final class BottomItemDetailContentGroup {
        /**
         * The sheet's include root, which is also the search root for every field below.
         */
        @NonNull public final ConstraintLayout root;
        @NonNull public final VideoInfoItems bottomItemLandscapeItemPageVideoInfoItems;
        @NonNull public final AppCompatImageView bottomItemVideoClose;
        @NonNull public final AppCompatTextView bottomItemVideoTitle;
        @NonNull public final AppCompatImageView bottomItemVideoShare;
        @NonNull public final AutoLinkTextView itemVideoDescription;
        @NonNull public final FlowItemsContainerLayout itemVideoHashtags;
        @NonNull public final AppCompatTextView bottomItemVideoOutsideLink;

        BottomItemDetailContentGroup(ConstraintLayout root) {
            this.root = root;
            // Scoped to the sheet's include, so this row's ids resolve to the sheet's copy rather
            // than to the page's inline row.
            bottomItemLandscapeItemPageVideoInfoItems = new VideoInfoItems(required(root, R.id.bottom_item_landscape_item_page_video_info_items));
            bottomItemVideoClose = required(root, R.id.bottom_item_video_close);
            bottomItemVideoTitle = required(root, R.id.bottom_item_video_title);
            bottomItemVideoShare = required(root, R.id.bottom_item_video_share);
            itemVideoDescription = required(root, R.id.item_video_description);
            itemVideoHashtags = required(root, R.id.item_video_hashtags);
            bottomItemVideoOutsideLink = required(root, R.id.bottom_item_video_outside_link);
        }
    }

    /** The section of the page above its bottom sheet, whose bottom margin keeps it clear of the sheet. */
    public static final class PlayerSection {
        @NonNull public final View videoContainer;

        /**
         * Only wraps the view; no margin is set here.
         */
        PlayerSection(View videoContainer) {
            this.videoContainer = videoContainer;
        }
    }

    /**
     * The page's top view; the cast in inflate requires the layout's root element to be a
     * FrameLayout.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final ViewGroup contentGroup;
    @NonNull public final PlayerSection playerSection;
    @NonNull public final FrameLayout containerNormalMode;
    @NonNull public final FrameLayout containerFullScreenMode;
    @NonNull public final FrameLayout itemPlayerViewGroup;
    /**
     * Built by LayoutPlayerControlBinding.bind, which checks the player layout's own children and
     * throws with the name of the first missing one.
     */
    @NonNull public final LayoutPlayerControlBinding layoutPlayerControl;
    @NonNull public final ConstraintLayout itemDetailContentGroup;
    @NonNull public final AppCompatTextView itemVideoTitle;
    @NonNull public final AppCompatImageView itemVideoShare;
    @NonNull public final VideoInfoItems itemLandscapeItemPageVideoInfoItems;
    @NonNull public final FrameLayout itemAdsGroup;
    @NonNull public final TabLayout itemVideoLabels;
    @NonNull public final ViewPager2 tabsPager;
    @NonNull public final ConstraintLayout emptyPageGroup;
    @NonNull public final BottomItemDetailContentGroup bottomItemDetailContentGroup;
    @NonNull public final ShimmerPlaceholderFourBinding landscapeItemPageSkeletonContainer;
    @NonNull public final ShimmerPlaceholderFiveBinding landscapeItemPageVideoItemSkeletonContainer;
    @NonNull public final ApiErrorBinding pageErrorContainer;

    /**
     * Lookups run in field order, and the first missing id throws, so no partly built binding is
     * ever returned.
     */
    private FragmentLandscapeItemPageBinding(@NonNull FrameLayout root) {
        this.root = root;
        contentGroup = required(root, R.id.content_group);
        playerSection = new PlayerSection(required(root, R.id.landscape_item_page_list_group));
        containerNormalMode = required(root, R.id.container_normal_mode);
        containerFullScreenMode = required(root, R.id.container_full_screen_mode);
        itemPlayerViewGroup = required(root, R.id.item_player_view_group);
        layoutPlayerControl = LayoutPlayerControlBinding.bind(required(root, R.id.layout_player_control));
        itemDetailContentGroup = required(root, R.id.item_detail_content_group);
        itemVideoTitle = required(root, R.id.item_video_title);
        itemVideoShare = required(root, R.id.item_video_share);
        // Scoped to the inline info include, so the row found here is the page's own and not the
        // bottom sheet's.
        itemLandscapeItemPageVideoInfoItems = new VideoInfoItems(required(root, R.id.item_landscape_item_page_video_info_items));
        itemAdsGroup = required(root, R.id.item_ads_group);
        itemVideoLabels = required(root, R.id.item_video_labels);
        tabsPager = required(root, R.id.tabs_pager);
        emptyPageGroup = required(root, R.id.empty_page_group);
        // The generic return of required is assigned to a ConstraintLayout here, so a view of
        // another class at this id fails with ClassCastException.
        bottomItemDetailContentGroup = new BottomItemDetailContentGroup(required(root, R.id.bottom_item_detail_content_group));
        landscapeItemPageSkeletonContainer = new ShimmerPlaceholderFourBinding(required(root, R.id.landscape_item_page_skeleton_container));
        landscapeItemPageVideoItemSkeletonContainer = new ShimmerPlaceholderFiveBinding(required(root, R.id.landscape_item_page_video_item_skeleton_container));
        pageErrorContainer = ApiErrorBinding.bind(required(root, R.id.page_error_container));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLandscapeItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root, which
        // the cast below needs; passing parent still gives it layout params, and attaching is done
        // by hand afterwards.
        View view = inflater.inflate(R.layout.fragment_landscape_item_page, parent, false);
        // A true flag needs a non-null parent; with null, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root element must be a FrameLayout; anything else throws
        // ClassCastException.
        return new FragmentLandscapeItemPageBinding((FrameLayout) view);
    }

    /** The view of the id under root; a missing one fails at once, naming the id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T required(View root, int id) {
        // View.findViewById also matches root itself and then searches its subtree, returning the
        // first match it meets.
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package:id/name form, so for a missing tabs_pager the
            // message ends in id/tabs_pager.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked, so a view of the wrong class fails with ClassCastException where
        // the caller assigns it, not inside this method.
        return (T) view;
    }
}
