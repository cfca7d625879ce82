/*
 * Handles the portrait item page's item callbacks from PortraitPagerAdapter: ad tracking, link and
 * hashtag taps, channel and external-link navigation, sharing, and going up. Each action goes
 * through the held fragment. In-app moves use its NavController, outside links use activity
 * intents, and events use its analyticsTrackingHelper. That helper must be injected before any
 * tracking call, or the call throws an uninitialized-property exception.
 */
package app.itempage;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.calritia.itempage.PortraitPagerAdapter;
import analytics.AnalyticsPage;
import analytics.ContentEventTracker;
import app.itempage.binder.ProgramBinder;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.api.model.ExternalLinks;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.widget.AutoLinkTextView;


import java.util.regex.Pattern;

import app.nativead.AdSnapshot;
import deeplink.DeepLinkPatterns;
import injection.ChannelPageAction;
import share.ShareHelper;

public final class PortraitItemPageActions implements PortraitPagerAdapter.ItemViewListener {

    public final PortraitItemPageFragment fragment;

    public PortraitItemPageActions(PortraitItemPageFragment portraitItemPageFragment) {
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public void trackEvent(String str, String str12, int i, AdSnapshot adSnapshot) {
        ContentEventTracker analyticsTrackingHelper = this.fragment.analyticsTrackingHelper;
        if (analyticsTrackingHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticsTrackingHelper");
            throw null;
        }
        // Ad events are always filed under ITEM_PAGE, with the caller's strings, index and ad
        // snapshot passed through unchanged.
        analyticsTrackingHelper.trackAdEvent(str, str12, i, adSnapshot, AnalyticsPage.ITEM_PAGE);
    }

    @Override
    public void onLinkClicked(AutoLinkTextView.LinkMode linkMode, String message) {
        // Only URL-mode links act; mention, email and phone links fall through with no effect.
        if (kotlin.jvm.internal.Intrinsics.areEqual(linkMode, AutoLinkTextView.UrlMode.INSTANCE)) {
            // An empty string is skipped, so no VIEW intent is sent with a blank Uri.
            if (message.length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(message));
                try {
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app views the link (one without a scheme, say): the tap does nothing.
                }
            }
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(linkMode, AutoLinkTextView.MentionMode.INSTANCE)
                && !kotlin.jvm.internal.Intrinsics.areEqual(linkMode, AutoLinkTextView.EmailMode.INSTANCE)) {
            kotlin.jvm.internal.Intrinsics.areEqual(linkMode, AutoLinkTextView.PhoneMode.INSTANCE);
        }
    }

    @Override
    public void openChannel(ProgramItemPageResource programItemPageResource) {
        String fallbackName = null;
        // Navigation needs both a resource and its program. A program without a channel also
        // leaves the page where it is.
        if ((programItemPageResource != null ? programItemPageResource.getProgram() : null) != null) {
            NavController navController = NavHostFragment.findNavController(this.fragment);
            Program program = programItemPageResource.getProgram();
            kotlin.jvm.internal.Intrinsics.checkNotNull(program);
            Channel channel = program.getChannel();
            if (channel != null) {
                String id = channel.getHandle();
                String channelId = id == null ? null : id;
                String name = channel.getTitle();
                String channelName = name != null ? name : fallbackName;
                // The channel handle and title are passed as they are, so either may be null in
                // the action.
                navController.navigate(new ChannelPageAction(channelId, channelName));
            }
        }
    }

    @Override
    public void onShareClicked(ProgramItemPageResource programItemPageResource) {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                Pattern linkPattern = DeepLinkPatterns.LINK_PATTERN;
                Channel channel = program.getChannel();
                // The shared link is built from the channel handle (null when the program has no
                // channel) and the program key.
                String link = DeepLinkPatterns.buildProgramLink(channel != null ? channel.getHandle() : null, program.getKey());
                Context context = portraitItemPageFragment.getContext();
                // With no context the share sheet is skipped, but the share is still tracked
                // below.
                if (context != null) {
                    String title = program.getTitle();
                    // The cast holds because the fragment's getContext, final in
                    // PortraitItemPageBase, returns its component ContextWrapper.
                    ContextWrapper wrapper = (ContextWrapper) context;
                    ShareHelper.share(wrapper, title, link);
                }
            }
        }
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                ContentEventTracker analyticsTrackingHelper = portraitItemPageFragment.analyticsTrackingHelper;
                if (analyticsTrackingHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticsTrackingHelper");
                    throw null;
                }
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                analyticsTrackingHelper.trackShare(program);
            }
        }
    }

    @Override
    public void navigateUp() {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        // Pops back to the previous destination in the fragment's navigation graph.
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }

    @Override
    public void onExternalLinkClicked(ProgramItemPageResource programItemPageResource) {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // The URL comes from ProgramBinder.findExternalLinks; with no links or no URL, nothing
        // opens.
        ExternalLinks externalLinks = ProgramBinder.findExternalLinks(programItemPageResource);
        if (externalLinks != null) {
            String url = externalLinks.getUrl();
            if (url != null) {
                Uri uri = Uri.parse(url);
                portraitItemPageFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        }
        // Tracking runs whenever the resource has a program, whether or not a link was opened,
        // with null as the second argument.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                ContentEventTracker analyticsTrackingHelper = portraitItemPageFragment.analyticsTrackingHelper;
                if (analyticsTrackingHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analyticsTrackingHelper");
                    throw null;
                }
                AnalyticsPage page = AnalyticsPage.HOME_PAGE;
                analyticsTrackingHelper.trackExternalLink(program, null);
            }
        }
    }

    @Override
    public void onHashTagClicked(String str) {
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        // The tag goes to the search-tag destination under the "hashTag" key, passed as is even
        // when null; no nav options are used.
        bundle.putString("hashTag", str);
        navController.navigate(R.id.action_to_SearchTagFragment, bundle, null);
    }
}
