/*
 * Drives MainActivity under Robolectric against a local stub API server, opening the landscape
 * item page from a program link or by navigating with ProgramDetailAction, then checks its
 * details, player, label tabs with ad rows, sheets, banner, error view and analytics. Each test
 * starts the server and registers a recording tracker before it runs, and destroys the activities,
 * removes the tracker and closes the server afterwards, so requests and events are per test. The
 * helpers must run in order: start waits for a resumed root fragment, page finds the resumed
 * landscape page under the root's tab at index 1, and loaded waits until the title text is filled.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import ads.program.VideoItemViewHolder;
import analytics.AnalyticsDispatcher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import injection.ProgramDetailAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.ApiServer;

/** The landscape item page: a program's details and player, its label tabs and their ad rows, share and close, the banner, errors. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeItemPageTest {
  private ApiServer server;
  private MainActivity activity;
  private RootFragment root;
  /**
   * Collects every analytics event as a Bundle; it is added to the static
   * AnalyticsDispatcher.trackers list before each test and removed after, so events from other
   * tests never reach it.
   */
  private final RecordingTracker tracker = new RecordingTracker();

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start();
    // Registered after the server starts, so events from this test's launch are recorded and
    // tracked counts cover only this test.
    AnalyticsDispatcher.trackers.add(tracker);
  }

  @After
  public void stopServer() {
    // Activities go first so nothing is still calling the server when it closes.
    StartedActivities.destroyAll();
    AnalyticsDispatcher.trackers.remove(tracker);
    server.close();
  }

  private void start(Intent intent) {
    activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent)).get();
    // Waits for resumed, not just present, because page and current read the root's tab fragments,
    // which exist only after the root is set up.
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    root = MainActivity.getRootFragment(activity);
  }

  private LandscapeItemPageFragment page() {
    TestWaits.until("the landscape item page", () -> current() instanceof LandscapeItemPageFragment && current().isResumed());
    return (LandscapeItemPageFragment) current();
  }

  private androidx.fragment.app.Fragment current() {
    // The tab fragment at index 1 holds the item pages; the hidden-tab test treats this tab as
    // Home, and its back-press check compares against this child.
    return RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]);
  }

  private static LandscapeItemPageFragment loaded(LandscapeItemPageFragment page) {
    TestWaits.until("the details", () -> page.binding.itemVideoTitle.getText().length() > 0);
    return page;
  }

  private static CPPlayer2 player(LandscapeItemPageFragment page) {
    // Returns null until the page has built its controller, so the wait lambdas can test for null
    // first instead of throwing while the page loads.
    return page.mediaPlayerController == null ? null : page.mediaPlayerController.getPlayer();
  }

  private int tracked(String event) {
    // Counts matching Bundles by their "event" string; a type never sent gives 0, as the
    // refused-ad check of ad_all_ads_completed relies on.
    int count = 0;
    for (Bundle b : tracker.events) {
      if (event.equals(b.getString("event"))) {
        count++;
      }
    }
    return count;
  }

  /** The second of each action of the v3 watch logs sent so far, by the action's type. */
  private Map<String, Integer> actionSeconds() {
    Map<String, Integer> seconds = new HashMap<>();
    // Only logs whose text begins with the detail log path are parsed; the rest of the string
    // after that prefix is the JSON body.
    for (String log : server.watchLogs()) {
      if (log.startsWith("/watch/detaillog ")) {
        JsonObject body = JsonParser.parseString(log.substring("/watch/detaillog ".length())).getAsJsonObject();
        // userAction is scanned before playerAction, and putIfAbsent keeps the first second seen
        // for a type, so a later log or list repeating a type never overwrites it.
        for (String list : new String[] {"userAction", "playerAction"}) {
          for (JsonElement e : body.getAsJsonArray(list)) {
            seconds.putIfAbsent(e.getAsJsonObject().get("actionType").getAsString(), e.getAsJsonObject().get("actionSecond").getAsInt());
          }
        }
      }
    }
    return seconds;
  }

  @Test
  public void aProgramLinkShowsTheDetailsAndLabelTabsAndPlaysTheProgram() {
    // A view link with the program key; the page then fetches its details and media, which the
    // request list later shows as the manifest request for v002.
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002")));
    LandscapeItemPageFragment page = loaded(page());
    assertEquals("Rooftop Session", page.binding.itemVideoTitle.getText().toString());
    assertEquals("City Beats", page.binding.itemLandscapeItemPageVideoInfoItems.itemVideoAuthor.getText().toString());
    // The skeleton placeholder must be gone once real details show.
    assertEquals(View.GONE, page.binding.landscapeItemPageSkeletonContainer.getRoot().getVisibility());
    TestWaits.untilWithClock("the program playing", () -> page.mediaPlayerController != null
        && page.mediaPlayerController.getPlayer() != null && page.mediaPlayerController.getPlayer().isPlaying());
    assertTrue(server.requests().contains("GET /media/v002.mpd"));
    assertTrue("the player shows", page.binding.layoutPlayerControl.playerView.isShown());
    // the info line leaves room for the dot between each two of its shown texts
    ViewGroup info = page.videoInfoContainerTop;
    View before = null;
    for (int i = 0; i < info.getChildCount(); i++) {
      View text = info.getChildAt(i);
      if (text.getVisibility() == View.VISIBLE) {
        // before is null for the first visible child, so it has no gap to check; the message
        // carries the child index to show which pair failed.
        assertTrue(i + " after its neighbour's end", before == null || text.getLeft() - before.getRight() >= 3);
        before = text;
      }
    }

    // one tab per label, each paging through the label's programs
    TestWaits.until("the label tabs", () -> page.binding.itemVideoLabels.getTabCount() == 2);
    assertEquals("#live", page.binding.itemVideoLabels.getTabAt(0).getText().toString());
    assertEquals("#mix", page.binding.itemVideoLabels.getTabAt(1).getText().toString());
    // The label tab for #mix loads its first page of 20 programs at offset 0 from the
    // search-by-label endpoint.
    assertTrue(server.requests().contains("GET /channel/program/searchByLabel?type=HASH_TAG&value=mix&offset=0&limit=20"));
    page.binding.itemVideoLabels.getTabAt(1).select();
    TestWaits.untilWithClock("the #mix page", () -> page.binding.tabsPager.getCurrentItem() == 1);

    // a tapped program of a label opens its own page
    page.binding.itemVideoLabels.getTabAt(0).select();
    // The tab pager keeps its pages in an inner RecyclerView at child 0, so a tab's page view is
    // found through that RecyclerView's layout manager.
    RecyclerView.LayoutManager pages = ((RecyclerView) page.binding.tabsPager.getChildAt(0)).getLayoutManager();
    // The page for position 0 may not be laid out yet right after selecting the tab, hence the
    // second condition.
    TestWaits.untilWithClock("the #live page", () -> page.binding.tabsPager.getCurrentItem() == 0 && pages.findViewByPosition(0) != null);
    RecyclerView list = (RecyclerView) pages.findViewByPosition(0).findViewById(R.id.video_item_list);
    TestWaits.untilWithClock("the #live programs", () -> list.findViewHolderForAdapterPosition(0) instanceof VideoItemViewHolder);
    // after the label's six programs, an ad row with an ad of the entry's ad unit, its impression under the label
    list.scrollToPosition(6);
    TestWaits.until("the ad row's ad", () -> list.findViewHolderForAdapterPosition(6) != null
        && list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ad_headline) != null);
    TextView headline = list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ad_headline);
    assertEquals("Ad local/native/item-page", headline.getText().toString());
    // The impression must carry the label as item_list_id and the row position as index, both as
    // strings.
    assertTrue(tracker.events.stream().anyMatch(e -> "ad_impression".equals(e.getString("event"))
        && "live".equals(e.getString("item_list_id")) && "6".equals(e.getString("index"))));
    list.scrollToPosition(0);
    TestWaits.until("the first row", () -> list.findViewHolderForAdapterPosition(0) instanceof VideoItemViewHolder);
    VideoItemViewHolder row = (VideoItemViewHolder) list.findViewHolderForAdapterPosition(0);
    // p001 is a portrait program, so the tap must switch to the portrait page type, not another
    // landscape page.
    assertEquals("p001", row.resource.getProgram().getKey()); // a portrait program: it opens the portrait page
    Taps.tap(row.itemView);
    TestWaits.until("the program's page", () -> current() instanceof PortraitItemPageFragment);
    // The new page receives the program key in its arguments under resourceId.
    assertEquals("p001", ((PortraitItemPageFragment) current()).requireArguments().getString("resourceId"));
  }

  /** The language of the text track the player shows, or null when none shows. */
  private static String shownSubtitle(LandscapeItemPageFragment page) {
    // getCurrentSubtitleTrack is read twice; a null track means subtitles are off.
    return player(page).getCurrentSubtitleTrack() == null ? null : player(page).getCurrentSubtitleTrack().language;
  }

  /**
   * Opens the subtitle sheet, which lists "Off" and the program's languages, and taps the row of the
   * title; returns the rows' titles as the sheet showed them, the checked one after a "*".
   */
  private static List<String> chooseSubtitle(LandscapeItemPageFragment page, String title) {
    Taps.tap(page.binding.layoutPlayerControl.controlSubtitle);
    // The sheet is the most recent dialog Robolectric saw created, so this must run right after
    // the tap that opens it.
    Dialog sheet = ShadowDialog.getLatestDialog();
    RecyclerView rows = sheet.findViewById(R.id.selections);
    // Three rows: Off plus the two languages of the programs used here.
    TestWaits.untilWithClock("the sheet's rows", () -> sheet.isShowing() && rows.getChildCount() == 3);
    int[] close = new int[2];
    sheet.findViewById(R.id.imgClose).getLocationOnScreen(close);
    // The close icon's left edge plus its width must not pass the window's right edge, so the icon
    // is fully on screen.
    assertTrue("the sheet's close within the window", close[0] + sheet.findViewById(R.id.imgClose).getWidth()
        <= page.requireView().getRootView().getWidth());
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      CheckBox row = (CheckBox) rows.getChildAt(i);
      // The "*" marks the checked row, so the returned list records which choice was active before
      // this tap.
      titles.add((row.isChecked() ? "*" : "") + row.getText());
    }
    // indexOf matches the plain title; a checked row's entry starts with "*" and would give -1, so
    // the title passed must not be the checked one.
    Taps.tap(rows.getChildAt(titles.indexOf(title)));
    // A tap on a row must dismiss the sheet at once, before any looper run.
    assertFalse(sheet.isShowing());
    return titles;
  }

  /** Opens the program's page from its link and waits until it plays with its subtitle button shown. */
  private LandscapeItemPageFragment playingWithSubtitles(String programKey) {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/" + programKey)));
    LandscapeItemPageFragment page = loaded(page());
    // The wait also needs the subtitle button visible, because chooseSubtitle taps it.
    TestWaits.untilWithClock("the subtitle button", () -> player(page) != null && player(page).isPlaying()
        && page.binding.layoutPlayerControl.controlSubtitle.getVisibility() == View.VISIBLE);
    return page;
  }

  @Test
  public void theSubtitleButtonOffersTheProgramsLanguagesAndAChoiceShowsThatTrack() {
    LandscapeItemPageFragment page = playingWithSubtitles("p002");
    // the program's default subtitles show from the start, and the button says so
    assertEquals("en", shownSubtitle(page));
    assertTrue(page.binding.layoutPlayerControl.controlSubtitle.isSelected());

    assertEquals(Arrays.asList("Off", "*English", "Chinese (Taiwan)"), chooseSubtitle(page, "Chinese (Taiwan)"));
    TestWaits.untilWithClock("the Chinese track", () -> "zh-tw".equals(shownSubtitle(page)));
    // The chosen language is also kept in the expand state, which the watch log reports.
    assertEquals("zh-tw", page.mediaPlayerController.expandStateHolder.state.subtitleLanguage);
    // another language switches the track, Off hides it
    assertEquals(Arrays.asList("Off", "English", "*Chinese (Taiwan)"), chooseSubtitle(page, "English"));
    TestWaits.untilWithClock("the English track", () -> "en".equals(shownSubtitle(page)));
    assertTrue("the button shows subtitles on", page.binding.layoutPlayerControl.controlSubtitle.isSelected());
    // Holds the background's current state drawable while subtitles are on, to compare against
    // once they are off.
    Object on = page.binding.layoutPlayerControl.controlSubtitle.getBackground().getCurrent();
    chooseSubtitle(page, "Off");
    TestWaits.untilWithClock("no track", () -> shownSubtitle(page) == null);
    // Off stores an empty language rather than null.
    assertEquals("", page.mediaPlayerController.expandStateHolder.state.subtitleLanguage);
    assertFalse(page.binding.layoutPlayerControl.controlSubtitle.isSelected());
    assertNotEquals("the button looks otherwise off", on, page.binding.layoutPlayerControl.controlSubtitle.getBackground().getCurrent());
    // the user pauses: the v3 log goes out with the changes
    page.mediaPlayerController.pause(true);
    // The log must contain the CHANGE_SUBTITLE action and zh-tw; the two were chosen in this order
    // before the pause, so the log covers changes made before it was sent.
    TestWaits.untilWithClock("the watch log", () -> server.watchLogs().stream().anyMatch(log -> log.startsWith("/watch/detaillog ")
        && log.contains("\"actionType\":\"CHANGE_SUBTITLE\"") && log.contains("\"subtitleLanguage\":\"zh-tw\"")));
  }

  @Test
  public void theSubtitleSheetChecksTheShownLanguageWhoseCodeThePlayerNormalises() {
    LandscapeItemPageFragment page = playingWithSubtitles("p014");
    chooseSubtitle(page, "Indonesian");
    // The sheet lists Indonesian while the player's language is id; the next sheet must still
    // check Indonesian.
    TestWaits.untilWithClock("the Indonesian track", () -> "id".equals(player(page).getCurrentSubtitleLanguage()));
    assertEquals(Arrays.asList("Off", "English", "*Indonesian"), chooseSubtitle(page, "English"));
  }

  @Test
  public void theReplayButtonShowsAtTheProgramsEndAndPlaysItAgain() {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002")));
    LandscapeItemPageFragment page = loaded(page());
    View replay = page.binding.layoutPlayerControl.controlReplay;
    TestWaits.untilWithClock("the program playing", () -> page.mediaPlayerController != null
        && page.mediaPlayerController.getPlayer() != null && page.mediaPlayerController.getPlayer().isPlaying());
    assertEquals(View.GONE, replay.getVisibility());
    // Seeking to second 30 reaches the program's end, which shows the replay button and stops
    // playback.
    page.mediaPlayerController.mediaUIController.seekTo(30);
    TestWaits.untilWithClock("the end", () -> replay.getVisibility() == View.VISIBLE);
    assertFalse(page.mediaPlayerController.getPlayer().isPlaying());

    Taps.tap(replay);
    TestWaits.untilWithClock("playing again", () -> page.mediaPlayerController.getPlayer().isPlaying());
    // A position below 30 after replay shows playback restarted rather than staying at the end.
    assertTrue(page.mediaPlayerController.getPlayer().getCurrentPositionSecond() < 30);
    assertEquals(View.GONE, replay.getVisibility());
  }

  @Test
  public void aProgramsAdPlaysBeforeItsContentAndARefusedAdTagLeavesJustTheContent() {
    // A main launch reaches home, from which pages are opened with the nav controller so back can
    // return to home.
    start(new Intent(Intent.ACTION_MAIN));
    NavController nav = RootFragment.Companion.getNavController(root);
    // Set before navigating, so the p020 page's ad tag request gets a 500 and the page must fall
    // back to content only.
    server.failPath("/ads/v020.mpd", 500);
    nav.navigate(new ProgramDetailAction("p020", 0));
    LandscapeItemPageFragment refused = loaded(page());
    TestWaits.untilWithClock("the content playing", () -> player(refused) != null && player(refused).isPlaying()
        && !player(refused).isPlayingAd());
    // The failed ad request is still recorded, with timeElapsed=0 for the start of the content.
    assertTrue(server.requests().contains("GET /ads/v020.mpd?timeElapsed=0"));
    assertEquals(0, tracked("ad_all_ads_completed"));
    nav.popBackStack();
    TestWaits.until("home", () -> nav.getCurrentDestination().getId() == R.id.fragmentHome);

    // the ad first (its media comes before the content's), for its 3 s, then the content from its start
    nav.navigate(new ProgramDetailAction("p004", 0));
    LandscapeItemPageFragment page = loaded(page());
    TestWaits.untilWithClock("the ad playing", () -> player(page) != null && player(page).isPlaying() && player(page).isPlayingAd());
    // Lets the views settle so the poster and spinner checks see their state during the ad, not a
    // transient one.
    TestWaits.settle(100);
    assertFalse("the poster over the ad", page.binding.layoutPlayerControl.imgPoster.isShown());
    assertFalse("the loading over the ad", page.binding.layoutPlayerControl.progressBar.isShown());
    // during the ad the play/pause button shows it playing: one tap pauses it, another plays it on
    View playPause = page.binding.layoutPlayerControl.controlPlayPause;
    assertTrue(playPause.isSelected());
    Taps.tap(playPause);
    TestWaits.untilWithClock("the ad paused", () -> !player(page).isPlaying());
    assertTrue(player(page).isPlayingAd());
    assertFalse(playPause.isSelected());
    Taps.tap(playPause);
    // The ad resumes from where it was paused; two seconds in shows it is still the ad playing.
    TestWaits.untilWithClock("two seconds into the ad", () -> player(page).isPlayingAd() && player(page).getCurrentPositionSecond() >= 2);
    TestWaits.untilWithClock("the content playing", () -> player(page).isPlaying() && !player(page).isPlayingAd());
    // At most one second in means the content began from its start after the 3-second ad, not from
    // the ad's elapsed time.
    assertTrue(player(page).getCurrentPositionSecond() <= 1);
    List<String> requests = server.requests();
    // The ad request must appear before the first content manifest request; lastIndexOf takes the
    // latest ad request for p004.
    int ad = requests.lastIndexOf("GET /ads/v004.mpd?timeElapsed=0");
    assertTrue(requests.toString(), ad >= 0 && ad < requests.indexOf("GET /media/v004.mpd"));
    assertEquals(1, tracked("ad_started"));
    assertEquals(1, tracked("ad_completed"));
    // Exactly one of each event: the refused ad of p020 produced none of these.
    assertEquals(1, tracked("ad_all_ads_completed"));

    // the user pauses: the v3 log goes out with the ad's start and end and the pause, all in seconds of the player's clock
    TestWaits.untilWithClock("two seconds of content", () -> player(page).getCurrentPositionSecond() >= 2);
    page.mediaPlayerController.pause(true);
    TestWaits.untilWithClock("the watch log", () -> actionSeconds().containsKey("PAUSE"));
    Map<String, Integer> seconds = actionSeconds();
    assertTrue(seconds.toString(), seconds.get("AD_START") <= seconds.get("AD_END"));
    // PAUSE comes after the ad ends and, after at least 2 s of content, stays below 60, which a
    // value in milliseconds would exceed.
    assertTrue(seconds.toString(), seconds.get("AD_END") <= seconds.get("PAUSE") && seconds.get("PAUSE") < 60);
  }

  @Test
  public void aPageLeftInAHiddenTabPausesUntilItsTabShowsAndBackInAnotherTabLeavesIt() {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002")));
    LandscapeItemPageFragment page = loaded(page());
    TestWaits.untilWithClock("the program playing", () -> player(page) != null && player(page).isPlaying());
    View bar = activity.findViewById(R.id.bottom_navigation);
    // Tapping the bottom bar's Profile item hides the Home tab that holds the page.
    Taps.tap(bar.findViewById(R.id.fragmentProfile));
    TestWaits.until("paused while Profile shows", () -> !player(page).isPlaying());
    // Robolectric's uptime clock, which the clock-driven wait advances, so five simulated seconds
    // pass.
    long left = android.os.SystemClock.uptimeMillis();
    long position = player(page).getCurrentPositionSecond();
    TestWaits.untilWithClock("five seconds in Profile", () -> android.os.SystemClock.uptimeMillis() >= left + 5000);
    assertFalse(player(page).isPlaying());
    // An unchanged position shows the player stayed paused the whole time, not paused late.
    assertEquals(position, player(page).getCurrentPositionSecond());
    Taps.tap(bar.findViewById(R.id.fragmentHome));
    TestWaits.untilWithClock("playing again in Home", () -> player(page).isPlaying());

    Taps.tap(bar.findViewById(R.id.fragmentSubscription));
    // The Subscription tab is index 0 and must be shown, with the Home tab (index 1) hidden.
    TestWaits.until("the subscriptions tab", () -> !root.getTabFragments()[0].isHidden() && root.getTabFragments()[1].isHidden());
    activity.getOnBackPressedDispatcher().onBackPressed();
    // Gives back handling time to act before checking that the page in the hidden Home tab is
    // still its current child and not being removed.
    TestWaits.settle(300);
    assertSame("the page left in Home", page, current());
    assertFalse(page.isRemoving());
  }

  @Test
  public void aTapShowsAndHidesTheControlsAndTheLinksIconClosesAndOpensIt() {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002")));
    LandscapeItemPageFragment page = loaded(page());
    View controls = page.binding.layoutPlayerControl.containerControlMain;
    // The controls hide by themselves shortly after playback starts; the test begins from that
    // hidden state.
    TestWaits.untilWithClock("the controls hiding by themselves", () -> page.mediaPlayerController != null
        && page.mediaPlayerController.getPlayer() != null && page.mediaPlayerController.getPlayer().isPlaying()
        && controls.getVisibility() == View.GONE);
    Taps.tap(page.binding.layoutPlayerControl.playerView);
    TestWaits.untilWithClock("the controls shown", () -> controls.getVisibility() == View.VISIBLE && controls.getAlpha() == 1f);
    // The media3 built-in controller must stay hidden; the page uses its own control row.
    assertFalse("media3's own controls", page.binding.layoutPlayerControl.playerView.findViewById(androidx.media3.ui.R.id.exo_controller).isShown());
    // play/pause and sound draw their states: pause while playing, play while paused; the speaker, crossed when muted
    ImageView playPause = page.binding.layoutPlayerControl.controlPlayPause;
    ImageView sound = page.binding.layoutPlayerControl.controlSound;
    // Records the resource ids drawn while playing and unmuted, to compare after each toggle.
    int playing = picture(playPause);
    int sounding = picture(sound);
    Taps.tap(playPause);
    TestWaits.untilWithClock("paused", () -> !page.mediaPlayerController.getPlayer().isPlaying());
    assertNotEquals(playing, picture(playPause));
    Taps.tap(sound);
    // The sound toggle changes its picture at once, without a looper run.
    assertNotEquals(sounding, picture(sound));
    Taps.tap(sound);
    assertEquals(sounding, picture(sound));
    Taps.tap(playPause);
    TestWaits.untilWithClock("playing", () -> page.mediaPlayerController.getPlayer().isPlaying());
    assertEquals(playing, picture(playPause));
    Taps.tapAt(page.binding.layoutPlayerControl.playerView, 0.5f, 0.15f); // above the controls' row
    TestWaits.untilWithClock("the controls hidden", () -> controls.getVisibility() == View.GONE);

    // the watch-more link starts open; its icon closes it, and opens it again
    TextView text = page.binding.layoutPlayerControl.textWatchMore;
    // A width above zero means the link text is open; zero means it is folded behind the icon.
    TestWaits.untilWithClock("the link open", () -> text.getWidth() > 0);
    Taps.tap(page.binding.layoutPlayerControl.iconWatchMore);
    TestWaits.untilWithClock("the link closed", () -> text.getWidth() == 0);
    Taps.tap(page.binding.layoutPlayerControl.iconWatchMore);
    TestWaits.untilWithClock("the link open again", () -> text.getWidth() > 0);
  }

  @Test
  public void fullScreenCoversTheBarsAndLeavingItGivesTheirRoomBack() {
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002")));
    LandscapeItemPageFragment page = loaded(page());
    View pageView = page.binding.getRoot();
    // The page's top padding is the room it leaves for the status bar; full screen sets it to 0
    // and leaving restores this value.
    int top = pageView.getPaddingTop();
    assertTrue("room for the status bar", top > 0);
    View controls = page.binding.layoutPlayerControl.containerControlMain;
    View fullScreen = page.binding.layoutPlayerControl.controlFullscreen;
    TestWaits.untilWithClock("the controls hiding by themselves", () -> player(page) != null && player(page).isPlaying()
        && controls.getVisibility() == View.GONE);
    Taps.tap(page.binding.layoutPlayerControl.playerView);
    TestWaits.untilWithClock("the controls shown", () -> fullScreen.isShown());
    Taps.tap(fullScreen);
    TestWaits.until("full screen", () -> pageView.getPaddingTop() == 0);
    // Tapping fullscreen can hide the controls, so they must show again before the second tap.
    TestWaits.untilWithClock("the controls shown", () -> fullScreen.isShown());
    Taps.tap(fullScreen);
    TestWaits.until("the bars' room back", () -> pageView.getPaddingTop() == top);
  }

  /** The resource of the picture the button draws now. */
  private static int picture(ImageView button) {
    // getCurrent picks the drawable for the view's current state from a state list, and the shadow
    // reports the resource it was created from.
    return shadowOf(button.getDrawable().getCurrent()).getCreatedFromResId();
  }

  @Test
  public void shareSendsTheProgramLinkAndTheDetailsSheetShowsTheDescriptionAndItsCloseGoesBack() {
    start(new Intent(Intent.ACTION_MAIN));
    NavController nav = RootFragment.Companion.getNavController(root);
    nav.navigate(new ProgramDetailAction("p004", 0));
    LandscapeItemPageFragment page = loaded(page());
    Taps.tap(page.binding.itemVideoShare);
    // Share starts a chooser; getNextStartedActivity returns the first recorded start and removes
    // it from the queue.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual send intent in EXTRA_INTENT; its text is the program link built
    // from channel and program keys.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("calritia://channel/citybeats/program/p004", send.getStringExtra(Intent.EXTRA_TEXT));

    // the details' sheet, with the description; its close leaves the page
    Taps.tap(page.binding.itemLandscapeItemPageVideoInfoItems.itemVideoShowMore);
    // The description in the details sheet starts with the program title and channel key.
    assertTrue(page.binding.bottomItemDetailContentGroup.itemVideoDescription.getText().toString().startsWith("Vinyl Hunt by citybeats"));
    Taps.tap(page.binding.bottomItemDetailContentGroup.bottomItemVideoClose);
    TestWaits.until("home", () -> nav.getCurrentDestination().getId() == R.id.fragmentHome);
  }

  @Test
  public void theBannerShowsOnEveryThirdOpenAndAFailedLoadShowsTheErrorViewUntilARetry() {
    start(new Intent(Intent.ACTION_MAIN));
    NavController nav = RootFragment.Companion.getNavController(root);
    // the client configuration's videoPageDisplay is 2: every (2 + 1)th item page shows the banner
    for (int open = 1; open <= 3; open++) {
      nav.navigate(new ProgramDetailAction("p006", 0));
      LandscapeItemPageFragment page = loaded(page());
      if (open < 3) {
        // Waits 200 ms before checking GONE, so a banner that would show late still has time to
        // appear.
        TestWaits.settle(200);
        assertEquals("open " + open, View.GONE, page.binding.itemAdsGroup.getVisibility());
        nav.popBackStack();
        TestWaits.until("home", () -> nav.getCurrentDestination().getId() == R.id.fragmentHome);
      } else {
        TestWaits.until("the banner", () -> page.binding.itemAdsGroup.getVisibility() == View.VISIBLE
            && page.binding.itemAdsGroup.getChildCount() == 1);
        nav.popBackStack();
      }
    }

    // Fails only p008's details request, so the page shows its error view instead of the details.
    server.failPath("/channel/program/programInfo/p008", 500);
    nav.navigate(new ProgramDetailAction("p008", 0));
    LandscapeItemPageFragment page = page();
    TestWaits.until("the error view", () -> page.binding.pageErrorContainer.getRoot().getVisibility() == View.VISIBLE);
    // Failures are cleared before the retry so the reload succeeds; loaded then waits for the
    // title.
    server.clearFailures();
    Taps.tap(page.binding.pageErrorContainer.apiErrorDescButton);
    loaded(page);
    assertEquals(View.GONE, page.binding.pageErrorContainer.getRoot().getVisibility());
  }
}
