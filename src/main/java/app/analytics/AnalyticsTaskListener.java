/*
 * Completion callback for a string-valued Play Services task. On success it stores the result in
 * FirebaseTracker's shared static clientId, logs it, and sets it as the ClientId user property on
 * the analytics instance given at construction.
 */
package app.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.Logger;


import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTaskListener implements OnCompleteListener<String> {

    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTaskListener(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "$firebaseAnalytics");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure nothing is stored, so clientId stays null and the next init call requests the
        // installation ID again.
        if (task.isSuccessful()) {
            FirebaseTracker.clientId = (String) task.getResult();
            Logger.logDebugWithLabel("get initInstanceId = " + FirebaseTracker.clientId, FirebaseTracker.tag);
            String id = FirebaseTracker.clientId;
            firebaseAnalytics.setUserProperty("ClientId", id);
        }
    }
}
