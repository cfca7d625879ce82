/*
 * Drives the engineer screen under Robolectric against two local servers, one reached by default
 * and one for UAT, and checks the choices it keeps in the "pref_engineer" preferences. Each test
 * builds its activities through StartedActivities, and the @After step destroys them before either
 * server closes. The environment test first stores a session from the default server, then
 * switches to UAT, follows the restart intent into MainActivity and checks that only the UAT
 * server saw that start. The reset test runs the other way, and the autoplay test only reopens the
 * screen.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.config.UserTokenStore;
import com.google.gson.Gson;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.AccessToken;
import com.zentevia.calritia.engineer.EngineerModeActivity;
import environment.Environment;
import java.io.IOException;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import stubserver.ApiServer;

/** The engineer screen: the backend environment and the home autoplay-line switch, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class EngineerModeActivityTest {
  private ApiServer prod;
  private ApiServer uat;

  @Before
  public void startServers() throws Exception {
    prod = ApiServer.start();
    // A second server, separate from prod, so every check can tell which backend a start reached
    // by whose request log grew.
    uat = ApiServer.start("app.uat.api.baseUrl");
  }

  @After
  public void stop() {
    // Activities are destroyed before the servers close, the reverse of the start-up order.
    StartedActivities.destroyAll();
    prod.close();
    uat.close();
  }

  /** Starts MainActivity as the restart does and waits for its client configuration. */
  private static void startMain(Intent intent, ApiServer expected, ApiServer other) {
    // The other server's count is taken before the start, so requests it logged earlier, such as
    // the login in storeSessionOf, don't count against this start.
    int before = other.requests().size();
    MainActivity main = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class, intent)).get();
    // Waiting for the root fragment gives the start-up calls time to reach a server before the
    // request logs are read.
    TestWaits.until("the nav host", () -> MainActivity.getRootFragment(main) != null);
    assertTrue(expected.requests().contains("GET /misc/clientConfiguration"));
    assertEquals("nothing from this start", before, other.requests().size());
  }

  /** A session that the server issued, as an earlier run of the app keeps it in pref_user. */
  private static void storeSessionOf(ApiServer server, Context context) throws IOException {
    // A client-credentials grant against the given server's token endpoint, with BuildConfig's
    // client id and secret as basic auth.
    Request login = new Request.Builder().url(server.baseUrl() + "oauth/token")
        .header("Authorization", Credentials.basic(BuildConfig.AUTH_CLIENT_ID, BuildConfig.AUTH_CLIENT_SECRET))
        .post(new FormBody.Builder().add("grant_type", "client_credentials").build()).build();
    // try-with-resources closes the response once its body has been read, parsed as an AccessToken
    // and saved through UserTokenStore.
    try (Response answer = new OkHttpClient().newCall(login).execute()) {
      new UserTokenStore(context).saveAccessToken(new Gson().fromJson(answer.body().string(), AccessToken.class));
    }
  }

  @Test
  public void switchingTheEnvironmentKeepsItAndRestartsTheAppThere() throws IOException {
    EngineerModeActivity activity = StartedActivities.setUp(Robolectric.buildActivity(EngineerModeActivity.class)).get();
    storeSessionOf(prod, activity); // the app has run on PROD: UAT takes none of its tokens
    SharedPreferences prefs = activity.getSharedPreferences("pref_engineer", 0);
    TextView information = activity.findViewById(R.id.information);
    assertTrue(information.getText().toString().contains("BackEnd Env:  PROD"));

    // Spinner positions follow Environment's ordinal order; idling the main looper lets a posted
    // selection callback run before jumpEnv is tapped.
    activity.binding.mySpinner.setSelection(Environment.UAT.ordinal());
    ShadowLooper.idleMainLooper();
    Taps.tap(activity.binding.jumpEnv);
    assertEquals("UAT", prefs.getString("KEY_BACKENV", null));

    // Advances the main looper by two seconds, so a restart posted with a delay up to that long
    // has run before the next started activity is read.
    ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
    Intent restart = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    // CLEAR_TASK must be set so the restart replaces the running task instead of stacking
    // MainActivity over the engineer screen.
    assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

    // A fresh screen reads the stored choice back: both the information text and the spinner
    // position show UAT.
    EngineerModeActivity again = StartedActivities.setUp(Robolectric.buildActivity(EngineerModeActivity.class)).get();
    assertTrue(((TextView) again.findViewById(R.id.information)).getText().toString().contains("BackEnd Env:  UAT"));
    assertEquals(Environment.UAT.ordinal(), again.binding.mySpinner.getSelectedItemPosition());
    startMain(restart, uat, prod);
    // Index 0 is the earliest request the UAT server logged, so the app's first call at UAT was a
    // new token login.
    assertTrue("logged in at UAT", uat.requests().get(0).startsWith("POST /oauth/token"));
  }

  @Test
  public void resetRemovesTheChoiceAndTheNextStartIsOnProd() {
    EngineerModeActivity activity = StartedActivities.setUp(Robolectric.buildActivity(EngineerModeActivity.class)).get();
    SharedPreferences prefs = activity.getSharedPreferences("pref_engineer", 0);
    // commit() writes at once, so the stored UAT choice is there before resetEnv is tapped.
    prefs.edit().putString("KEY_BACKENV", "UAT").commit();

    Taps.tap(activity.binding.resetEnv);
    ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
    // The key is removed rather than set to PROD; with no key the next start goes to the default
    // server, which startMain checks by expecting prod and nothing on uat.
    assertFalse(prefs.contains("KEY_BACKENV"));
    startMain(Shadows.shadowOf(activity.getApplication()).getNextStartedActivity(), prod, uat);
  }

  @Test
  public void theAutoplayLineSwitchIsKept() {
    EngineerModeActivity activity = StartedActivities.setUp(Robolectric.buildActivity(EngineerModeActivity.class)).get();
    assertFalse(activity.binding.homeAutoplayLine.isChecked());
    activity.binding.homeAutoplayLine.setChecked(true);
    // Read right after setChecked with no looper idling, so the switch writes its preference as it
    // changes.
    assertTrue(activity.getSharedPreferences("pref_engineer", 0).getBoolean("KEY_HOME_AUTOPLAY_LINE", false));
    // A second screen shows the stored value as its starting state.
    EngineerModeActivity again = StartedActivities.setUp(Robolectric.buildActivity(EngineerModeActivity.class)).get();
    assertTrue(again.binding.homeAutoplayLine.isChecked());
  }
}
