/*
 * Binds the header of the channel page from the view model's current channel, and does nothing
 * while that channel is null. When the channel handle differs from the fragment's channelId, the
 * new handle is stored and every registered tab fragment is told to query with it. After that it
 * loads avatar and banner images, sets the title, the formatted handle and the description. It
 * also adds a layout listener that builds the collapsed description, fills the landscape and
 * portrait counts with a bold count span, and hides the tab divider.
 */
package app.channel;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.config.LayoutLineListener;
import app.config.LinkifyText;
import app.databinding.ChannelFragmentBinding;
import util.TimeFormatter;
import kotlin.jvm.functions.Function1;
import list.ListPosition;
import image.ImageLoader;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.api.model.Poster;
import com.zentevia.calritia.api.model.Posters;
import com.zentevia.calritia.fragment.channel.ChannelFragment;

import java.util.List;

/**
 * One-argument observer callback bound to the fragment whose binding, view model and tab map it
 * updates.
 */
public final class ChannelInfoBinder extends Lambda implements Function1 {
    public final ChannelFragment channelFragment;

    public ChannelInfoBinder(ChannelFragment channelFragment) {
        super(1);
        this.channelFragment = channelFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Channel channel = (Channel) obj;
        int i = ChannelFragment.REQUEST_CODE;
        ChannelFragment channelFragment = this.channelFragment;
        // All values come from the view model's channel, read again at call time; a null channel
        // leaves the views unchanged.
        Channel channel2 = channelFragment.getViewModel().getChannel();
        if (channel2 != null) {
            // A null handle never replaces channelId. For example, stored "abc" and handle "xyz"
            // stores "xyz" and calls updateQuery("xyz") on each entry of tabFragments.
            if (channel2.getHandle() != null && !Intrinsics.areEqual(channel2.getHandle(), channelFragment.channelId)) {
                channelFragment.channelId = channel2.getHandle();
                SparseArray sparseArray = channelFragment.tabFragments;
                Intrinsics.checkNotNullParameter(sparseArray, "<this>");
                int index = 0;
                while (index < sparseArray.size()) {
                    ((ChannelTabFragment) sparseArray.valueAt(index)).updateQuery(channelFragment.channelId);
                    index++;
                }
            }
            ImageLoader imageLoader = new ImageLoader(channelFragment.requireContext());
            ImageLoader.Type imageType = ImageLoader.Type.AVATAR;
            // Image URL choice: the large poster's photo URL when non-empty, otherwise
            // ListPosition.defaultUrl of the same Posters, and null when the channel has no icon.
            Posters icon = channel2.getIcon();
            String str2;
            if (icon != null) {
                Poster large = icon.getLarge();
                if (large != null) {
                    str2 = large.getPhotoUrl();
                } else {
                    str2 = null;
                }
                // An empty large-poster URL is cleared, so the other sizes are tried.
                if (str2 != null && str2.length() == 0) {
                    str2 = null;
                }
                if (str2 == null) {
                    str2 = ListPosition.defaultUrl(icon);
                }
            } else {
                str2 = null;
            }
            ChannelFragmentBinding channelFragmentBinding = channelFragment.binding;
            if (channelFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding = null;
            }
            // The avatar goes through an ImageLoader of type AVATAR, and the banner below through
            // a separate loader of type BACKDROP.
            imageLoader.load(imageType, str2, channelFragmentBinding.avatarImage);
            ImageLoader imageLoader2 = new ImageLoader(channelFragment.requireContext());
            ImageLoader.Type imageType2 = ImageLoader.Type.BACKDROP;
            Posters banner = channel2.getBanner();
            String bannerUrl;
            if (banner != null) {
                Poster large2 = banner.getLarge();
                if (large2 != null) {
                    bannerUrl = large2.getPhotoUrl();
                } else {
                    bannerUrl = null;
                }
                // Same rule as the avatar: an empty large banner URL falls back to the other
                // sizes.
                if (bannerUrl != null && bannerUrl.length() == 0) {
                    bannerUrl = null;
                }
                if (bannerUrl == null) {
                    bannerUrl = ListPosition.defaultUrl(banner);
                }
            } else {
                bannerUrl = null;
            }
            ChannelFragmentBinding channelFragmentBinding2 = channelFragment.binding;
            if (channelFragmentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding2 = null;
            }
            imageLoader2.load(imageType2, bannerUrl, channelFragmentBinding2.bannerImage);

            ChannelFragmentBinding channelFragmentBinding3 = channelFragment.binding;
            if (channelFragmentBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding3 = null;
            }
            channelFragmentBinding3.titleText.setText(channel2.getTitle());

            ChannelFragmentBinding channelFragmentBinding4 = channelFragment.binding;
            if (channelFragmentBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding4 = null;
            }
            // getContext returns null once the fragment is detached; the handle text is then set
            // to an empty string.
            Context context = channelFragment.getContext();
            String handleDisplay = "";
            if (context != null) {
                String handle = channel2.getHandle();
                String string;
                if (handle != null) {
                    // An empty handle counts as absent. A non-empty one is formatted through
                    // R.string.handle_display, and any other case leaves the handle text as "".
                    if (handle.length() <= 0) {
                        handle = null;
                    }
                    if (handle != null) {
                        string = context.getString(R.string.handle_display, handle);
                    } else {
                        string = null;
                    }
                } else {
                    string = null;
                }
                if (string != null) {
                    handleDisplay = string;
                }
            }
            channelFragmentBinding4.handleText.setText(handleDisplay);
            ChannelFragmentBinding channelFragmentBinding5 = channelFragment.binding;
            if (channelFragmentBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding5 = null;
            }
            View descriptionView = channelFragmentBinding5.descriptionText;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "textChannelDescription");
            // ChannelDescriptionLayoutAction, wrapped in LayoutLineListener, decides after layout
            // whether the description gets the two-line form with a "more" link. It is registered
            // before the new text is set.
            ChannelDescriptionLayoutAction channelDescriptionLayoutAction = new ChannelDescriptionLayoutAction(channelFragment);
            descriptionView.addOnLayoutChangeListener(new LayoutLineListener(channelDescriptionLayoutAction));

            ChannelFragmentBinding channelFragmentBinding6 = channelFragment.binding;
            if (channelFragmentBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding6 = null;
            }
            Channel channel3 = channelFragment.getViewModel().getChannel();
            // A channel without a description clears the text view.
            channelFragmentBinding6.descriptionText.setText(channel3 != null ? channel3.getDescription() : null);

            // One span list is shared by both counts, giving only the count the small bold
            // metadata appearance.
            List of = CollectionsKt.listOf(new TextAppearanceSpan(channelFragment.requireContext(), R.style.Typography_T3_1_SmallMetadataBold));

            int videoLandscape = channel2.getVideoLandscape();
            // The landscape count is formatted by TimeFormatter, then prepended, with the spans,
            // to a leading space plus the localized label.
            String videoCount = TimeFormatter.formatWatchTimes(channelFragment.requireContext(), videoLandscape);
            LinkifyText spannableText = new LinkifyText(" " + channelFragment.getString(R.string.channel_page_channel_video));
            LinkifyText.prependWithSpans(spannableText, videoCount, of);
            ChannelFragmentBinding channelFragmentBinding7 = channelFragment.binding;
            if (channelFragmentBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding7 = null;
            }
            TextView textView2 = channelFragmentBinding7.videosText;
            Intrinsics.checkNotNullExpressionValue(textView2, "textChannelVideos");
            // Integer.MAX_VALUE is passed as setupView's second argument for both count views.
            spannableText.setupView(textView2, Integer.MAX_VALUE);

            int videoPortrait = channel2.getVideoPortrait();
            String shortCount = TimeFormatter.formatWatchTimes(channelFragment.requireContext(), videoPortrait);
            LinkifyText spannableText2 = new LinkifyText(" " + channelFragment.getString(R.string.channel_page_channel_shortvideo));
            LinkifyText.prependWithSpans(spannableText2, shortCount, of);
            ChannelFragmentBinding channelFragmentBinding8 = channelFragment.binding;
            if (channelFragmentBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding8 = null;
            }
            TextView textView5 = channelFragmentBinding8.shortsText;
            Intrinsics.checkNotNullExpressionValue(textView5, "textChannelShorts");
            spannableText2.setupView(textView5, Integer.MAX_VALUE);

            ChannelFragmentBinding channelFragmentBinding9 = channelFragment.binding;
            if (channelFragmentBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                channelFragmentBinding9 = null;
            }
            // 8 is View.GONE, so the divider takes no space.
            channelFragmentBinding9.tabDivider.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
