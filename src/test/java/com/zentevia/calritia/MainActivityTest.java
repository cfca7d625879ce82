/*
 * Starts MainActivity under Robolectric against a local stub API server and checks the startup
 * path: a token request, then the client configuration, stored in memory and in the ad
 * preferences, then the nav host with its root fragment, or the API error view when the
 * configuration request fails. It also checks that a browsable program link resolves to
 * MainActivity. Each test clears the static client configuration before the server starts, so one
 * test's loaded configuration never answers for another.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.config.AdConfigProvider;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.fragment.navigation.RootFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubserver.ApiServer;

/** The start: MainActivity, the client configuration from the server, the nav host or the error view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
  private ApiServer server;

  @Before
  public void startServer() throws Exception {
    // Cleared first because clientConfiguration is static and would otherwise keep a value loaded
    // in an earlier test.
    AdConfigProvider.clientConfiguration = null;
    server = ApiServer.start();
  }

  @After
  public void stopServer() {
    StartedActivities.destroyAll();
    server.close();
  }

  @Test
  public void startLoadsTheClientConfigurationAndAddsTheNavHost() throws Exception {
    assertTrue(ApplicationProvider.getApplicationContext() instanceof CalriTiaApplication);
    MainActivity activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class)).get();
    assertNotNull(activity.nativeAdsRepository); // injected through InjectableActivity

    TestWaits.until("the nav host", () -> MainActivity.getRootFragment(activity) != null);
    assertTrue(server.requests().contains("GET /misc/clientConfiguration"));
    // The first recorded request must be the token request, so later API calls run with a token.
    assertTrue("a token was fetched first", server.requests().get(0).startsWith("POST /oauth/token"));

    // stored: in memory, and the ad settings in the ad preferences
    assertNotNull(AdConfigProvider.clientConfiguration);
    assertEquals(Integer.valueOf(2), AdConfigProvider.getBanner().getVideoPageDisplay());
    assertEquals("local/native/home", AdConfigProvider.getAdUnitValue("home_native", null));
    // The ad preferences file is read in private mode (0).
    SharedPreferences adPrefs = activity.getSharedPreferences("pref_ad", 0);
    assertEquals("https://example.org/support", adPrefs.getString("KEY_SUPPORT_CENTER", null));
    // With the in-memory value cleared, the next reads must come from the ad preferences, proving
    // the settings were written there.
    AdConfigProvider.clientConfiguration = null; // now from the preferences
    // The "none" default would be returned if the unit were missing from the preferences.
    assertEquals("local/native/item-page", AdConfigProvider.getAdUnitValue("item_page_native", "none"));
    assertEquals(Integer.valueOf(2), AdConfigProvider.getBanner().getVideoPageDisplay());

    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    assertTrue(host instanceof NavHostFragment);
    // The nav host must also be the primary navigation fragment, so back presses reach it.
    assertEquals(host, activity.getSupportFragmentManager().getPrimaryNavigationFragment());
    assertTrue(MainActivity.getRootFragment(activity) instanceof RootFragment);
    assertEquals(View.GONE, activity.findViewById(R.id.landing_page).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.api_error_view).getVisibility());

    // the ad units of the configuration were preloaded
    TestWaits.until("preloaded ads", () -> activity.nativeAdsRepository.nativeAds.size() == 2);

    Screenshots.write(activity.getWindow().getDecorView().getRootView(), "main_activity.png");
  }

  @Test
  public void aLinkFromAnotherAppResolvesToMainActivity() {
    // BROWSABLE plus MATCH_DEFAULT_ONLY resolves the link as a browser does: only activities whose
    // filter has the DEFAULT category match.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calritia://program/sk01")).addCategory(Intent.CATEGORY_BROWSABLE);
    ResolveInfo found = ApplicationProvider.getApplicationContext().getPackageManager()
        .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
    assertNotNull(found);
    assertEquals(MainActivity.class.getName(), found.activityInfo.name);
  }

  @Test
  public void anApiErrorShowsTheErrorView() {
    // A 503 on the configuration request must stop startup before the nav host is added.
    server.failPath("/misc/clientConfiguration", 503);
    MainActivity activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class)).get();

    TestWaits.until("the error view",
        () -> activity.findViewById(R.id.api_error_view).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.landing_page).getVisibility());
    assertNull(MainActivity.getRootFragment(activity));
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    // The view model's configuration stays null when the request fails.
    assertNull(activity.getViewModel().getClientConfig().getValue());
  }
}
