/*
 * Starts an activity under Robolectric and reports what it shows. launch picks the activity and
 * the API server, drives the activity through setup and idles the main looper for a settle time.
 * It then prints the view tree through dump and writes a screenshot through Screenshots. main runs
 * the same test through JUnitCore outside a test runner and turns the result into an exit code.
 */
package com.zentevia.calritia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.ApiServer;

/**
 * "Runs the app" under Robolectric: starts the manifest's LAUNCHER activity (or -Dlaunch.activity=FQCN)
 * through the real Application, lets it load its data, prints the view tree, writes
 * target/screenshots/launch.png. The API is the local stand-in server (stubs/stubserver) unless
 * -Dapp.api.baseUrl=... is given.
 * Its name matches none of surefire's default includes, so `mvn test` skips it. Start it with
 *   build/launch.sh            (= mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  /** Also runnable as a program: mvn -q test-compile exec:java (the exec plugin's mainClass). */
  public static void main(String[] args) {
    // Set before JUnitCore starts the Robolectric runner, so the runner sees the property when it
    // loads.
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result r = new JUnitCore().run(AppLauncher.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    // The exit status is 0 only when the test passed; the stack traces of any failures go to
    // standard error first.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    String given = System.getProperty("app.api.baseUrl");
    // A local ApiServer starts only when app.api.baseUrl is unset or empty. Otherwise server stays
    // null and the finally block has nothing to close.
    ApiServer server = given == null || given.isEmpty() ? ApiServer.start() : null;
    try {
      Context context = ApplicationProvider.getApplicationContext();
      String name = System.getProperty("launch.activity");
      Intent intent;
      if (name == null || name.isEmpty()) {
        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity declares the LAUNCHER category.
        if (intent == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        name = intent.getComponent().getClassName();
      } else {
        intent = new Intent().setClassName(context, name);
      }
      // An unknown class name throws ClassNotFoundException here.
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      // The settle time in ms comes from -Dlaunch.settleMillis, with 3000 as the default.
      long settle = Long.getLong("launch.settleMillis", 3000);
      for (long end = System.currentTimeMillis() + settle; System.currentTimeMillis() < end; ) {
        // Runs whatever is queued on the main looper every 20 ms until the deadline; the default
        // 3000 ms gives about 150 rounds.
        ShadowLooper.idleMainLooper();
        Thread.sleep(20);
      }
      View root = activity.getWindow().getDecorView().getRootView();
      System.out.println("Launched " + name + " (" + root.getWidth() + "x" + root.getHeight() + ") against "
          + System.getProperty("app.api.baseUrl"));
      dump(root, "  ");
      File png = Screenshots.write(root, "launch.png");
      System.out.println("Screenshot: " + png.getAbsolutePath());
    } finally {
      if (server != null) server.close();
    }
  }

  private static void dump(View v, String indent) {
    String id = "";
    if (v.getId() != View.NO_ID) {
      try {
        id = " #" + v.getResources().getResourceEntryName(v.getId());
      } catch (RuntimeException generatedId) {
        // Ids with no resource entry, such as generated ones, make getResourceEntryName throw and
        // are printed as hex instead.
        id = " #0x" + Integer.toHexString(v.getId());
      }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    // A view that is not VISIBLE prints with a marker, and its children are not walked.
    if (v.getVisibility() != View.VISIBLE) {
      System.out.println(indent + v.getClass().getSimpleName() + id + " (not shown)");
      return;
    }
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level down is indented by two more spaces.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
