// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): no one is ever signed
// in through it. The app keeps its signed-in profile in its own preferences (CommonUtils).
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        // Always null here; Firebase Authentication returns the signed-in user when there is one.
        return null;
    }
}
