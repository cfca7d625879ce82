/*
 * Starts MainActivity under Robolectric against one local ApiServer and drives the home page the
 * Home tab shows first: category tabs, paged lists, pull and reselect reloads, navigation from
 * tapped rows, sharing, the error view, portrait autoplay and native ad rows. start() waits for a
 * resumed root fragment, then for the Home tab's current child to be a HomeFragment, and keeps the
 * root for navigation checks. Helpers reach the current category page through the pager's inner
 * RecyclerView and scroll or wait until the wanted row is laid out, so taps and scroll-listener
 * calls hit real views. Assertions read the server's request log, counted by prefix.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.ProgramDirection;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.fragment.homepage.HomeFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import com.zentevia.calritia.model.ProgramSummaryResource;

import java.lang.reflect.Field;
import java.util.List;

import homepage.viewholder.CategoryListViewHolder;
import homepage.viewholder.HomeVideoAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import stubserver.ApiServer;

/** The home page (the Home tab's start screen) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
  private ApiServer server;
  /**
   * Set by start() and read by destination() and the navigation assertions; null until start()
   * runs.
   */
  private RootFragment root;

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start();
  }

  @After
  public void stopServer() {
    // Activities go before the server closes, so none is left calling a closed server.
    StartedActivities.destroyAll();
    server.close();
  }

  private HomeFragment start() {
    MainActivity activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class)).get();
    // Resumed as well as present, so the tab fragments are read from a root that has finished
    // starting.
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    root = MainActivity.getRootFragment(activity);
    // Index 1 of the root's tab fragments is the Home tab; its current child becomes the
    // HomeFragment once that tab's navigation has started.
    TestWaits.until("the home page", () -> RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]) instanceof HomeFragment);
    return (HomeFragment) RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]);
  }

  private static HomeVideoAdapter currentList(HomeFragment home) {
    // The pager's first child is cast to the RecyclerView that holds one view holder per category
    // page.
    RecyclerView pages = (RecyclerView) home.viewPager.getChildAt(0);
    RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(home.viewPager.getCurrentItem());
    // Before the current page is bound, or when it isn't a category list, there is no adapter to
    // read, so null.
    if (!(page instanceof CategoryListViewHolder)) {
      return null;
    }
    return (HomeVideoAdapter) ((CategoryListViewHolder) page).recyclerView.getAdapter();
  }

  private static int shown(HomeFragment home) {
    HomeVideoAdapter list = currentList(home);
    // -1 means no list at all and 0 an empty one, so the error test can assert that nothing was
    // shown rather than an empty list.
    return list == null || list.getResources() == null ? -1 : list.getResources().size();
  }

  private static CategoryListViewHolder currentPage(HomeFragment home) {
    RecyclerView pages = (RecyclerView) home.viewPager.getChildAt(0);
    // Unlike currentList, the cast is unchecked; null comes back while the current page isn't laid
    // out.
    return (CategoryListViewHolder) pages.findViewHolderForAdapterPosition(home.viewPager.getCurrentItem());
  }

  private long count(String request) {
    // Counts by prefix, so query strings after the path don't split the tally.
    return server.requests().stream().filter(r -> r.startsWith(request)).count();
  }

  private static void pull(SwipeRefreshLayout layout) throws Exception {
    // The listener sits in the private field mListener; reading it by reflection lets the test
    // call onRefresh as a finished pull gesture would.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    // The spinner is set first, as a gesture sets it, so waits on !isRefreshing see it cleared
    // only when the reload ends.
    layout.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
  }

  /** Drags the shown list to its end, where its footer shows. */
  private static void toEnd(HomeFragment home) {
    RecyclerView list = currentPage(home).recyclerView;
    // The footer is the adapter's last position: with 21 items the footer is 20 and the last
    // program row is 19.
    int footer = list.getAdapter().getItemCount() - 1;
    // scrollToPosition only brings the row into view, so the last row is laid out first and a long
    // scrollBy then pushes the list until the footer is attached.
    list.scrollToPosition(footer - 1);
    TestWaits.until("the list's last row", () -> list.findViewHolderForAdapterPosition(footer - 1) != null);
    list.scrollBy(0, 100_000);
    TestWaits.until("the list's footer", () -> list.findViewHolderForAdapterPosition(footer) != null);
  }

  /** The row at the position, scrolled to the list's top (again, after a list restores its place) and laid out. */
  private static RecyclerView.ViewHolder row(HomeFragment home, int position) {
    // Each failing pass scrolls the row to offset 0 and tries again, because a list restoring its
    // place after a return from another screen can move it after the first scroll.
    TestWaits.until("row " + position, () -> {
      if (!home.isResumed() || currentPage(home) == null) {
        return false;
      }
      RecyclerView list = currentPage(home).recyclerView;
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
      // The row counts as placed only at the very top, attached, with no adapter update or layout
      // pending, so its child views have their final positions before a tap.
      if (row != null && row.itemView.getTop() == 0 && row.itemView.isAttachedToWindow()
          && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()) {
        return true;
      }
      ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
      return false;
    });
    // Read once more after the wait, since the holder at the position can change between passes.
    return currentPage(home).recyclerView.findViewHolderForAdapterPosition(position);
  }

  /** The row's view, once the list is scrolled (as a finger would) until its window shows the view whole. */
  private static View onScreen(HomeFragment home, View view) {
    RecyclerView list = currentPage(home).recyclerView;
    Rect shown = new Rect();
    // Compares the list's visible bottom with the view's bottom. Example: a view at y 1800 and 300
    // high in a list whose visible rect ends at 1920 is scrolled by 180.
    list.getGlobalVisibleRect(shown);
    int[] at = new int[2];
    view.getLocationInWindow(at);
    if (at[1] + view.getHeight() > shown.bottom) {
      list.scrollBy(0, at[1] + view.getHeight() - shown.bottom);
      // A short settle lets the scroll's layout pass finish before the caller taps.
      TestWaits.settle(50);
    }
    return view;
  }

  private static int firstOf(HomeFragment home, ProgramType type, ProgramDirection direction) {
    List<ProgramSummaryResource> items = currentList(home).getResources();
    for (int i = 0; i < items.size(); i++) {
      ProgramSummary program = items.get(i).getProgram();
      // A null direction matches any direction, which the ad lookup relies on.
      if (program.getType() == type && (direction == null || program.getShowDirection() == direction)) {
        return i;
      }
    }
    // Thrown rather than returning -1, so a test fails here when the served list lacks the wanted
    // kind of row.
    throw new AssertionError("no such row");
  }

  private NavDestination destination() {
    return RootFragment.Companion.getNavController(root).getCurrentDestination();
  }

  @Test
  public void categoriesBecomeTabsAndTheFirstTabListsItsPrograms() {
    HomeFragment home = start();
    TabLayout tabs = home.requireView().findViewById(R.id.tab_pager);
    // Four categories from the server become four tabs; the first is selected on arrival.
    TestWaits.until("the category tabs", () -> tabs.getTabCount() == 4);
    assertEquals("Trending", tabs.getTabAt(0).getText().toString());
    assertEquals("Outdoors", tabs.getTabAt(3).getText().toString());
    assertEquals(0, tabs.getSelectedTabPosition());

    // the first page of trending: 20 of its 24 programs and 4 ad slots
    TestWaits.until("the trending list", () -> shown(home) == 20);
    // Matched by prefix, since a request may carry further query parameters after limit, as the
    // second page's session parameter does.
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /channel/program/homePrograms?categoryKey=trending&offset=0&limit=20")));
    // the skeletons are gone once the lists are there
    assertEquals(View.GONE, home.videoPagerSkeletonLayout.getVisibility());
    assertEquals(View.GONE, home.categorySkeletonLayout.getVisibility());
    // The error container stays hidden on a successful load.
    assertEquals(View.GONE, home.requireView().findViewById(R.id.home_page_error_container).getVisibility());

    // a landscape row shows its program
    int landscape = firstOf(home, ProgramType.VOD, ProgramDirection.LANDSCAPE);
    ProgramSummary program = currentList(home).getResources().get(landscape).getProgram();
    // row() waits for the row to sit laid out at the top before its text views are read.
    View row = row(home, landscape).itemView;
    assertEquals(program.getTitle(), ((TextView) row.findViewById(R.id.item_video_title)).getText().toString());
    assertEquals(program.getChannel().getTitle(), ((TextView) row.findViewById(R.id.item_video_author)).getText().toString());
  }

  @Test
  public void loadMoreAppendsThePageAfterAndStopsAtTheLastPage() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);

    // the list comes to rest at its end (its footer): the next page is asked for and appended
    CategoryListViewHolder page = currentPage(home);
    toEnd(home);
    // The scroll listener is called directly with SCROLL_STATE_IDLE to play a list coming to rest
    // at its end.
    page.scrollListener.onScrollStateChanged(page.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    TestWaits.until("the second page", () -> shown(home) == 28);
    // The second page starts at offset 20, after the first page's 20 rows, and carries the session
    // seed from injection.SeedHolder.
    assertTrue(server.requests().contains("GET /channel/program/homePrograms?categoryKey=trending&offset=20&limit=20&session=" + injection.SeedHolder.seed));
    // isLoading is back to false once the page is appended.
    assertFalse(currentList(home).isLoading);

    // that was the last page: resting at the end asks for nothing more
    toEnd(home);
    // Counted before the second rest at the end; after a 300 ms settle both the count and the 28
    // rows must be unchanged.
    long asked = count("GET /channel/program/homePrograms?categoryKey=trending");
    currentPage(home).scrollListener.onScrollStateChanged(currentPage(home).recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    TestWaits.settle(300);
    assertEquals(asked, count("GET /channel/program/homePrograms?categoryKey=trending"));
    assertEquals(28, shown(home));
  }

  @Test
  public void pullToRefreshAndReselectingTheTabReload() throws Exception {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    assertEquals(1, count("GET /channel/categories"));

    // The wait needs both a second categories request and the spinner cleared, so the reload has
    // run to its end.
    pull(home.swipeRefreshLayout);
    TestWaits.until("the reload", () -> count("GET /channel/categories") == 2 && !home.swipeRefreshLayout.isRefreshing());
    TestWaits.until("the trending list", () -> shown(home) == 20);

    // reselecting the Home tab runs the same reload
    BottomNavigationView bottomNav = root.requireView().findViewById(R.id.bottom_navigation);
    // Setting the already selected Home item counts as a reselection; the third categories request
    // shows it reloaded.
    bottomNav.setSelectedItemId(R.id.fragmentHome);
    TestWaits.until("the reload", () -> count("GET /channel/categories") == 3);
    TestWaits.until("the trending list", () -> shown(home) == 20);
  }

  @Test
  public void tappingAProgramOpensItsItemPageByDirection() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    int landscape = firstOf(home, ProgramType.VOD, ProgramDirection.LANDSCAPE);
    // The key is read before the tap, to compare with the resourceId argument the item page gets.
    String key = currentList(home).getResources().get(landscape).getProgram().getKey();

    // onScreen scrolls the title fully into the list's view so the tap lands on it.
    Taps.tap(onScreen(home, row(home, landscape).itemView.findViewById(R.id.item_video_title)));
    // A landscape program opens the landscape item page, while the portrait test below opens the
    // portrait page: the route follows the row's direction.
    TestWaits.until("the landscape item page", () -> destination().getId() == R.id.landscapeItemPageFragment);
    assertEquals(key, RootFragment.Companion.getNavController(root).getCurrentBackStackEntry().getArguments().getString("resourceId"));
  }

  @Test
  public void tappingAPortraitProgramOpensThePlayPage() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    int portrait = firstOf(home, ProgramType.VOD, ProgramDirection.PORTRAIT);
    String key = currentList(home).getResources().get(portrait).getProgram().getKey();

    // A portrait row is tapped on its video_title, a different view from a landscape row's
    // item_video_title.
    Taps.tap(onScreen(home, row(home, portrait).itemView.findViewById(R.id.video_title)));
    TestWaits.until("the portrait item page", () -> destination().getId() == R.id.portraitItemPageFragment);
    assertEquals(key, RootFragment.Companion.getNavController(root).getCurrentBackStackEntry().getArguments().getString("resourceId"));
  }

  @Test
  public void tappingAChannelOpensTheChannelPage() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    int landscape = firstOf(home, ProgramType.VOD, ProgramDirection.LANDSCAPE);
    int portrait = firstOf(home, ProgramType.VOD, ProgramDirection.PORTRAIT);
    // a landscape row's channel name, a portrait row's avatar and channel name
    int[][] taps = {{landscape, R.id.item_video_author}, {portrait, R.id.creator_avatar}, {portrait, R.id.channel_title}};
    for (int[] tap : taps) {
      // Each pass reads its program afresh, after the previous pass's return to home reloaded the
      // lists.
      ProgramSummary program = currentList(home).getResources().get(tap[0]).getProgram();
      Taps.tap(onScreen(home, row(home, tap[0]).itemView.findViewById(tap[1])));
      TestWaits.until("the channel page", () -> destination().getId() == R.id.channelFragment);
      assertEquals(program.getChannel().getHandle(), RootFragment.Companion.getNavController(root).getCurrentBackStackEntry().getArguments().getString("handle"));
      // The request count before going back marks where the reload's requests start.
      int asked = server.requests().size();
      RootFragment.Companion.getNavController(root).popBackStack();
      TestWaits.until("home", () -> destination().getId() == R.id.fragmentHome);
      // home loads its lists again on return: each list's programs, then their media info
      TestWaits.until("home's reload", () -> {
        // Only requests since the pop count; the reload is done when at least one list was asked
        // for and each had its POST /video/mediaInfo, so the two counts match.
        List<String> since = server.requests().subList(asked, server.requests().size());
        long lists = since.stream().filter(r -> r.startsWith("GET /channel/program/homePrograms")).count();
        return lists > 0 && since.stream().filter(r -> r.equals("POST /video/mediaInfo")).count() == lists;
      });
      // A short settle lets the reloaded rows lay out before the next pass scrolls to its row.
      TestWaits.settle(200);
    }
  }

  @Test
  public void shareOpensTheShareSheetAndTheLanguageItemTheLocaleSettings() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    int landscape = firstOf(home, ProgramType.VOD, ProgramDirection.LANDSCAPE);
    ProgramSummary program = currentList(home).getResources().get(landscape).getProgram();
    ShadowActivity activity = Shadows.shadowOf(home.requireActivity());

    Taps.tap(onScreen(home, row(home, landscape).itemView.findViewById(R.id.item_video_share)));
    // The share tap starts a chooser whose EXTRA_INTENT holds the send intent.
    Intent chooser = activity.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The shared text is a calritia link built from the channel handle and the program key.
    assertEquals("calritia://channel/" + program.getChannel().getHandle() + "/program/" + program.getKey(),
        send.getStringExtra(Intent.EXTRA_TEXT));

    Toolbar toolbar = home.requireView().findViewById(R.id.toolbar);
    MenuItem language = toolbar.getMenu().findItem(R.id.language);
    // The language item must be visible in the toolbar menu before its view is tapped.
    assertTrue(language.isVisible());
    Taps.tap(home.requireView().findViewById(R.id.language));
    Intent settings = activity.getNextStartedActivity();
    assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, settings.getAction());
    // The settings intent names this app by a package: URI, so the locale page opens for it.
    assertEquals("package:" + home.requireContext().getPackageName(), settings.getDataString());
  }

  @Test
  public void theErrorViewShowsWhenTheServerFailsAndAPullRecovers() throws Exception {
    // Only the categories path fails with 500; the page then shows the error view and no list, so
    // shown is -1.
    server.failPath("/channel/categories", 500);
    HomeFragment home = start();
    View error = home.requireView().findViewById(R.id.home_page_error_container);
    TestWaits.until("the error view", () -> error.getVisibility() == View.VISIBLE);
    assertEquals(-1, shown(home));

    // the categories come, a category's programs fail: the error view again, not an empty list
    server.clearFailures();
    // clearFailures drops the categories failure before the programs path is made to fail, so the
    // pull gets categories but no programs.
    server.failPath("/channel/program/homePrograms", 500);
    pull(home.swipeRefreshLayout);
    // The reload is over once a programs request was logged and the spinner is off; the error view
    // must then be up, not an empty list.
    TestWaits.until("the reload", () -> count("GET /channel/program/homePrograms") > 0 && !home.swipeRefreshLayout.isRefreshing());
    assertEquals(View.VISIBLE, error.getVisibility());
    assertEquals(-1, shown(home));

    // With no failures left, a further pull loads the first page and hides the error view.
    server.clearFailures();
    pull(home.swipeRefreshLayout);
    TestWaits.until("the trending list", () -> shown(home) == 20);
    assertEquals(View.GONE, error.getVisibility());
  }

  @Test
  public void theRowOnTheAutoplayLinePlaysItsOwnStreamAndTheRowThatLeftPauses() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    CategoryListViewHolder page = currentPage(home);
    List<ProgramSummaryResource> items = currentList(home).getResources();
    HomeVideoAdapter.VideoHolder left = null;
    int played = 0;
    // Walks the rows in order and stops after four portrait VOD rows; other rows are skipped.
    for (int i = 0; i < items.size() && played < 4; i++) {
      ProgramSummary program = items.get(i).getProgram();
      if (!portraitVod(items.get(i))) {
        continue;
      }
      int position = i;
      // Each row is brought to the autoplay line as a list at rest before its player is checked.
      HomeVideoAdapter.VideoHolder row = toAutoplayLine(page, position);
      // Playing must not be an ad, so what plays is the row's own content.
      TestWaits.untilWithClock("row " + position + " playing", () -> row.getPortraitController().player.getPlayer() != null
          && row.getPortraitController().player.getPlayer().isPlaying() && !row.getPortraitController().player.getPlayer().isPlayingAd());
      // The play request carries the program's own video id, and the server saw that stream's
      // .mpd, so no row plays another row's stream.
      assertEquals(program.getVideoId(), row.getPortraitController().player.playRequest.mediaInfo.videoId);
      assertTrue(server.requests().contains("GET /media/" + program.getVideoId() + ".mpd"));
      // The row that left the line must have playWhenReady false; the first row has no predecessor
      // to check.
      if (left != null && left.getPortraitController().player.getPlayer() != null) {
        assertFalse("the row that left the line", left.getPortraitController().player.getPlayer().getPlayWhenReady());
      }
      left = row;
      played++;
    }
    // Four portrait rows must have played, which also makes left non-null below.
    assertEquals(4, played);
    // media3's own controls are not drawn over the row; a drag that starts on the playing row scrolls the list,
    // and the row plays on
    assertFalse(left.getPortraitController().player.config.playerView.findViewById(androidx.media3.ui.R.id.exo_controller).isShown());
    // Offset and playback position are taken before the drag; a drag of 200 must scroll the list
    // by at least 150 and leave the position no lower.
    int offset = page.recyclerView.computeVerticalScrollOffset();
    long position = left.getPortraitController().player.getPlayer().getCurrentPosition();
    Taps.drag(left.getPortraitController().player.config.playerView, 200);
    assertTrue("the list scrolled", page.recyclerView.computeVerticalScrollOffset() >= offset + 150);
    assertTrue("the row did not seek back", left.getPortraitController().player.getPlayer().getCurrentPosition() >= position);
    // so does a drag that starts on the row's time bar, which shows the progress only
    onScreen(home, left.getPortraitController().binding.controlTimeBar);
    // The time bar is first scrolled fully into view, then offset and position are taken again
    // before a drag of 100 on the bar.
    offset = page.recyclerView.computeVerticalScrollOffset();
    position = left.getPortraitController().player.getPlayer().getCurrentPosition();
    Taps.drag(left.getPortraitController().binding.controlTimeBar, 100);
    assertTrue("the list scrolled", page.recyclerView.computeVerticalScrollOffset() >= offset + 50);
    long now = left.getPortraitController().player.getPlayer().getCurrentPosition();
    // The position may advance by play but must stay within 2000 ms of where it was; a seek would
    // move it back or beyond that.
    assertTrue("the row did not seek: " + position + " ms, then " + now, now >= position && now < position + 2000);
  }

  private static boolean portraitVod(ProgramSummaryResource row) {
    // Only VOD programs shown in portrait count.
    return row.getProgram().getType() == ProgramType.VOD && row.getProgram().getShowDirection() == ProgramDirection.PORTRAIT;
  }

  /** Brings the portrait row to the autoplay line (the list's top) as a list at rest; the row. */
  private static HomeVideoAdapter.VideoHolder toAutoplayLine(CategoryListViewHolder page, int position) {
    ((LinearLayoutManager) page.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    // The holder is used only once laid out; the IDLE call then lets the scroll listener act on
    // the row at the top as it would for a list at rest.
    TestWaits.until("row " + position, () -> page.recyclerView.findViewHolderForAdapterPosition(position) != null);
    page.scrollListener.onScrollStateChanged(page.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    // Cast to VideoHolder: callers pass only positions of portrait VOD rows.
    return (HomeVideoAdapter.VideoHolder) page.recyclerView.findViewHolderForAdapterPosition(position);
  }

  @Test
  public void aRowWhoseMediaInfoFailedPlaysNothingWhileTheRowsAroundItPlayTheirOwn() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    CategoryListViewHolder page = currentPage(home);
    List<ProgramSummaryResource> items = currentList(home).getResources();
    // the rows of the first page play, each its own stream
    for (int i = 0; i < 20; i++) {
      // Every portrait row of the first page plays, so the holders reused for the second page have
      // each run a player before.
      if (portraitVod(items.get(i))) {
        HomeVideoAdapter.VideoHolder row = toAutoplayLine(page, i);
        TestWaits.untilWithClock("row " + i + " playing", () -> row.getPortraitController().player.getPlayer() != null
            && row.getPortraitController().player.getPlayer().isPlaying());
      }
    }
    // the second page comes without media info: its rows, in holders that played others, play nothing
    server.failPath("/video/mediaInfo", 500);
    // The second page is fetched while mediaInfo fails, and clearFailures runs only after its rows
    // are in, so these rows have no media info while later calls succeed.
    toEnd(home);
    page.scrollListener.onScrollStateChanged(page.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    TestWaits.until("the second page", () -> shown(home) == 28);
    server.clearFailures();
    // Stream requests counted so far; the second page's rows must add none.
    int streams = (int) count("GET /media/");
    List<ProgramSummaryResource> all = currentList(home).getResources();
    for (int i = 20; i < 28; i++) {
      if (portraitVod(all.get(i))) {
        HomeVideoAdapter.VideoHolder row = toAutoplayLine(page, i);
        // A 300 ms settle gives any play start time to show before the row is checked.
        TestWaits.settle(300);
        // No play request for the row, its poster showing and its player, if any, not playing,
        // though the holder played another program before.
        assertNull(row.getPortraitController().playRequest);
        assertTrue("row " + i + "'s poster", row.getPortraitController().binding.playerViewPoster.isShown());
        assertFalse(row.getPortraitController().player.getPlayer() != null && row.getPortraitController().player.getPlayer().isPlaying());
      }
    }
    assertEquals("no stream for them", streams, count("GET /media/"));
  }

  @Test
  public void aNativeAdRowIsBoundWithTheAdOfItsAdUnit() {
    HomeFragment home = start();
    TestWaits.until("the trending list", () -> shown(home) == 20);
    // The first AD row in any direction; its container gets the native ad view after binding, so
    // the test waits for that one child.
    int ad = firstOf(home, ProgramType.AD, null);
    ViewGroup container = row(home, ad).itemView.findViewById(R.id.ads_container);
    TestWaits.until("the native ad", () -> container.getChildCount() == 1);
    NativeAdView adView = (NativeAdView) container.getChildAt(0);
    assertNotNull(adView.getNativeAd());
    // Headline and call to action come from the served ad, and the play view stays hidden for it.
    assertEquals("Ad local/native/home", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
    assertEquals("Open", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
    assertEquals(View.GONE, adView.findViewById(R.id.ad_play).getVisibility());
  }
}
