/*
 * Stand-in for the Firebase Auth SDK (not served here): signs in with a Google credential
 * without a server. The Google sign-in stand-in makes the account's id token a small JSON
 * object {"id":..,"email":..,"name":..,"photo":..}; signing in gives the user that token
 * stands for (uid = the account id). A token that does not parse, or lacks "id", fails
 * the task. Tasks are returned already complete.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {

    private static final String TAG = "FirebaseAuth";

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            return Tasks.forException(new IllegalArgumentException("credential is null"));
        }
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider())) {
            return Tasks.forException(new IllegalArgumentException(
                    "Unsupported provider " + credential.provider()));
        }
        FirebaseUser user;
        try {
            user = userFromIdToken(credential.idToken());
        } catch (JSONException e) {
            Log.w(TAG, "sign-in failed: malformed id token", e);
            return Tasks.forException(new IllegalArgumentException(
                    "The supplied auth credential is malformed", e));
        }
        synchronized (this) {
            currentUser = user;
        }
        Log.i(TAG, "signed in " + user.getUid());
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static FirebaseUser userFromIdToken(String idToken) throws JSONException {
        if (idToken == null) {
            throw new JSONException("no id token");
        }
        JSONObject token = new JSONObject(idToken);
        String id = token.getString("id");
        String email = token.isNull("email") ? null : token.getString("email");
        String name = token.isNull("name") ? null : token.getString("name");
        String photo = token.isNull("photo") ? null : token.getString("photo");
        Uri photoUrl = (photo == null || photo.isEmpty()) ? null : Uri.parse(photo);
        return new FirebaseUser(id, name, email, photoUrl);
    }
}
