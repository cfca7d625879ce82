// Stand-in for Firebase Installations (the installations service can't be had here): one random
// installation id per process, handed out through a completed Task.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    /**
     * This gives a 32-character hex string, while real installation ids are 22-character base64
     * strings.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstallations() {}

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
