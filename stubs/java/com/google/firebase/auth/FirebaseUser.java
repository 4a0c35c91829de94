// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser; firebase-auth is not served).
// A user signed in with a custom token: the uid is taken from the token, and the ID token is the
// token the sign-in gave.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String token;

    FirebaseUser(String token) {
        this.token = token;
    }

    public String getUid() {
        return Integer.toHexString(token.hashCode());
    }

    public boolean isAnonymous() {
        return false;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(this);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new IllegalStateException("user signed out"));
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    // A custom-token user carries no profile: no name, e-mail or photo.
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public android.net.Uri getPhotoUrl() {
        return null;
    }
}
