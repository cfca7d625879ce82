package app.itempage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.calritia.itempage.PortraitPagerAdapter;
import analytics.AnalyticsTrackingHelper;
import analytics.TrackingPage;

import com.zentevia.calritia.R;
import com.zentevia.calritia.api.model.Channel;
import com.zentevia.calritia.api.model.ExternalLinks;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import com.zentevia.calritia.widget.AutoLinkTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import java.util.regex.Pattern;

import links.ExternalLinkResolver;
import app.nativead.AdSnapshot;
import navigation.ChannelPageDirections;
import sharing.DeepLinkPatterns;
import sharing.ShareHelper;

/**
 * Item-view actions of the portrait pager, each run against the owning fragment.
 */
public final class PortraitItemPageActions implements PortraitPagerAdapter.ItemViewListener {

    public final PortraitItemPageFragment fragment;

    public PortraitItemPageActions(PortraitItemPageFragment portraitItemPageFragment) {
        this.fragment = portraitItemPageFragment;
    }

    @Override
    public void trackEvent(String str, String str12, int i, AdSnapshot adSnapshot) {
        AnalyticsTrackingHelper analyticsTrackingHelper = this.fragment.analyticsTrackingHelper;
        if (analyticsTrackingHelper == null) {
            xf.k_2.l("analyticsTrackingHelper");
            throw null;
        }
        analyticsTrackingHelper.trackAdEvent(str, str12, i, adSnapshot, TrackingPage.ITEM_PAGE);
    }

    @Override
    public void onLinkClicked(AutoLinkTextView.LinkMode linkMode, String message) {
        if (xf.k_2.a(linkMode, AutoLinkTextView.UrlMode.INSTANCE)) {
            // An empty URL opens nothing.
            if (message.length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(message));
                this.fragment.d0(intent);
            }
        } else if (!xf.k_2.a(linkMode, AutoLinkTextView.MentionMode.INSTANCE)
                && !xf.k_2.a(linkMode, AutoLinkTextView.EmailMode.INSTANCE)) {
            xf.k_2.a(linkMode, AutoLinkTextView.PhoneMode.INSTANCE);
        }
    }

    @Override
    public void openChannel(ProgramItemPageResource programItemPageResource) {
        String fallbackName = null;
        // Navigation needs a program; with no channel, nothing happens.
        if ((programItemPageResource != null ? programItemPageResource.getProgram() : null) != null) {
            w3.l_2 navController = androidx.navigation.fragment.a_2.a(this.fragment);
            Program program = programItemPageResource.getProgram();
            xf.k_2.c(program);
            Channel channel = program.getChannel();
            if (channel != null) {
                String id = channel.getId();
                // A null id or name goes through to the directions as null.
                String channelId = id == null ? null : id;
                String name = channel.getName();
                String channelName = name != null ? name : fallbackName;
                navController.o(new ChannelPageDirections(channelId, channelName));
            }
        }
    }

    @Override
    public void onShareClicked(ProgramItemPageResource programItemPageResource) {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        // Sharing needs a program and an attached context; the cast relies on p() returning the
        // Hilt wrapper.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                Pattern linkPattern = DeepLinkPatterns.LINK_PATTERN;
                Channel channel = program.getChannel();
                String link = DeepLinkPatterns.buildProgramLink(channel != null ? channel.getId() : null, program.getId());
                Context context = portraitItemPageFragment.p();
                if (context != null) {
                    String title = program.getTitle();
                    ViewComponentManager$FragmentContextWrapper wrapper = (ViewComponentManager$FragmentContextWrapper) context;
                    ShareHelper.share(wrapper, title, link);
                }
            }
        }
        // The share is tracked even when no context was there to share with.
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                AnalyticsTrackingHelper analyticsTrackingHelper = portraitItemPageFragment.analyticsTrackingHelper;
                if (analyticsTrackingHelper == null) {
                    xf.k_2.l("analyticsTrackingHelper");
                    throw null;
                }
                TrackingPage page = TrackingPage.HOME_PAGE;
                analyticsTrackingHelper.trackShare(program);
            }
        }
    }

    @Override
    public void navigateUp() {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        NavHostFragment.a_2.a(this.fragment.Z()).q();
    }

    @Override
    public void onExternalLinkClicked(ProgramItemPageResource programItemPageResource) {
        int defaultIndex = PortraitItemPageFragment.DEFAULT_INDEX;
        PortraitItemPageFragment portraitItemPageFragment = this.fragment;
        ExternalLinks externalLinks = ExternalLinkResolver.resolve(programItemPageResource);
        // A missing link or URL opens nothing, but the click is still tracked.
        if (externalLinks != null) {
            String url = externalLinks.getUrl();
            if (url != null) {
                Uri uri = Uri.parse(url);
                portraitItemPageFragment.d0(new Intent("android.intent.action.VIEW", uri));
            }
        }
        if (programItemPageResource != null) {
            Program program = programItemPageResource.getProgram();
            if (program != null) {
                AnalyticsTrackingHelper analyticsTrackingHelper = portraitItemPageFragment.analyticsTrackingHelper;
                if (analyticsTrackingHelper == null) {
                    xf.k_2.l("analyticsTrackingHelper");
                    throw null;
                }
                TrackingPage page = TrackingPage.HOME_PAGE;
                analyticsTrackingHelper.trackExternalLink(program, null);
            }
        }
    }

    @Override
    public void onHashTagClicked(String str) {
        w3.l_2 navController = androidx.navigation.fragment.a_2.a(this.fragment);
        Bundle bundle = new Bundle();
        // The search tag screen takes the tag under the key "hashTag".
        bundle.putString("hashTag", str);
        navController.m(R.id.action_to_SearchTagFragment, bundle, null);
    }
}
