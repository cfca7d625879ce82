// Stand-in for Firebase's FirebaseOptions: the project the app belongs to (none here).
package com.google.firebase;

public final class FirebaseOptions {
    private final String projectId;

    FirebaseOptions(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
