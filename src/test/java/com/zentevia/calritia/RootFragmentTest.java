/*
 * Starts MainActivity against a stub ApiServer, with a view intent or without one, and checks how
 * RootFragment routes tabs, deep links, new intents, back presses and recreation. Tab fragments
 * come in the order subscriptions, home, profile, as the selection tests show.
 * getNavController(root) gives the selected tab's controller, so destination() follows tab
 * switches. Where no condition marks the end of a navigation, TestWaits.settle gives it a fixed
 * time instead.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.channel.ChannelTab;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.channel.ChannelFragment;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import injection.ChannelPageAction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.ApiServer;

/** The root screen: the three tab stacks and the deep links, through MainActivity and RootFragment. */
@RunWith(RobolectricTestRunner.class)
public class RootFragmentTest {
  /**
   * A new stub server per test; its request log shows which lookups routing made.
   */
  private ApiServer server;

  @Before
  public void startServer() throws Exception {
    server = ApiServer.start();
  }

  @After
  public void stopServer() {
    // Every activity a test built, including the several in deepLinksOpenTheirPages, is destroyed
    // before the server closes.
    StartedActivities.destroyAll();
    server.close();
  }

  /**
   * The root fragment is attached and resumed after setup, so the wait precedes returning it.
   */
  private static RootFragment start(ActivityController<MainActivity> controller) {
    MainActivity activity = StartedActivities.setUp(controller).get();
    TestWaits.until("the root screen", () -> MainActivity.getRootFragment(activity) != null
        && MainActivity.getRootFragment(activity).isResumed());
    return MainActivity.getRootFragment(activity);
  }

  /**
   * Reads the selected tab's controller: after switching to Profile it reports fragmentProfile.
   */
  private static NavDestination destination(RootFragment root) {
    return RootFragment.Companion.getNavController(root).getCurrentDestination();
  }

  private static BottomNavigationView bottomNav(RootFragment root) {
    return root.requireView().findViewById(R.id.bottom_navigation);
  }

  @Test
  public void selectingATabShowsItsStackAndHidesTheOthers() {
    RootFragment root = start(Robolectric.buildActivity(MainActivity.class));
    // Index 0 is Subscriptions, 1 Home, 2 Profile.
    Fragment[] tabs = root.getTabFragments();
    assertEquals(R.id.fragmentHome, bottomNav(root).getSelectedItemId());
    assertFalse(tabs[1].isHidden());
    assertTrue(tabs[0].isHidden() && tabs[2].isHidden());
    assertEquals(R.id.fragmentHome, destination(root).getId());

    bottomNav(root).setSelectedItemId(R.id.fragmentProfile);
    TestWaits.until("the profile tab", () -> !tabs[2].isHidden());
    assertTrue(tabs[0].isHidden() && tabs[1].isHidden());
    assertEquals(R.id.fragmentProfile, destination(root).getId());

    bottomNav(root).setSelectedItemId(R.id.fragmentSubscription);
    TestWaits.until("the subscriptions tab", () -> !tabs[0].isHidden());
    assertEquals(R.id.fragmentSubscription, destination(root).getId());
  }

  @Test
  public void reselectingTheCurrentTabPopsItsStackToTheStart() {
    RootFragment root = start(Robolectric.buildActivity(MainActivity.class));
    NavController home = RootFragment.Companion.getNavController(root);
    // Pushes the channel page onto the Home stack.
    home.navigate(new ChannelPageAction("citybeats", "City Beats"));
    TestWaits.settle(100);
    assertEquals(R.id.channelFragment, home.getCurrentDestination().getId());

    // Selecting the tab that is already selected pops the stack instead of switching tabs.
    bottomNav(root).setSelectedItemId(R.id.fragmentHome);
    TestWaits.settle(100);
    assertEquals(R.id.fragmentHome, home.getCurrentDestination().getId());
    assertEquals(1, home.getCurrentBackStack().getValue().size() - 1); // the graph and its start only
  }

