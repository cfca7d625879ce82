/*
 * Calls the app's repositories directly against a local ApiServer, using the RepositoryApi that a
 * started MainActivity builds. The tests check paging, searches, lookups, token handling and media
 * info fetches. start() waits for the client configuration, so the activity's repository is wired
 * and holds a token before any test calls it. stop() destroys the activity and closes the server.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import api.ApiResult;
import com.google.gson.Gson;
import auth.LoginStatus;
import auth.TokenStatusManager;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.LabelType;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.api.model.ProgramDirection;
import com.zentevia.calritia.api.model.ProgramSummary;
import com.zentevia.calritia.api.model.ProgramSummaryResult;
import com.zentevia.vcms.model3.CPMediaInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import network.SessionStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import repository.MediaRepository;
import repository.RepositoryApi;
import stubserver.ApiServer;

/** The repositories against the local server, as the started app wires them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private ApiServer server;
  private MainActivity activity;
  private RepositoryApi api;

  @Before
  public void start() throws Exception {
    server = ApiServer.start();
    activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class)).get();
    TestWaits.until("the client configuration", () -> activity.getViewModel().getClientConfig().getValue() != null);
    api = activity.getViewModel().getRepository().getApi();
  }

  @After
  public void stop() {
    StartedActivities.destroyAll();
    server.close();
  }

  @Test
  public void homeProgramsPageThroughTheCategoryInTheSeedsOrder() {
    // 42 is the shuffle seed: the same seed must give the same order, which is checked further
    // down.
    ApiResult<ProgramSummaryResult> first = activity.navigator.searchProgramSummaries("trending", 0, 42);
    ProgramSummaryResult page1 = first.getData();
    assertTrue(first.getSuccess());
    // 24 programs with an ad slot after every 6th put slots after programs 6, 12, 18 and 24. That
    // makes 28 records, split into pages of 20 and 8.
    assertEquals(28, page1.getTotalCount()); // 24 programs and an ad slot after every 6th
    assertEquals(20, page1.getRecords().size());
    assertTrue(page1.isFirst());
    assertFalse(page1.isLast());

    ProgramSummaryResult page2 = api.search("trending", 20, 42).getData();
    assertEquals(8, page2.getRecords().size());
    assertFalse(page2.isFirst());
    assertTrue(page2.isLast());
    List<String> keys = new ArrayList<>();
    for (ProgramSummary s : page1.getRecords()) keys.add(s.getKey() + s.getType());
    for (ProgramSummary s : page2.getRecords()) keys.add(s.getKey() + s.getType());
    // Each entry joins key and type, and every ad slot gives the same string. So the 28 records
    // make 25 distinct entries: 24 programs plus one for the slots.
    assertEquals(24, new HashSet<>(keys).size() - 1); // every program once, plus the ad slot
    ProgramSummary again = api.search("trending", 0, 42).getData().getRecords().get(0);
    assertEquals("the same seed gives the same order", keys.get(0), again.getKey() + again.getType());
    // Record 6, the seventh, is the first ad slot, coming after the first six programs.
    assertEquals("home_native", page1.getRecords().get(6).getAdUnitKey());
  }

  @Test
  public void searchesAndLookups() {
    ProgramSummaryResult none = api.search(0, "no-such-tag").getData();
    assertEquals(0, none.getTotalCount());
    assertTrue(none.getRecords().isEmpty() && none.isLast());
    ProgramSummaryResult music = api.search(0, "music").getData();
    assertTrue(music.getTotalCount() > 0);
    // A tag search and the HASH_TAG label lookup for the same tag report the same total.
    assertEquals(music.getTotalCount(),
        api.getLabelResource(LabelType.HASH_TAG, "music", 0).getData().getTotalCount());

    // A channel's portrait programs are all portrait and all from that channel, and their total
    // matches the channel's getVideoPortrait count.
    ProgramSummaryResult portrait = api.getChannelPrograms("citybeats", ProgramDirection.PORTRAIT, 0, 21).getData();
    for (ProgramSummary s : portrait.getRecords()) {
      assertEquals(ProgramDirection.PORTRAIT, s.getShowDirection());
      assertEquals("citybeats", s.getChannel().getHandle());
    }
    assertEquals(portrait.getTotalCount(), api.getChannel("citybeats").getData().getVideoPortrait());

    Program program = api.getMainProgram("p003").getData();
    assertEquals(ProgramDirection.PORTRAIT, program.getShowDirection());
    // Recommendations for p003 start with a program from the same channel and leave p003 out;
    // random walks return 20 records here.
    List<Program> recommended = api.getRecommends("p003", 0, 7).getData().getRecords();
    assertEquals("citybeats", recommended.get(0).getChannel().getHandle());
    assertFalse(recommended.contains(program));
    assertEquals(20, api.getRandomWalks("p003", 0, 7).getData().getRecords().size());

    // An unknown program id fails with no data and a 404 in both the response code and the error
    // code.
    ApiResult<Program> missing = api.getMainProgram("nope");
    assertFalse(missing.getSuccess());
    assertNull(missing.getData());
    assertEquals(Integer.valueOf(404), missing.getError().getResponseCode());
    assertEquals("404", missing.getError().getCode());
  }

  @Test
  public void tokensLogInThenRefreshAtTwoThirdsOfTheirLife() {
    SharedPreferences user = activity.getSharedPreferences("pref_user", 0);
    String first = user.getString("ACCESS_TOKEN", null);
    assertNotNull(first);
    long refreshAt = user.getLong("TOKEN_AUTO_REFRESH_TIMESTAMP", 0);
    // A 3600 s token refreshes after two thirds of its life, 2400 s, so the stored time should be
    // about now + 2,400,000 ms, within a minute.
    long twoThirds = System.currentTimeMillis() + 2400_000L;
    assertTrue("refresh at 2/3 of 3600 s", Math.abs(refreshAt - twoThirds) < 60_000);
    assertEquals(LoginStatus.Login, TokenStatusManager.INSTANCE.getStatus());

    List<LoginStatus> told = new ArrayList<>();
    // Registered under this test instance and unregistered in finally, so the status listener does
    // not outlive the test.
    TokenStatusManager.register(this, pair -> told.add(pair.getSecond()));
    try {
      // A refresh time of 1 ms is long past, so the next API call refreshes first. That gives
      // Refresh then Login, a new access token, and a second POST /oauth/token after the login
      // one.
      user.edit().putLong("TOKEN_AUTO_REFRESH_TIMESTAMP", 1L).commit();
      assertTrue(api.fetchClientConfig().getSuccess());
      assertEquals(Arrays.asList(LoginStatus.Refresh, LoginStatus.Login), told);
      assertNotEquals(first, user.getString("ACCESS_TOKEN", null));
      assertEquals(2, server.requests().stream().filter(r -> r.startsWith("POST /oauth/token")).count());

      // a token the server no longer takes: the call fails with the API's error form
      server.expireAccessTokens();
      ApiResult<?> rejected = api.fetchClientConfig();
      assertEquals(Integer.valueOf(401), rejected.getError().getResponseCode());

      // a refresh token the server no longer takes: the app logs in again
      user.edit().putString("REFRESH_TOKEN", "stale").putLong("TOKEN_AUTO_REFRESH_TIMESTAMP", 1L).commit();
      told.clear();
      assertTrue(api.fetchClientConfig().getSuccess());
      // A refused refresh token is reported as Fail before a new login brings back Login.
      assertEquals(Arrays.asList(LoginStatus.Refresh, LoginStatus.Fail, LoginStatus.Login), told);
    } finally {
      TokenStatusManager.unregister(this);
    }
  }

  @Test
  public void mediaInfoComesByVideoIdWithThePlayToken() {
    MediaRepository media = new MediaRepository();
    // Media info is requested with the play token from SessionStore.
    String playToken = new SessionStore(activity).getToken();
    assertNotNull(playToken);
    List<Program> programs = api.getRecommends("p001", 0, 1).getData().getRecords().subList(0, 2);
    // The result maps each program's videoId to its media info. Video URLs point under the
    // server's media/ path, and this program has two subtitles.
    Map<String, CPMediaInfo> infos = media.fetchMediaInfo(playToken, programs);
    assertEquals(2, infos.size());
    CPMediaInfo info = infos.get(programs.get(0).getVideoId());
    assertTrue(info.videoUrl.startsWith(server.baseUrl() + "media/"));
    assertEquals(2, info.subtitleInfo.size());
    // a program without subtitles in the batch: it and the others get their media info
    List<Program> withoutSubtitles = Arrays.asList(programs.get(0), api.getMainProgram("d004").getData());
    Map<String, CPMediaInfo> both = media.fetchMediaInfo(playToken, withoutSubtitles);
    assertEquals(2, both.size());
    // d004 has the video id vd004 and no subtitles; it is expected to get an empty subtitle list
    // rather than fail the batch.
    assertTrue(both.get("vd004").subtitleInfo.isEmpty());

    // A summary built by Gson with only a videoId set. An id the server does not know gives an
    // empty map, and so does a rejected play token.
    ProgramSummary unknown = new Gson().fromJson("{\"videoId\":\"no-such-video\"}", ProgramSummary.class);
    assertTrue(media.fetchMediaInfo(playToken, Arrays.asList(unknown)).isEmpty());
    assertTrue("a bad token gets nothing", media.fetchMediaInfo("bad", programs).isEmpty());
  }
}
