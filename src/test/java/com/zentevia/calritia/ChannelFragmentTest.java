/*
 * Drives the channel page inside MainActivity against a local ApiServer. It checks the header,
 * tabs, paging, error panels, the reload on a login refresh, description links, sharing and
 * navigation. Each test opens the page by deep link or from home, then polls with TestWaits until
 * the views reach the expected state, reaching the page and its tab fragments through small
 * helpers. Analytics are checked through a RecordingTracker that is added to AnalyticsDispatcher
 * before each test and removed after it, and the server's request log shows which calls were made.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsDispatcher;
import app.channel.ChannelTab;
import app.channel.ChannelTabFragment;
import app.config.LinkSpan;
import auth.LoginStatus;
import auth.TokenStatusManager;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import injection.ChannelPageAction;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubserver.ApiServer;

/** The channel page, opened the way the app opens it, on the local server's channels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelFragmentTest {
  private ApiServer server;
  /**
   * Collects the analytics event bundles that event() searches.
   */
  private final RecordingTracker tracker = new RecordingTracker();

  @Before
  public void start() throws Exception {
    server = ApiServer.start();
    // Added once the server has started and removed in stop(), so this tracker records only while
    // its own test runs.
    AnalyticsDispatcher.trackers.add(tracker);
  }

  @After
  public void stop() {
    // The activities are destroyed first, while the tracker and the server are still in place.
    StartedActivities.destroyAll();
    AnalyticsDispatcher.trackers.remove(tracker);
    server.close();
  }

  /**
   * Returns the fragment currently shown in the visible tab of the root fragment. It returns null
   * while the root is missing or not resumed, or when every tab is hidden.
   */
  static Fragment top(MainActivity activity) {
    RootFragment root = MainActivity.getRootFragment(activity);
    if (root == null || !root.isResumed()) {
      return null;
    }
    for (Fragment tab : root.getTabFragments()) {
      if (!tab.isHidden()) {
        // The first tab that is not hidden is taken as the visible one.
        return RootFragment.Companion.getCurrentChild(tab);
      }
    }
    return null;
  }

  private ChannelFragment openLink(String handle) {
    // Uses the same deep-link form that the share text carries, as the last test checks.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://channel/" + handle));
    ActivityController<MainActivity> controller = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent));
    MainActivity activity = controller.get();
    // Waits for both the fragment type and isResumed, so callers get a page whose views exist.
    TestWaits.until("the channel page", () -> top(activity) instanceof ChannelFragment && top(activity).isResumed());
    return (ChannelFragment) top(activity);
  }

  /** Opens the page from the home tab, as Home's channel tap does. */
  private ChannelFragment openFromHome(String handle, String title) {
    ActivityController<MainActivity> controller = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class));
    MainActivity activity = controller.get();
    // Waits for top() to be non-null, which needs the root fragment resumed, before navigating
    // through the root's nav controller.
    TestWaits.until("the root screen", () -> top(activity) != null);
    RootFragment.Companion.getNavController(MainActivity.getRootFragment(activity))
        .navigate(new ChannelPageAction(handle, title));
    TestWaits.until("the channel page", () -> top(activity) instanceof ChannelFragment && top(activity).isResumed());
    return (ChannelFragment) top(activity);
  }

  private static ChannelTabFragment tab(ChannelFragment page, ChannelTab tab) {
    // Tab fragments are keyed by the tab's tabType; the result is null when the page has no
    // fragment for that tab yet.
    return page.tabFragments.get(tab.tabType);
  }

  static int shown(ChannelFragment page, ChannelTab which) {
    ChannelTabFragment tab = tab(page, which);
    // -1 marks a tab or adapter that does not exist yet, apart from an empty list, so a wait for a
    // count of 0 is not met too early.
    return tab == null || tab.adapter == null ? -1 : tab.adapter.getItemCount();
  }

  private static String title(ChannelFragment page, ChannelTab which, int index) {
    return tab(page, which).adapter.getItems().get(index).getTitle();
  }

  private static RecyclerView list(ChannelFragment page, ChannelTab which) {
    return tab(page, which).binding.recyclerView;
  }

  /**
   * Returns the first recorded bundle whose "event" string equals name, or null.
   */
  private Bundle event(String name) {
    for (Bundle b : tracker.events) {
      if (name.equals(b.getString("event"))) {
        return b;
      }
    }
    return null;
  }

  @Test
  public void aChannelLinkShowsTheHeaderAndTheVideosTabFromTheServer() {
    ChannelFragment page = openLink("citybeats");
    // Once the title shows, the handle, the counts and the header visibility are expected to be
    // set already and the skeleton hidden.
    TestWaits.until("the header", () -> "City Beats".contentEquals(page.binding.titleText.getText()));
    assertEquals("@citybeats", page.binding.handleText.getText().toString());
    assertEquals("4 Videos", page.binding.videosText.getText().toString());
    assertEquals("4 Shorts", page.binding.shortsText.getText().toString());
    assertEquals(View.GONE, page.binding.channelPageSkeletonContainer.getRoot().getVisibility());
    assertEquals(View.VISIBLE, page.binding.headerContainer.getVisibility());

    TestWaits.until("the videos", () -> shown(page, ChannelTab.LANDSCAPE) == 4);
    // The videos tab asks for the landscape programs from offset 0, in pages of 20.
    assertTrue(server.requests().contains("GET /channel/program/channelPrograms/citybeats?type=LANDSCAPE&offset=0&limit=20"));
    assertEquals("Rooftop Session", title(page, ChannelTab.LANDSCAPE, 0));
    assertEquals("Videos", page.binding.tabs.getTabAt(0).getText().toString());
    assertEquals("Shorts", page.binding.tabs.getTabAt(1).getText().toString());
    assertEquals(View.VISIBLE, list(page, ChannelTab.LANDSCAPE).getVisibility());

    Bundle screenView = event("screen_view");
    assertNotNull(screenView);
    assertEquals("channel_page", screenView.getString("screen_name"));
  }

  @Test
  public void theShortsTabPagesToItsEndAndAnEmptyTabSaysSo() {
    ChannelFragment page = openLink("dailyclips");
    // The shorts tab uses pages of 21, so a full first page of this channel shows 21 items.
    TestWaits.until("the first page of shorts", () -> shown(page, ChannelTab.PORTRAIT) == 21);
    assertTrue(server.requests().contains("GET /channel/program/channelPrograms/dailyclips?type=PORTRAIT&offset=0&limit=21"));
    // the videos tab: none
    TestWaits.until("the empty videos tab", () -> tab(page, ChannelTab.LANDSCAPE).binding.emptyState.getRoot().getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, tab(page, ChannelTab.PORTRAIT).binding.emptyState.getRoot().getVisibility());

    // Switches to the Shorts page without animation; the short settle lets the pager lay it out
    // before its list is scrolled.
    page.binding.viewPager.setCurrentItem(1, false);
    TestWaits.settle(100);
    // A scroll far past the end reaches the last item, and the tab then requests offset 21. The 4
    // remaining shorts bring the count to 25.
    list(page, ChannelTab.PORTRAIT).scrollBy(0, 100_000);
    TestWaits.until("the last shorts", () -> shown(page, ChannelTab.PORTRAIT) == 25);
    assertTrue(server.requests().contains("GET /channel/program/channelPrograms/dailyclips?type=PORTRAIT&offset=21&limit=21"));
    assertEquals("Morning Coffee", title(page, ChannelTab.PORTRAIT, 0));
    assertEquals("Last Clip", title(page, ChannelTab.PORTRAIT, 24));
    // After the last page, the footer shows its message instead of loading more.
    TestWaits.until("the end of the list", () ->
        tab(page, ChannelTab.PORTRAIT).binding.loadMoreFooter.messageText.getVisibility() == View.VISIBLE);
  }

  @Test
  public void tappingAProgramOpensItsItemPageByItsDirection() {
    ChannelFragment page = openLink("citybeats");
    TestWaits.until("the videos", () -> shown(page, ChannelTab.LANDSCAPE) == 4);
    TestWaits.until("the channel", () -> page.getViewModel().getChannel() != null);
    NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(page);
    RecyclerView videos = list(page, ChannelTab.LANDSCAPE);
    // The first video's key is read before the tap, to compare with the item page's resourceId
    // argument and the view_item event's item_id.
    String key = tab(page, ChannelTab.LANDSCAPE).adapter.getItems().get(0).getKey();
    Taps.tap(videos.findViewHolderForAdapterPosition(0).itemView);
    // A landscape program leads to the landscape item page.
    TestWaits.until("the landscape item page", () -> nav.getCurrentDestination().getId() == R.id.landscapeItemPageFragment);
    assertEquals(key, nav.getCurrentBackStackEntry().getArguments().getString("resourceId"));
    Bundle viewItem = event("view_item");
    assertNotNull(viewItem);
    assertEquals("channel_page", viewItem.getString("screen_name"));
    assertEquals(key, viewItem.getString("item_id"));

    // Back on the channel page, the Shorts tab is opened; a portrait program leads to the portrait
    // item page instead.
    nav.popBackStack();
    TestWaits.until("the channel page again", () -> nav.getCurrentDestination().getId() == R.id.channelFragment);
    TestWaits.until("the shorts", () -> shown(page, ChannelTab.PORTRAIT) == 4);
    page.binding.viewPager.setCurrentItem(1, false);
    TestWaits.settle(100);
    Taps.tap(list(page, ChannelTab.PORTRAIT).findViewHolderForAdapterPosition(0).itemView);
    TestWaits.until("the portrait item page", () -> nav.getCurrentDestination().getId() == R.id.portraitItemPageFragment);
  }

  @Test
  public void errorsShowTheirPanelsAndRetryLoadsAgain() {
    // Both the channel info and its program lists fail, with 500 and 503, so the page and its
    // videos tab each show their own error panel.
    server.failPath("/channel/channelInfo/laughlab", 500);
    server.failPath("/channel/program/channelPrograms/laughlab", 503);
    ChannelFragment page = openFromHome("laughlab", "Laugh Lab");
    TestWaits.until("the page's error panel", () -> page.binding.apiError.getRoot().getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, page.binding.appBar.getVisibility());
    assertEquals("Try again", page.binding.apiError.apiErrorDescButton.getText().toString());
    TestWaits.until("the tab's error panel", () -> tab(page, ChannelTab.LANDSCAPE) != null
        && tab(page, ChannelTab.LANDSCAPE).binding.apiError.getRoot().getVisibility() == View.VISIBLE);

    // Failures are cleared before the retry tap so the reload succeeds; the header title then
    // shows that the page loaded.
    server.clearFailures();
    Taps.tap(page.binding.apiError.apiErrorDescButton);
    TestWaits.until("the header", () -> "Laugh Lab".contentEquals(page.binding.titleText.getText()));
    assertEquals(View.GONE, page.binding.apiError.getRoot().getVisibility());
    assertEquals(View.VISIBLE, page.binding.appBar.getVisibility());
    TestWaits.until("the videos", () -> shown(page, ChannelTab.LANDSCAPE) == 4); // the page's retry loads its tabs too
    assertEquals(View.GONE, tab(page, ChannelTab.LANDSCAPE).binding.apiError.getRoot().getVisibility());
  }

  @Test
  public void aLoginRefreshReloadsTheChannelAndItsTabs() {
    ChannelFragment page = openLink("trailtales");
    TestWaits.until("the videos", () -> shown(page, ChannelTab.LANDSCAPE) == 4 && shown(page, ChannelTab.PORTRAIT) == 4);
    TestWaits.until("the channel", () -> page.getViewModel().getChannel() != null);
    // The request count before the refresh, so that only the requests made after it are searched.
    int before = server.requests().size();

    // Setting the status to Refresh is expected to make the page fetch the channel and both tabs
    // again from offset 0.
    TokenStatusManager.update("token", LoginStatus.Refresh);
    TestWaits.until("the reload", () -> server.requests().subList(before, server.requests().size())
        .containsAll(List.of("GET /channel/channelInfo/trailtales",
            "GET /channel/program/channelPrograms/trailtales?type=LANDSCAPE&offset=0&limit=20",
            "GET /channel/program/channelPrograms/trailtales?type=PORTRAIT&offset=0&limit=21")));
    TestWaits.until("the channel again", () -> page.getViewModel().getChannel() != null
        && shown(page, ChannelTab.LANDSCAPE) == 4);
    assertEquals("Trail Tales", page.binding.titleText.getText().toString());
    TokenStatusManager.update("token", LoginStatus.Login); // the refresh is over
  }

  @Test
  public void theHeaderSharesTheChannelLinksItsDescriptionAndGoesBack() {
    ChannelFragment page = openLink("dailyclips");
    TestWaits.until("the header", () -> "Daily Clips".contentEquals(page.binding.titleText.getText()));
    TestWaits.until("the description's links", () -> page.binding.textChannelDescription.getText() instanceof Spanned
        && ((Spanned) page.binding.textChannelDescription.getText()).getSpans(0, page.binding.textChannelDescription.length(), LinkSpan.class).length > 0);
    // collapsed to two lines that end with "more"; its tap shows the whole text with its link
    TextView description = page.binding.textChannelDescription;
    // While collapsed, the only link is the trailing "… more", whose url field holds that text
    // rather than an address.
    LinkSpan[] more = ((Spanned) description.getText()).getSpans(0, description.length(), LinkSpan.class);
    assertEquals(1, more.length);
    assertEquals("… more", more[0].url);
    assertEquals(2, description.getMaxLines());
    assertTrue(description.getText().toString().endsWith("… more"));
    // A short settle lets the TextView lay out before its height and line tops are read.
    TestWaits.settle(100);
    // Two lines high means the view's height is at most the top of a third line plus its top and
    // bottom compound padding.
    assertTrue("two lines high at the first show", description.getHeight() <= description.getLayout().getLineTop(2)
        + description.getCompoundPaddingTop() + description.getCompoundPaddingBottom());
    View showLess = page.binding.textShowLess;
    TestWaits.untilWithClock("no show less while collapsed", () -> showLess.getHeight() == 0);
    // Calling the span's onClick directly expands the text to six lines, with its full content and
    // link.
    more[0].onClick(description);
    assertEquals(6, description.getMaxLines());
    TestWaits.untilWithClock("show less", () -> showLess.getHeight() > 0);
    assertTrue(description.getText().toString().endsWith("https://example.org/dailyclips"));
    LinkSpan link = ((Spanned) description.getText()).getSpans(0, description.length(), LinkSpan.class)[0];
    // The first span is now the description's URL, and its click starts an ACTION_VIEW activity
    // for that address.
    link.onClick(description);
    Intent view = shadowOf(page.requireActivity()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(Uri.parse("https://example.org/dailyclips"), view.getData());
    // Show less returns the text to two lines and hides itself again.
    Taps.tap(showLess);
    assertEquals(2, description.getMaxLines());
    TestWaits.untilWithClock("no show less again", () -> showLess.getHeight() == 0);

    Taps.tap(page.binding.shareText);
    Intent chooser = shadowOf(page.requireActivity()).getNextStartedActivity();
    // The chooser wraps the send intent in EXTRA_INTENT. The shared text is the channel's deep
    // link, and a click_share event carries the variant "channel".
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("calritia://channel/dailyclips", send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("channel", event("click_share").getString("variant"));

    NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(page);
    // The toolbar's first child is tapped to go back, and the navigation is expected to land on
    // the home destination.
    Taps.tap(page.binding.toolbar.getChildAt(0));
    TestWaits.until("home", () -> nav.getCurrentDestination().getId() == R.id.fragmentHome);
  }
}
