package app.analytics;

import androidx.datastore.preferences.protobuf.t_2;

import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.Logger;

import tasks.CompletionListener;
import tasks.PendingTask;

import app.util.arrays.Intrinsics;

public final class AnalyticsTaskListener implements CompletionListener {

    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTaskListener(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override // tasks.CompletionListener
    public final void onComplete(PendingTask task) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task leaves clientId null, so the next init requests the id again.
        if (task.isSuccessful()) {
            // Cached statically so later init calls apply the id without another lookup.
            FirebaseTracker.clientId = (String) task.getResult();
            Logger.logDebugWithLabel(t_2.d("get initInstanceId = ", FirebaseTracker.clientId), FirebaseTracker.tag);
            String id = FirebaseTracker.clientId;
            v1_2 measurement = firebaseAnalytics.a;
            // Applies the id the same way init does with a cached value.
            measurement.f(new x1_2(measurement, null, "ClientId", id, false));
        }
    }
}
