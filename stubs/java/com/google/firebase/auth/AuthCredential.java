/*
 * Stand-in for the Firebase Auth SDK (not served here): a credential made by a provider.
 * Only the id token is kept: it is what names the Google account (see FirebaseAuth).
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    String provider() {
        return provider;
    }

    String idToken() {
        return idToken;
    }
}
