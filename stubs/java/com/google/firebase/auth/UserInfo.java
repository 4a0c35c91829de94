// Stand-in for Firebase Auth (com.google.firebase.auth.UserInfo; firebase-auth is not served).
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