  /**
   * Each call builds a separate activity on its own link.
   */
  private RootFragment startWith(String link) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    return start(Robolectric.buildActivity(MainActivity.class, intent));
  }

  @Test
  public void deepLinksOpenTheirPages() {
    RootFragment root = startWith("calritia://hashtag/music");
    // The tag from the link arrives under "hashTag".
    TestWaits.until("the hashtag page", () -> destination(root).getId() == R.id.searchTagFragment);
    assertEquals("music", RootFragment.Companion.getNavController(root)
        .getCurrentBackStackEntry().getArguments().getString("hashTag"));

    // a portrait program opens the play page, a landscape one the detail page
    RootFragment portrait = startWith("calritia://channel/citybeats/program/p001");
    TestWaits.until("the portrait item page", () -> destination(portrait).getId() == R.id.portraitItemPageFragment);
    assertEquals("p001", RootFragment.Companion.getNavController(portrait)
        .getCurrentBackStackEntry().getArguments().getString("resourceId"));
    // A link without a channel is resolved with a programInfo lookup before the page is chosen.
    RootFragment landscape = startWith("calritia://program/p002");
    TestWaits.until("the landscape item page", () -> destination(landscape).getId() == R.id.landscapeItemPageFragment);
    assertTrue(server.requests().contains("GET /channel/program/programInfo/p002"));

    RootFragment channel = startWith("calritia://channel/laughlab");
    TestWaits.until("the channel page", () -> destination(channel).getId() == R.id.channelFragment);
    assertEquals("Laugh Lab", RootFragment.Companion.getNavController(channel)
        .getCurrentBackStackEntry().getArguments().getString("title"));
  }

  @Test
  public void theHomeLinkAndNewIntentsRouteInTheRunningApp() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    RootFragment root = start(controller);
    bottomNav(root).setSelectedItemId(R.id.fragmentProfile);
    TestWaits.settle(100);

    // newIntent delivers the link to the running activity while Profile is selected.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://channel/trailtales")));
    TestWaits.until("the channel page", () -> destination(root).getId() == R.id.channelFragment);
    // A link to no known route changes nothing: the channel page stays on top.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://nowhere")));
    TestWaits.settle(100);
    assertEquals("a link to no page changes nothing", R.id.channelFragment, destination(root).getId());

    // The home link switches the selection back to the Home tab as well as its destination.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://home")));
    TestWaits.until("the home tab", () -> destination(root).getId() == R.id.fragmentHome);
    assertFalse(root.getTabFragments()[1].isHidden());
    assertEquals(R.id.fragmentHome, bottomNav(root).getSelectedItemId());
  }

  @Test
  public void backPopsTheCurrentTabsStackAndTheBarComesBack() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    RootFragment root = start(controller);
    NavController home = RootFragment.Companion.getNavController(root);
    // The Home tab keeps the channel page while it is hidden.
    home.navigate(new ChannelPageAction("citybeats", "City Beats")); // left open in the hidden home tab
    TestWaits.settle(100);
    bottomNav(root).setSelectedItemId(R.id.fragmentProfile);
    TestWaits.settle(100);
    // The hashtag page opens in the selected Profile tab and hides the bottom bar.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://hashtag/music")));
    TestWaits.until("the hashtag page", () -> destination(root).getId() == R.id.searchTagFragment);
    TestWaits.settle(100);
    assertEquals(View.GONE, bottomNav(root).getVisibility());

    // Back pops only the Profile stack. The activity does not finish, and the Home stack keeps its
    // channel page.
    controller.get().getOnBackPressedDispatcher().onBackPressed();
    TestWaits.until("the profile tab again", () -> destination(root).getId() == R.id.fragmentProfile);
    assertFalse(controller.get().isFinishing());
    TestWaits.until("the bottom navigation", () -> bottomNav(root).getVisibility() == View.VISIBLE);
    assertEquals(R.id.channelFragment, home.getCurrentDestination().getId());
  }

  @Test
  public void recreationAfterALinkKeepsTheStackAndTheChannelPage() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://channel/citybeats")));
    RootFragment root = start(controller);
    TestWaits.until("the channel page", () -> destination(root).getId() == R.id.channelFragment);
    TestWaits.settle(200);

    controller.recreate(); // as a rotation or an app-language change does
    // Recreation makes a new activity, so the root fragment is looked up again.
    RootFragment again = MainActivity.getRootFragment(controller.get());
    // The client configuration is requested once per activity creation, giving 2 in total.
    TestWaits.until("the configuration loaded again", () -> server.requests().stream()
        .filter("GET /misc/clientConfiguration"::equals).count() == 2);
    // The channel page is rebuilt from the restored stack and shows 4 landscape videos.
    TestWaits.until("the channel's videos", () -> ChannelFragmentTest.top(controller.get()) instanceof ChannelFragment
        && ChannelFragmentTest.shown((ChannelFragment) ChannelFragmentTest.top(controller.get()), ChannelTab.LANDSCAPE) == 4);
    TestWaits.settle(300);
    // Three entries: the graph, its start destination and the channel page.
    assertEquals(3, RootFragment.Companion.getNavController(again).getCurrentBackStack().getValue().size());
  }

  @Test
  public void anUnknownProgramKeyLeavesTheScreenAsItIs() {
    RootFragment root = startWith("calritia://program/no-such-program");
    // Waits for the lookup of the unknown key, then gives any navigation time to happen. Home
    // stays current and the root view is still there.
    TestWaits.until("the program lookup",
        () -> server.requests().contains("GET /channel/program/programInfo/no-such-program"));
    TestWaits.settle(300);
    assertEquals(R.id.fragmentHome, destination(root).getId());
    assertNotNull(root.getView());
  }
}
