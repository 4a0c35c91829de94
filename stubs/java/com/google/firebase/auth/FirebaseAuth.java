// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth; firebase-auth is not served).
// Nobody is signed in by the stand-in itself: the sign-in screen (FirebaseUI's, or whatever plays
// it) signs the account in with signInWithCustomToken before it returns its result; the user then
// stays current until signOut.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        final FirebaseUser user = new FirebaseUser(token);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
