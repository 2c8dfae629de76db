/*
 * Stand-in for the Google Sign-In SDK (not served here): the signed-in Google account.
 * Its id token is a small JSON object {"id":..,"email":..,"name":..,"photo":..}
 * (name and photo left out when unknown), which the Firebase Auth stand-in reads.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.idToken = makeIdToken();
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    private String makeIdToken() {
        try {
            JSONObject token = new JSONObject();
            token.put("id", id);
            token.put("email", email);
            if (displayName != null) {
                token.put("name", displayName);
            }
            if (photoUrl != null) {
                token.put("photo", photoUrl.toString());
            }
            return token.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("cannot make id token", e);
        }
    }
}
