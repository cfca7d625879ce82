/*
 * Contract a host exposes to lifecycle callbacks: registering a callback, fetching one, reaching
 * the host activity, and starting an activity for a result with a request code.
 */
package api.internal.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Mediates between {@link LifecycleCallback} and its host activity.
 */
public interface LifecycleFragment {

   public abstract void addCallback(LifecycleCallback callback);

   public abstract LifecycleCallback getLifecycleCallback();

   public abstract Activity getActivity();

   public abstract void startActivityForResult(Intent intent, int request);
}
