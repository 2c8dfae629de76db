/*
 * Lets the player enter as a guest or sign in with Google before the home screen. Google sign in
 * starts the inherited client's intent when online; its result returns through onActivityResult,
 * whose id token is exchanged for a Firebase credential. On success the profile goes to the
 * preferences, an update runs when a game id is stored, and the home screen opens in place of this
 * one.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.melsaro.fivecarddraw.fivecarddraw.util.SoundHelper;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.view.LoginView;

public class LoginScreen extends BaseActivity implements View.OnClickListener {

    public static final int ID_GUEST = 5;
    public static final int ID_GOOGLE = 11;
    private LoginView mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = new LoginView(this);
        setContentView(mainLayout);
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click sounds, even on ids the switch ignores.
        SoundHelper.playButtonClick(LoginScreen.this, apppref);
        switch (v.getId()) {
            case ID_GUEST:
                openHome();
                break;
            case ID_GOOGLE:
                // Without a connection the sign-in intent is not started.
                if (Utilities.isOnline(LoginScreen.this))
                    startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                else
                    showNoInternet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the base class.
        if (requestCode != RC_SIGN_IN)
            return;
        try {
            // getResult throws ApiException when the sign in failed or was cancelled, and both
            // show the same message.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            showToast("Google sign in cancelled");
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // Only the Google id token is used; the access token is null.
        mAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            showToast("Google sign in failed");
                            return;
                        }
                        FirebaseUser user = task.getResult().getUser();
                        // The e-mail stands in when the account has no display name.
                        String name = user.getDisplayName() != null ? user.getDisplayName() : user.getEmail();
                        prefEditor.putString("USERNAME", name);
                        // No photo is stored as an empty string.
                        prefEditor.putString("IMGURL", user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "");
                        prefEditor.putString("LOGINID", user.getUid());
                        prefEditor.putString("LOGINTYPE", "2");
                        // commit writes synchronously, before UpdateUser and the home screen
                        // start.
                        prefEditor.commit();
                        // Runs only when a game id has been stored.
                        if (apppref.getString("gameid", "").length() > 0)
                            new UpdateUser().execute();
                        openHome();
                    }
                });
    }

    private void openHome() {
        startActivity(new Intent(LoginScreen.this, HomeScreen.class));
        // Finishing removes this screen, so Back from home does not return to it.
        finish();
    }
}
