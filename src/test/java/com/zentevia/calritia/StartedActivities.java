/*
 * Keeps a static list of every activity controller the tests set up, so that one teardown call can
 * destroy them all. An activity must be started through setUp rather than controller.setup(), or
 * destroyAll never sees it.
 */
package com.zentevia.calritia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

/**
 * The activities the tests start, destroyed after each test so that their players, view models and
 * timers end with them (Robolectric keeps an activity alive otherwise, and a later test's clock
 * starts over under it).
 */
public final class StartedActivities {
  private static final List<ActivityController<?>> started = new ArrayList<>();

  private StartedActivities() {}

  /** Sets the activity up (create, start, resume, visible) and keeps it for destroyAll. */
  public static <T extends Activity> ActivityController<T> setUp(ActivityController<T> controller) {
    // Added before setup() runs, so an activity whose setup throws is still destroyed later.
    started.add(controller);
    return controller.setup();
  }

  public static void destroyAll() {
    for (ActivityController<?> controller : started) {
      // Activities that are already destroyed are skipped. The list is cleared afterwards, so the
      // next test starts with none.
      if (!controller.get().isDestroyed()) {
        controller.pause().stop().destroy();
      }
    }
    started.clear();
  }
}
