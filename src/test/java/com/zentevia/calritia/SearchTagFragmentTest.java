package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsDispatcher;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.ProgramDirection;
import com.zentevia.calritia.fragment.itempage.LandscapeItemPageFragment;
import com.zentevia.calritia.fragment.searchtag.SearchTagFragment;
import com.zentevia.calritia.model.ProgramSummaryResource;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.ApiServer;

/** The hashtag page, opened from a hashtag link, on the local server's programs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTagFragmentTest {
  private ApiServer server;
  /**
   * Collects event bundles in the order they are sent; event() searches this list.
   */
  private final RecordingTracker tracker = new RecordingTracker();

  @Before
  public void start() throws Exception {
    // A new server is started for every test and closed in stop.
    server = ApiServer.start();
    // trackers is a static list shared by all tests, so the tracker must be removed again in stop,
    // or it would keep collecting events from later tests.
    AnalyticsDispatcher.trackers.add(tracker);
  }

  @After
  public void stop() {
    // Runs first, so the activities' players, view models and timers stop before the tracker is
    // unhooked and the server goes away.
    StartedActivities.destroyAll();
    AnalyticsDispatcher.trackers.remove(tracker);
    server.close();
  }

  /**
   * Opens the app as a deep link would, and waits until the hashtag page is both on top and
   * resumed, so that its binding and adapter are ready before a caller reads them.
   */
  private SearchTagFragment open(String tag) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://hashtag/" + tag));
    ActivityController<MainActivity> controller = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent));
    MainActivity activity = controller.get();
    TestWaits.until("the hashtag page", () -> ChannelFragmentTest.top(activity) instanceof SearchTagFragment
        && ChannelFragmentTest.top(activity).isResumed());
    return (SearchTagFragment) ChannelFragmentTest.top(activity);
  }

  private static int shown(SearchTagFragment page) {
    List<ProgramSummaryResource> items = page.searchTagVideoListAdapter.getResources();
    // A null list counts as 0, so waits can poll before the first page arrives without throwing.
    return items == null ? 0 : items.size();
  }

  /**
   * Returns the first recorded bundle whose "event" value matches, or null; later events with the
   * same name are never reached, so video_auto_play below means the first autoplay.
   */
  private Bundle event(String name) {
    for (Bundle b : tracker.events) {
      if (name.equals(b.getString("event"))) {
        return b;
      }
    }
    return null;
  }

  /**
   * SwipeRefreshLayout has no public way to start a pull, so the private mListener field is read
   * by reflection. If the library renames that field, getDeclaredField throws
   * NoSuchFieldException.
   */
  private static void pull(SwipeRefreshLayout layout) throws Exception {
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    // Sets the spinner on before onRefresh, as a real pull does, so the later wait for
    // isRefreshing() to turn false really sees the reload end.
    layout.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
  }

  @Test
  public void aHashtagLinkListsTheProgramsOfTheTag() {
    SearchTagFragment page = open("music");
    TestWaits.until("the tag's programs", () -> shown(page) == 5);
    // The server logs each request as "METHOD path?query". The first page asks for offset 0 with a
    // page size of 20.
    assertTrue(server.requests().contains("GET /channel/program/searchByHashtag?hashtag=music&offset=0&limit=20"));
    assertEquals("#music", page.binding.searchTagPageToolbar.getTitle().toString());
    assertEquals("5 videos", page.binding.searchTagPageResultCount.getText().toString());
    assertEquals(View.GONE, page.binding.searchTagPageSkeletonContainer.getRoot().getVisibility());
    assertEquals(View.VISIBLE, page.binding.searchTagPageRecyclerview.getVisibility());
    assertEquals(View.GONE, page.binding.searchTagPageErrorContainer.getRoot().getVisibility());
    assertFalse(page.searchTagVideoListAdapter.isLoading); // one page only: the list's end shows
    Bundle screenView = event("screen_view");
    assertEquals("hashtag_page", screenView.getString("screen_name"));
    assertEquals("music", screenView.getString("item_hashtag"));
  }

  @Test
  public void theListLoadsTheNextPageNearItsEndAndPlaysTheRowAtTheAutoplayLine() {
    SearchTagFragment page = open("daily");
    // The first page is full at 20 rows, while the server reports 25 programs, so the adapter
    // keeps loading.
    TestWaits.until("the first page", () -> shown(page) == 20);
    assertTrue(page.searchTagVideoListAdapter.isLoading);
    // The count text shows the server's total of 25, not the 20 rows shown so far.
    assertEquals("25 videos", page.binding.searchTagPageResultCount.getText().toString());

    // the list comes to rest with the second row under the autoplay line: that row plays, the
    // first one pauses
    RecyclerView list = page.binding.searchTagPageRecyclerview;
    // Taps.drag moves the finger up by 600 px, so the list moves forward by the same amount.
    Taps.drag(list, 600);
    TestWaits.until("the second row's autoplay", () -> event("video_auto_play") != null);
    assertEquals("d002", event("video_auto_play").getString("item_id"));
    assertEquals("daily", event("video_auto_play").getString("item_hashtag"));
    assertEquals("d001", event("video_auto_pause").getString("item_id"));

    // within 10 rows of the end, the next page is asked for and appended (the list's watcher
    // looks at most once a second)
    list.scrollToPosition(12);
    TestWaits.settle(1100);
    list.scrollBy(0, 500);
    TestWaits.until("the second page", () -> shown(page) == 25);
    // The next offset equals the 20 rows already shown, and the limit stays 20. The server answers
    // with the last 5 programs, giving 25 rows.
    assertTrue(server.requests().contains("GET /channel/program/searchByHashtag?hashtag=daily&offset=20&limit=20"));
    // Index 24 is the last of the 25 rows.
    assertEquals("Last Clip", page.searchTagVideoListAdapter.getResources().get(24).getProgram().getTitle());
    // All 25 of the reported 25 are now shown, so loading is expected to stop, as on the
    // single-page list of the first test.
    TestWaits.until("the list's end", () -> !page.searchTagVideoListAdapter.isLoading);
  }

  @Test
  public void aPullReloadsAndAFailedLoadShowsTheErrorViewUntilRetry() throws Exception {
    // Every request to this path answers 500 until clearFailures, so the first load fails and no
    // rows are shown.
    server.failPath("/channel/program/searchByHashtag", 500);
    SearchTagFragment page = open("comedy");
    TestWaits.until("the error view", () -> page.binding.searchTagPageErrorContainer.getRoot().getVisibility() == View.VISIBLE);
    assertEquals(0, shown(page));

    server.clearFailures();
    // The error view's button retries the load, now against a server that answers.
    Taps.tap(page.binding.searchTagPageErrorContainer.apiErrorDescButton);
    TestWaits.until("the tag's programs", () -> shown(page) == 5);
    assertEquals(View.GONE, page.binding.searchTagPageErrorContainer.getRoot().getVisibility());

    // Notes the log size, because the retry has already asked for the same first-page URL. Only
    // requests made after the pull can prove the reload happened.
    int asked = server.requests().size();
    pull(page.binding.searchTagPageLayoutRefresh);
    // Waits for both the reload request and the spinner to stop, so the row count checked next
    // comes from the reloaded page.
    TestWaits.until("the reload", () -> server.requests().subList(asked, server.requests().size())
        .contains("GET /channel/program/searchByHashtag?hashtag=comedy&offset=0&limit=20")
        && !page.binding.searchTagPageLayoutRefresh.isRefreshing());
    TestWaits.until("the tag's programs", () -> shown(page) == 5);
  }

  @Test
  public void anItemPagesHashtagOpensItsHashtagPage() {
    // The program p002 is expected to open the landscape item page, whose hashtag views fill in
    // only after the program has loaded.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/p002"));
    ActivityController<MainActivity> controller = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent));
    MainActivity activity = controller.get();
    TestWaits.until("the landscape item page", () -> ChannelFragmentTest.top(activity) instanceof LandscapeItemPageFragment
        && ((LandscapeItemPageFragment) ChannelFragmentTest.top(activity)).videoHashtags.getChildCount() > 0);
    LandscapeItemPageFragment item = (LandscapeItemPageFragment) ChannelFragmentTest.top(activity);
    Taps.tap(item.binding.itemLandscapeItemPageVideoInfoItems.itemVideoShowMore); // the details' sheet, with the hashtags
    ViewGroup tags = item.videoHashtags;
    // Taps each TextView reading "#mix". If there is none, nothing is tapped and the wait below
    // times out after 10 s.
    for (int i = 0; i < tags.getChildCount(); i++) {
      View tag = tags.getChildAt(i);
      if (tag instanceof TextView && ((TextView) tag).getText().toString().equals("#mix")) {
        Taps.tap(tag);
      }
    }
    TestWaits.until("the hashtag page", () -> ChannelFragmentTest.top(activity) instanceof SearchTagFragment
        && shown((SearchTagFragment) ChannelFragmentTest.top(activity)) == 5);
    SearchTagFragment page = (SearchTagFragment) ChannelFragmentTest.top(activity);
    assertEquals("#mix", page.binding.searchTagPageToolbar.getTitle().toString());
  }

  @Test
  public void aRowOpensItsItemPageAndItsChannelAndTheToolbarGoesBack() {
    SearchTagFragment page = open("music");
    TestWaits.until("the tag's programs", () -> shown(page) == 5);
    NavController nav = NavHostFragment.findNavController(page);
    RecyclerView list = page.binding.searchTagPageRecyclerview;
    // If no row is landscape, landscape stays -1 and get(-1) below throws, which fails the test.
    int landscape = -1;
    for (int i = 0; i < shown(page); i++) {
      if (page.searchTagVideoListAdapter.getResources().get(i).getProgram().getShowDirection() == ProgramDirection.LANDSCAPE) {
        landscape = i;
        break;
      }
    }
    // Copied into an effectively final local, because the lambdas below cannot capture landscape,
    // which the loop reassigns.
    int row = landscape;
    ProgramSummaryResource program = page.searchTagVideoListAdapter.getResources().get(row);
    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(row, 0);
    TestWaits.until("the landscape row", () -> list.findViewHolderForAdapterPosition(row) != null);
    // Waited for so the posters are in place before the row is tapped.
    TestWaits.settle(300); // the rows' posters arrive
    Taps.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_video_title));
    TestWaits.until("the landscape item page", () -> nav.getCurrentDestination().getId() == R.id.landscapeItemPageFragment);
    // The item page gets the program's key as its resourceId argument.
    assertEquals(program.getProgram().getKey(), nav.getCurrentBackStackEntry().getArguments().getString("resourceId"));
    assertNotNull(event("view_item"));
    assertEquals("hashtag_page", event("view_item").getString("screen_name"));

    nav.popBackStack();
    // Waits for the page to resume and show its 5 rows again before the list is scrolled.
    TestWaits.until("the hashtag page again", () -> nav.getCurrentDestination().getId() == R.id.searchTagFragment
        && page.isResumed() && shown(page) == 5);
    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(row, 0);
    TestWaits.until("the landscape row", () -> list.findViewHolderForAdapterPosition(row) != null);
    // The author label of the same row opens the channel page, whose handle argument must be the
    // program's channel handle.
    Taps.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_video_author));
    TestWaits.until("the channel page", () -> nav.getCurrentDestination().getId() == R.id.channelFragment);
    assertEquals(program.getProgram().getChannel().getHandle(), nav.getCurrentBackStackEntry().getArguments().getString("handle"));

    nav.popBackStack();
    TestWaits.until("the hashtag page again", () -> nav.getCurrentDestination().getId() == R.id.searchTagFragment && page.isResumed());
    // The toolbar's first child is tapped as its navigation button. The test expects it to lead
    // home, not back to the channel page that was popped before.
    Taps.tap(page.binding.searchTagPageToolbar.getChildAt(0));
    TestWaits.until("home", () -> nav.getCurrentDestination().getId() == R.id.fragmentHome);
  }
}
