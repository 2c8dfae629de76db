/*
 * Stand-in for the Google Sign-In SDK (not served here): the sign-in intent carries only
 * the action GoogleSignIn.ACTION_SIGN_IN; whatever answers it on the device returns the
 * account as extras (see GoogleSignIn). Sign-out has nothing to forget and completes at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "GoogleSignInClient{" + options + "}";
    }
}
