/*
 * Drives MainActivity under Robolectric against a stub ApiServer, opening program links and
 * checking the portrait item page. The view tree is walked in one fixed order: the root fragment,
 * then the Home tab's current child (the item page), then its vertical tabsPager of rows
 * (PortraitPagerController), then each row's horizontal viewPager of programs
 * (PortraitItemViewHolder). Pages bind asynchronously, so every helper waits with TestWaits before
 * it casts, and playback checks use the clock-driven waits. The tests share the server, whose
 * request log they read, and the "pref_user" preferences, which hold the tutorial flag.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.program.FullscreenAdPageHolder;
import ads.program.PortraitItemViewHolder;
import ads.program.PortraitPagerController;
import app.config.AppServiceLocator;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramType;
import com.zentevia.calritia.fragment.itempage.PortraitItemPageFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import com.zentevia.calritia.model.ProgramItemPageResource;
import injection.ProgramPlayAction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.ApiServer;

/** The portrait item page: a program's page opened from a link, its recommendations and ad pages, clean mode, the tutorial, errors. */
@RunWith(RobolectricTestRunner.class)
public class PortraitItemPageTest {
  /**
   * A new stub server for each test; assertions read its requests() log as "METHOD path" strings.
   */
  private ApiServer server;

  @Before
  public void startServer() throws Exception {
    // The server starts before any activity is built, so the app's first requests reach it.
    server = ApiServer.start();
    // a user who has dismissed the tutorial before (theTutorialShows... starts without)
    tutorialDone().edit().putBoolean("TUTORIAL_USER_STATE", true).commit();
  }

