/*
 * Drives a player built from a control layout's views against a local stub server under
 * Robolectric, checking playback, progress labels, pause, end, mute persistence, seeking, stream
 * errors and cards shown before content. Each test starts the server and the main activity, waits
 * for the activity's client configuration, then adds the control layout to the activity so touches
 * reach it. build hands each control view to the controller's builder and keeps the controller so
 * stop releases it. run advances the main looper in small steps until a condition holds or a
 * minute passes, and tapControl first brings back faded controls by tapping the player.
 */
package com.zentevia.calritia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;
import com.zentevia.calritia.activity.MainActivity;
import com.zentevia.calritia.api.model.Program;
import com.zentevia.calritia.media.AudioStateHolder;
import com.zentevia.calritia.media.AudioStatePrefs;
import com.zentevia.calritia.media.FLPlayerUIController;
import com.zentevia.vcms.model3.CPMediaInfo;
import databinding.LayoutPlayerControlBinding;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import network.SessionStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import playback.PlayRequestFactory;
import repository.MediaRepository;
import stubserver.ApiServer;

/**
 * The player as the pages build it (FLPlayerUIController over the real player kit and ExoPlayer)
 * playing the local server's programs.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
  private ApiServer server;
  private MainActivity activity;
  private LayoutPlayerControlBinding views;
  /**
   * States in the order the listener reports them; the first test asserts that order, with
   * BUFFERING first and READY after it.
   */
  private final List<PlayBackAndPlayState> states = Collections.synchronizedList(new ArrayList<>());
  /**
   * Holds the last controller built, so stop can release it even when an assertion fails partway
   * through a test; it stays null when a test builds none.
   */
  private FLPlayerUIController controller;

  @Before
  public void start() throws Exception {
    server = ApiServer.start();
    activity = StartedActivities.setUp(Robolectric.buildActivity(MainActivity.class)).get();
    // Program requests below go through the activity's view model, so the tests wait until its
    // client configuration has arrived.
    TestWaits.until("the client configuration", () -> activity.getViewModel().getClientConfig().getValue() != null);
    views = LayoutPlayerControlBinding.inflate(activity.getLayoutInflater(), null, false);
    // The 320 by 180 size gives the controls a real on-screen area, which Taps needs before it can
    // find a point to touch.
    activity.addContentView(views.getRoot(), new ViewGroup.LayoutParams(320, 180));
    // Runs pending layout and posted work so the views are measured before a test taps them.
    ShadowLooper.idleMainLooper();
  }

  @After
  public void stop() {
    // Activities are torn down first, then the player; the server closes last, after everything
    // that might still call it has stopped.
    StartedActivities.destroyAll();
    if (controller != null) {
      controller.release();
    }
    server.close();
  }

  /** Media info as the pages get it: the program, then its media info with the play token. */
  private CPMediaInfo mediaInfo(String programKey) {
    // The program comes from the app's own API client; MediaRepository then resolves its media
    // info with the session's play token, keyed by video id.
    Program program = activity.getViewModel().getRepository().getApi().getMainProgram(programKey).getData();
    String playToken = new SessionStore(activity).getToken();
    CPMediaInfo info = new MediaRepository().fetchMediaInfo(playToken, Collections.singletonList(program)).get(program.getVideoId());
    // Fails here if the server returned no media info for that video.
    assertNotNull(info);
    return info;
  }

  private FLPlayerUIController build(boolean startMuted) {
    // Each control of the inflated layout goes to the builder; the replay control serves as both
    // the completed view and the replay button.
    FLPlayerUIController.WatchMoreRange b = new FLPlayerUIController.WatchMoreRange(views.playerView);
    b.posterView = views.imgPoster;
    b.loadingView = views.progressBar;
    b.errorView = views.containerError;
    b.completedView = views.controlReplay;
    b.replayButton = views.controlReplay;
    b.muteButton = views.controlSound;
    b.playPauseButton = views.controlPlayPause;
    b.rewindButton = views.controlRewind;
    b.forwardButton = views.controlForward;
    b.fullscreenButton = views.controlFullscreen;
    b.subtitleButton = views.controlSubtitle;
    b.timeBar = views.controlTimeBar;
    b.playTimeView = views.controlPlayTime;
    b.durationView = views.controlPlayTimeTotal;
    b.controlsView = views.containerPlayerControl;
    b.startMuted = startMuted;
    controller = new FLPlayerUIController(b, new FLPlayerUIController.ExpandStateHolder());
    return controller;
  }

  /** Runs the main looper and the clock (ExoPlayer's too) until the condition holds. */
  private static void run(String what, BooleanSupplier condition) {
    // The sixty-second deadline is wall-clock time; the main looper, not this clock, moves the
    // player and its timers.
    long deadline = System.currentTimeMillis() + 60_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out waiting for " + what);
      }
      // Each pass advances the main looper by 20 ms, so posted timers such as progress updates and
      // control fade-outs fire, and the short real sleep lets work on other threads move on.
      ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(2);
      } catch (InterruptedException e) {
        // Restores the interrupt flag before failing, so code further up can still see it.
        Thread.currentThread().interrupt();
        throw new AssertionError(e);
      }
    }
  }

  /** Taps a control as a user does: when the controls have faded away, a tap on the player shows them first. */
  private void tapControl(View control) {
    showControls(control);
    Taps.tap(control);
  }

  private void doubleTapControl(View control) {
    showControls(control);
    Taps.doubleTap(control);
  }

  private void showControls(View control) {
    // isShown is false while the controls are faded out or any parent is hidden; the tap on the
    // player brings them back, and run waits until the control is visible.
    if (!control.isShown()) {
      Taps.tap(views.playerView);
      run("the controls", control::isShown);
    }
  }

  /**
   * True when any watch log request the server recorded contains the text; the pause check looks
   * for "PAUSE".
   */
  private static boolean watchLogWith(ApiServer server, String text) {
    for (String log : server.watchLogs()) {
      if (log.contains(text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void playsAProgramToItsEndShowingProgressAndSendsTheWatchLog() {
    FLPlayerUIController player = build(false);
    player.play(PlayRequestFactory.create(mediaInfo("d015"), 0, 4));
    // Records every content state change so the end of the test can check their order.
    player.getPlayer().addListener(new CPPlayerStateBasePlayerListener() {
      @Override
      public void onContentPlayBackAndPlayStateChanged(PlayBackAndPlayState state) {
        states.add(state);
      }
    });

    run("playing", () -> player.getPlayer() != null && player.getPlayer().isPlaying());
    CPPlayer2 cpPlayer = player.getPlayer();
    // The d015 stream lasts 25 s, which the total-time label shows as "0:25".
    assertEquals(25, cpPlayer.getDurationSecond());
    assertEquals(View.GONE, views.imgPoster.getVisibility());
    // Waits for at least 3 s of played position, as tracked in the controller's state, before
    // checking the time labels.
    run("progress", () -> player.expandStateHolder.state.seekSecond >= 3);
    assertEquals("0:25", views.controlPlayTimeTotal.getText().toString());
    assertFalse(views.controlPlayTime.getText().toString().isEmpty());
    // A selected play/pause control means the player is playing.
    assertTrue(views.controlPlayPause.isSelected());

    tapControl(views.controlPlayPause); // the user pauses: the watch log goes out
    assertFalse(cpPlayer.getPlayWhenReady());
    // The pause sends a watch log whose path is /watch/detaillog.
    run("the watch log", () -> watchLogWith(server, "PAUSE"));
    assertTrue(server.watchLogs().get(0).startsWith("/watch/detaillog "));

    // The second tap resumes playback, and run then advances the looper until the END state is
    // reported.
    tapControl(views.controlPlayPause);
    run("the end", () -> states.contains(PlayBackAndPlayState.END));
    assertEquals(PlayBackAndPlayState.BUFFERING, states.get(0));
    assertTrue(states.indexOf(PlayBackAndPlayState.READY) > 0);
    assertEquals(View.VISIBLE, views.controlReplay.getVisibility());
  }

  @Test
  public void soundChoiceIsKeptForTheNextPlayerAndSeeksGoWhereTheControlsSay() {
    // With nothing stored yet, the stored audio state reads MUTE, so the first player starts muted
    // even though build gets false.
    assertEquals(AudioStateHolder.AudioState.MUTE, AudioStatePrefs.readAudioState());
    FLPlayerUIController first = build(false);
    first.play(PlayRequestFactory.create(mediaInfo("d015"), 0, 4));
    run("playing", () -> first.getPlayer() != null && first.getPlayer().isPlaying());
    assertTrue("no stored choice plays muted", first.getPlayer().isMuted());

    // The sound tap both unmutes the player and writes UN_MUTE to the stored audio state.
    tapControl(views.controlSound);
    assertFalse(first.getPlayer().isMuted());
    assertEquals(AudioStateHolder.AudioState.UN_MUTE, AudioStatePrefs.readAudioState());

    // +10 s: two taps count twice, the seek follows the last tap
    int before = (int) first.getPlayer().getCurrentPositionSecond();
    // Worked example: from 3 s, the wait below needs the position to reach 23 s or more.
    tapControl(views.controlForward);
    tapControl(views.controlForward);
    run("the seek", () -> first.getPlayer().getCurrentPositionSecond() >= before + 20);
    // -10 s: a quick double tap, both taps in before the player's handler runs, counts twice too
    int ahead = (int) first.getPlayer().getCurrentPositionSecond();
    // The check allows 5 s of slack for playback moving during the wait: from 24 s it needs 9 s or
    // less.
    doubleTapControl(views.controlRewind);
    run("the rewind", () -> first.getPlayer().getCurrentPositionSecond() <= ahead - 15);
    first.release();

    // A fresh controller reads the stored choice, so d001 should play with sound.
    FLPlayerUIController second = build(false);
    second.play(PlayRequestFactory.create(mediaInfo("d001"), 0, 4));
    // Waits only until the player has left IDLE and BUFFERING, since just the mute state is
    // checked.
    run("ready", () -> second.getPlayer() != null && second.getPlayer().getPlayBackAndPlayState() != PlayBackAndPlayState.BUFFERING
        && second.getPlayer().getPlayBackAndPlayState() != PlayBackAndPlayState.IDLE);
    assertFalse("the stored choice is sound on", second.getPlayer().isMuted());
  }

  @Test
  public void aStreamThatFailsShowsTheErrorViewAndSendsTheErrorWatchLog() {
    // The server answers the d015 manifest with HTTP 500, so the stream cannot load.
    server.failPath("/media/vd015.mpd", 500);
    FLPlayerUIController player = build(true);
    player.play(PlayRequestFactory.create(mediaInfo("d015"), 0, 4));
    run("the error view", () -> views.containerError.getVisibility() == View.VISIBLE);
    assertFalse(player.getPlayer().isPlaying());
    // the error watch log, with the session's play token (the server keeps only logs it authorizes)
    run("the error watch log", () -> server.watchLogs().stream().anyMatch(l -> l.startsWith("/video/v3/watchlog ")));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aProgramWithCardsShowsTheWarningCardThenTheRatingCardThenPlays() {
    FLPlayerUIController player = build(true);
    player.play(PlayRequestFactory.create(mediaInfo("p016"), 0, 4));
    // The card view lives inside the player kit's layout and is found by the kit's own id.
    ImageView card = views.playerView.findViewById(com.zentevia.asiaplayplayerkit.R.id.cp_warning_card);
    // The two cards come in turn with content held while each shows, and the card hides once
    // content plays.
    run("the warning card", () -> shows(card, "card-warning-p016"));
    assertFalse(player.getPlayer().isPlaying());
    run("the rating card", () -> shows(card, "card-rating-p016"));
    assertFalse(player.getPlayer().isPlaying());
    run("the content", () -> player.getPlayer().isPlaying());
    assertEquals(View.GONE, card.getVisibility());
  }

  /** Whether the card shows the image host's picture of the key: one colour from the key (decoded as RGB 565). */
  private static boolean shows(ImageView card, String imageKey) {
    if (card.getVisibility() != View.VISIBLE || !(card.getDrawable() instanceof BitmapDrawable)) {
      return false;
    }
    // Reads the top-left pixel as ARGB; the image is a single colour, so one pixel stands for all
    // of it.
    int shown = ((BitmapDrawable) card.getDrawable()).getBitmap().getPixel(0, 0);
    int expected = imageKey.hashCode();
    // The mask keeps the top 5, 6 and 5 bits of red, green and blue, the precision RGB 565 holds,
    // and drops alpha and the low bits lost in decoding.
    return (shown & 0xF8FCF8) == (expected & 0xF8FCF8);
  }
}
