/*
 * Stand-in for the Google Sign-In SDK (not served here). The sign-in activity is whatever
 * on the device answers ACTION_SIGN_IN; it returns the chosen account in the result intent:
 * EXTRA_EMAIL (required), EXTRA_ID (the account id; the email is used when absent),
 * EXTRA_NAME and EXTRA_PHOTO (a URL string), both optional; empty is taken as absent (null, as
 * for an account without them). A result without an account
 * (no intent, or no email) fails with ApiException status 12501 (sign-in cancelled).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static final String EXTRA_ID = "com.google.android.gms.auth.extra.ID";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
    public static final String EXTRA_NAME = "com.google.android.gms.auth.extra.NAME";
    public static final String EXTRA_PHOTO = "com.google.android.gms.auth.extra.PHOTO";

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null || id.isEmpty()) {
            id = email;
        }
        String name = data.getStringExtra(EXTRA_NAME);
        name = (name == null || name.isEmpty()) ? null : name;
        String photo = data.getStringExtra(EXTRA_PHOTO);
        Uri photoUrl = (photo == null || photo.isEmpty()) ? null : Uri.parse(photo);
        return Tasks.forResult(new GoogleSignInAccount(id, email, name, photoUrl));
    }
}