  /**
   * Mode 0 is Context.MODE_PRIVATE; the tutorial test clears this same file to get a first visit.
   */
  private static SharedPreferences tutorialDone() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("pref_user", 0);
  }

  @After
  public void stopServer() {
    // Activities are destroyed before the server closes, so no activity from this test is still
    // running when the server goes away.
    StartedActivities.destroyAll();
    server.close();
  }

  /**
   * Builds the activity through StartedActivities, which destroyAll later tears down, then waits
   * because the root fragment is attached and resumed only after setup returns.
   */
  private static RootFragment start(Intent intent) {
    MainActivity activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent)).get();
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    return MainActivity.getRootFragment(activity);
  }

  /**
   * Tab index 1 is the Home stack, the one RootFragmentTest sees shown when Home is selected. The
   * wait ensures the current child is a resumed PortraitItemPageFragment before the cast.
   */
  private static PortraitItemPageFragment page(RootFragment root) {
    TestWaits.until("the portrait item page", () -> RootFragment.Companion.getCurrentChild(root.getTabFragments()[1])
        instanceof PortraitItemPageFragment && RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]).isResumed());
    return (PortraitItemPageFragment) RootFragment.Companion.getCurrentChild(root.getTabFragments()[1]);
  }

  /**
   * Child 0 of a ViewPager2 is its inner RecyclerView. A holder is null until that position is
   * bound, so the wait checks both the item count and the holder.
   */
  private static PortraitPagerController row(PortraitItemPageFragment page, int position) {
    TestWaits.until("row " + position, () -> page.tabsPager.getAdapter().getItemCount() > position
        && ((RecyclerView) page.tabsPager.getChildAt(0)).findViewHolderForAdapterPosition(position) != null);
    return (PortraitPagerController) ((RecyclerView) page.tabsPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
  }

  /**
   * No count check is needed here: a position past the end has no holder, so the wait simply times
   * out.
   */
  private static PortraitItemViewHolder item(PortraitPagerController row, int position) {
    TestWaits.until("item " + position, () -> ((RecyclerView) row.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position) != null);
    return (PortraitItemViewHolder) ((RecyclerView) row.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
  }

  private static Intent link(String link) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
  }

  @Test
  public void aProgramLinkOpensThePageThatPlaysTheProgramThenItsRecommendationsOnASwipe() {
    // The link names both channel and program; the page opens on program p001 in the Home tab.
    PortraitItemPageFragment page = page(start(link("calritia://channel/citybeats/program/p001")));
    PortraitItemViewHolder first = item(row(page, 0), 0);
    // Row 0, item 0 is the linked program itself.
    assertEquals("p001", first.programResource.getProgram().getKey());
    assertEquals("Night Drive Mix", first.videoTitle.getText().toString());
    assertEquals("City Beats", first.authorName.getText().toString());
    // the stream of the program's media info plays
    assertEquals("v001", first.programResource.getMediaInfo().videoId);
    // Waits until a player exists, plays, and is not in an ad. The content stream is checked only
    // after any preroll ad ends.
    TestWaits.untilWithClock("the program playing", () -> first.mediaPlayer != null && first.mediaPlayer.getPlayer() != null
        && first.mediaPlayer.getPlayer().isPlaying() && !first.mediaPlayer.getPlayer().isPlayingAd());
    assertTrue(server.requests().contains("GET /media/v001.mpd"));
    // below it: random walks from the program, each with its recommendations beside it
    assertTrue(page.tabsPager.getAdapter().getItemCount() > 1);
    // startsWith is used because more query parameters follow offset=0.
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /channel/program/randomProgramsInfo/p001?offset=0")));

    PortraitPagerController row = row(page, 0);
    // Item 0 is the program, so a count above 1 means at least one recommendation has arrived.
    TestWaits.until("the recommendations", () -> row.viewPager.getAdapter().getItemCount() > 1);
    row.viewPager.setCurrentItem(1, true); // a swipe
    PortraitItemViewHolder next = item(row, 1);
    ProgramItemPageResource recommendation = next.programResource;
    // The first recommendation comes from the same channel, citybeats.
    assertEquals("citybeats", recommendation.getProgram().getChannel().getHandle()); // the same channel's first
    TestWaits.untilWithClock("the recommendation playing", () -> next.mediaPlayer != null && next.mediaPlayer.getPlayer() != null
        && next.mediaPlayer.getPlayer().isPlaying() && !next.mediaPlayer.getPlayer().isPlayingAd());
    assertTrue(server.requests().contains("GET /media/" + recommendation.getMediaInfo().videoId + ".mpd"));
    // first still refers to the holder of item 0, which now sits off screen.
    assertFalse("the program the swipe left pauses", first.mediaPlayer.getPlayer().isPlaying());

    // a swipe up goes on to the next program; the programs above it leave the list
    String nextKey = ((ProgramItemPageResource) page.getViewModel().getCurrentPage().getThird().get(1)).getProgram().getKey();
    page.tabsPager.setCurrentItem(1, true);
    // After the swipe the rows above are dropped. The next program then becomes index 0 and the
    // pager returns to position 0, so both conditions must hold.
    TestWaits.untilWithClock("the next program first", () -> page.getViewModel().getCurrentPage().getThird().get(0).getProgram().getKey().equals(nextKey)
        && page.tabsPager.getCurrentItem() == 0);
    PortraitItemViewHolder shown = item(row(page, 0), 0);
    assertEquals(nextKey, shown.programResource.getProgram().getKey());
    TestWaits.untilWithClock("the next program playing", () -> shown.mediaPlayer != null && shown.mediaPlayer.getPlayer() != null
        && shown.mediaPlayer.getPlayer().isPlaying());
  }

  @Test
  public void everyProgramSwipedToPlaysThereAndBack() {
    // Program p003 with more than six recommendations, so positions up to 6 exist.
    PortraitPagerController row = row(page(start(link("calritia://channel/citybeats/program/p003"))), 0);
    TestWaits.until("the recommendations", () -> row.viewPager.getAdapter().getItemCount() > 6);
    // Goes forward one step at a time to 6, then jumps back to 3 and 1, covering moves of more
    // than one page.
    for (int i : new int[] {1, 2, 3, 4, 5, 6, 3, 1}) {
      row.viewPager.setCurrentItem(i, true);
      PortraitItemViewHolder shown = item(row, i);
      // Checking getCurrentItem() == i keeps a holder from the previous stop that still plays from
      // passing the check.
      TestWaits.untilWithClock("program " + i + " playing", () -> row.viewPager.getCurrentItem() == i
          && shown.mediaPlayer != null && shown.mediaPlayer.getPlayer() != null && shown.mediaPlayer.getPlayer().isPlaying());
    }
  }

  @Test
  public void everyRowOfARunOfSwipesUpShowsAndPlaysItsOwnProgram() {
    // Twelve drags in a row, each expected to land on a new first row.
    PortraitItemPageFragment page = page(start(link("calritia://channel/dailyclips/program/d004")));
    for (int swipe = 0; swipe < 12; swipe++) {
      TestWaits.until("the next row", () -> page.tabsPager.getAdapter().getItemCount() > 1);
      // The key is read before the drag, since the list shifts afterwards.
      Program program = page.getViewModel().getCurrentPage().getThird().get(1).getProgram();
      String next = program.getKey();
      // A real drag over two thirds of the pager's height, not setCurrentItem, so the touch path
      // is exercised.
      Taps.drag(page.tabsPager, page.tabsPager.getHeight() * 2 / 3); // a finger's swipe up
      TestWaits.untilWithClock("row " + next + " first", () -> page.tabsPager.getCurrentItem() == 0
          && page.getViewModel().getCurrentPage().getThird().get(0).getProgram().getKey().equals(next));
      // A row of type AD is a full-screen ad page with no program holders, so the per-row checks
      // are skipped.
      if (program.getType() == ProgramType.AD) {
        continue; // a full-screen ad between the rows
      }
      PortraitPagerController row = row(page, 0);
      RecyclerView programs = (RecyclerView) row.viewPager.getChildAt(0);
      // Waits until the inner RecyclerView has no pending updates or layout. Before that, the
      // visible-position check below could read a stale layout.
      TestWaits.untilWithClock("row " + next + " laid out", () -> !programs.hasPendingAdapterUpdates() && !programs.isLayoutRequested());
      assertEquals(0, row.viewPager.getCurrentItem());
      // The row must show its first program completely, not some other horizontal position.
      assertEquals("row " + next + " shows its program", 0,
          ((LinearLayoutManager) programs.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
      PortraitItemViewHolder shown = item(row, 0);
      assertEquals(next, shown.programResource.getProgram().getKey());
      // The player's playRequest must carry this row's videoId, so a player still holding another
      // row's stream does not pass.
      TestWaits.untilWithClock(next + " playing", () -> shown.mediaPlayer != null && shown.mediaPlayer.getPlayer() != null
          && shown.mediaPlayer.getPlayer().isPlaying()
          && shown.programResource.getMediaInfo().videoId.equals(shown.mediaPlayer.playRequest.mediaInfo.videoId));
    }
  }

  @Test
  public void thePlayersOutsideLinkOpensOverTheProgramsLastFifthAndATapFollowsIt() {
    // The link opens and closes by width: a text width of 0 means closed.
    PortraitItemPageFragment page = page(start(link("calritia://channel/citybeats/program/p003")));
    PortraitItemViewHolder item = item(row(page, 0), 0);
    View link = item.binding.playerControl.containerWatchMore;
    TextView text = item.binding.playerControl.textWatchMore;
    assertEquals(View.VISIBLE, link.getVisibility());
    assertEquals("Visit citybeats", text.getText().toString());
    // Waits for five seconds of playback, so the closed state below is checked while the program
    // is running.
    TestWaits.untilWithClock("some playing", () -> item.mediaPlayer != null && item.mediaPlayer.getPlayer() != null
        && item.mediaPlayer.getPlayer().getCurrentPositionSecond() >= 5);
    assertEquals("closed at first", 0, text.getWidth());
    TestWaits.untilWithClock("the link open", () -> text.getWidth() > 0);
    // Integer arithmetic: 41 * 4 = 164, and 164 / 5 = 32. So the link opened no earlier than
    // second 32.
    assertTrue(item.mediaPlayer.getPlayer().getCurrentPositionSecond() >= 41 * 4 / 5);

    Taps.tap(text);
    // Robolectric records the intent the tap started instead of launching it.
    Intent opened = Shadows.shadowOf(page.requireActivity()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.org/citybeats", opened.getDataString());

    // the program loops: its round ends with the link's range, so the next round starts with it closed
    item.mediaPlayer.mediaUIController.seekTo(39);
    // A position under 3 seconds after the seek means the loop began a new round.
    TestWaits.untilWithClock("the next round", () -> item.mediaPlayer.getPlayer().getCurrentPositionSecond() < 3);
    TestWaits.untilWithClock("a second of it", () -> item.mediaPlayer.getPlayer().getCurrentPositionSecond() >= 1);
    // One second into the new round the link is closed again, even though the round before ended
    // with it open.
    assertEquals("closed again", 0, text.getWidth());
    // a tap at the link's icon opens it, another closes it (nothing lies over the icon)
    Taps.tap(item.binding.playerControl.iconWatchMore);
    TestWaits.untilWithClock("the link open", () -> text.getWidth() > 0);
    Taps.tap(item.binding.playerControl.iconWatchMore);
    TestWaits.untilWithClock("the link closed", () -> text.getWidth() == 0);
    // Tapping the icon opens no page, so the item page stays resumed.
    assertTrue(page.isResumed());
  }

  @Test
  public void theAvatarAndTheChannelNameOpenTheChannelPage() {
    RootFragment root = start(link("calritia://channel/citybeats/program/p003"));
    // The first pass taps the avatar, the second the channel name.
    for (int tap = 0; tap < 2; tap++) {
      PortraitItemViewHolder item = item(row(page(root), 0), 0); // the page's view is new after each return
      Taps.tap(tap == 0 ? item.authorAvatar : item.authorName);
      TestWaits.until("the channel page", () -> RootFragment.Companion.getNavController(root).getCurrentDestination().getId() == R.id.channelFragment);
      // The channel page receives the channel's handle under "handle".
      assertEquals("citybeats", RootFragment.Companion.getNavController(root).getCurrentBackStackEntry().getArguments().getString("handle"));
      // Popping back to the item page before the next pass rebuilds its view, so the next holder
      // is looked up fresh.
      RootFragment.Companion.getNavController(root).popBackStack();
      TestWaits.until("the item page", () -> RootFragment.Companion.getNavController(root).getCurrentDestination().getId() == R.id.portraitItemPageFragment);
    }
  }

  @Test
  public void cleanModeHidesTheDetailsButNotItsOwnButton() {
    PortraitItemViewHolder item = item(row(page(start(link("calritia://channel/citybeats/program/p001"))), 0), 0);
    // isCleanModeOn is static, so the mode is read through the class rather than this holder.
    Taps.tap(item.cleanMode);
    assertTrue(PortraitItemViewHolder.isCleanModeOn());
    assertEquals(View.GONE, item.binding.infoOverlay.getVisibility());
    assertTrue("the clean-mode button stays on the page", item.cleanMode.isShown());
    // The second tap turns clean mode off and shows the details overlay again.
    Taps.tap(item.cleanMode);
    assertFalse(PortraitItemViewHolder.isCleanModeOn());
    assertEquals(View.VISIBLE, item.binding.infoOverlay.getVisibility());
  }

  @Test
  public void theRecommendationsCarryAFullScreenAdPageAfterEverySixPrograms() {
    PortraitPagerController row = row(page(start(link("calritia://channel/citybeats/program/p001"))), 0);
    TestWaits.until("the recommendations", () -> row.viewPager.getAdapter().getItemCount() > 7);
    // Jumping without animation binds position 7 directly.
    row.viewPager.setCurrentItem(7, false); // the program, six recommendations, the ad
    RecyclerView pages = (RecyclerView) row.viewPager.getChildAt(0);
    // One child in frameContainer means the ad view has been placed into the page.
    TestWaits.untilWithClock("the ad page's ad", () -> pages.findViewHolderForAdapterPosition(7) instanceof FullscreenAdPageHolder
        && ((FullscreenAdPageHolder) pages.findViewHolderForAdapterPosition(7)).binding.frameContainer.getChildCount() == 1);
    TextView headline = pages.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.ad_headline);
    // The headline text comes from the stub server's ad.
    assertEquals("Ad local/native/item-page", headline.getText().toString());
  }

  @Test
  public void theTutorialShowsOnTheFirstVisitUntilItIsDismissedForGood() {
    // Clearing the file removes the tutorial flag, so this visit counts as the first.
    tutorialDone().edit().clear().commit();
    RootFragment root = start(link("calritia://channel/citybeats/program/p003"));
    PortraitItemPageFragment page = page(root);
    assertEquals(View.VISIBLE, page.tutorialLayout.getVisibility());
    // The tutorial has three pages, so two taps reach the last one.
    assertEquals(3, page.tutorialPager.getAdapter().getItemCount());
    // back in another tab leaves it, in Home
    View bar = root.requireActivity().findViewById(R.id.bottom_navigation);
    Taps.tap(bar.findViewById(R.id.fragmentProfile));
    // Selecting Profile hides tab index 1, the Home stack that holds the page.
    TestWaits.until("the profile tab", () -> root.getTabFragments()[1].isHidden());
    // Back in the Profile tab, followed by a return to Home, must not dismiss the tutorial.
    root.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    Taps.tap(bar.findViewById(R.id.fragmentHome));
    TestWaits.until("the home tab", () -> page.isResumed());
    assertEquals(View.VISIBLE, page.tutorialLayout.getVisibility());
    // a tap moves the tutorial on; the OK button shows on its last page
    for (int i = 0; i < 2; i++) {
      // current is read anew on each pass: 0, then 1, ending on page 2, the last.
      int current = page.tutorialPager.getCurrentItem();
      RecyclerView pages = (RecyclerView) page.tutorialPager.getChildAt(0);
      TestWaits.untilWithClock("tutorial page " + current, () -> pages.findViewHolderForAdapterPosition(current) != null);
      Taps.tap(pages.findViewHolderForAdapterPosition(current).itemView);
      TestWaits.untilWithClock("tutorial page " + (current + 1), () -> page.tutorialPager.getCurrentItem() == current + 1);
    }
    assertEquals(View.VISIBLE, page.tutorialOk.getVisibility());
    ((CheckBox) page.tutorialPager.findViewById(R.id.checkbox_tutorial_3)).setChecked(true);
    Taps.tap(page.tutorialOk);
    assertEquals(View.GONE, page.tutorialLayout.getVisibility());
    assertTrue(AppServiceLocator.getUserTokenStore().getUserPreferences().getBoolean("TUTORIAL_USER_STATE", false));

    // A fresh activity on another program reads the stored flag and shows no tutorial.
    PortraitItemPageFragment again = page(start(link("calritia://channel/citybeats/program/p005")));
    assertEquals(View.GONE, again.tutorialLayout.getVisibility());
  }

  @Test
  public void aProgramThatFailsToLoadShowsTheErrorViewUntilARetryLoadsIt() {
    // ACTION_MAIN opens the Home tab without a link; the item page is then reached by navigation.
    RootFragment root = start(new Intent(Intent.ACTION_MAIN));
    // The failure is set before navigating, so the first programInfo request for p007 returns 500.
    server.failPath("/channel/program/programInfo/p007", 500);
    RootFragment.Companion.getNavController(root).navigate(new ProgramPlayAction("p007", 0));
    PortraitItemPageFragment page = page(root);
    View error = page.requireView().findViewById(R.id.page_error_container);
    TestWaits.until("the error view", () -> error.getVisibility() == View.VISIBLE);
    // The skeleton placeholder is hidden once the error view shows.
    assertEquals(View.GONE, page.skeletonLayout.getVisibility());

    // Failures are cleared before the retry; otherwise the retried request would fail again.
    server.clearFailures();
    Taps.tap(error.findViewById(R.id.api_error_desc_button));
    // The error view hides at the tap itself and stays hidden once the program has loaded.
    assertEquals(View.GONE, error.getVisibility());
    assertEquals("p007", item(row(page, 0), 0).programResource.getProgram().getKey());
    assertEquals(View.GONE, error.getVisibility());
  }
}
