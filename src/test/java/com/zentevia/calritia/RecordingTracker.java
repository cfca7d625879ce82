/*
 * Records analytics events in a list, storing each event's name inside its own bundle; the other
 * lifecycle methods do nothing.
 */
package com.zentevia.calritia;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsTracker;
import config.AppConfig;
import java.util.ArrayList;
import java.util.List;

/** An analytics tracker that keeps the events the app sends: each bundle, with its name under "event". */
final class RecordingTracker implements AnalyticsTracker {
  final List<Bundle> events = new ArrayList<>();

  @Override
  public void trackEvent(Context context, Bundle bundle, String name) {
    // The caller's bundle is changed and kept as is, so a test reads the name and the parameters
    // from one entry.
    bundle.putString("event", name);
    events.add(bundle);
  }

  @Override
  public void init(Context context) {}

  @Override
  public void initialize(CalriTiaApplication context, AppConfig appConfig) {}

  @Override
  public void terminate() {}
}
