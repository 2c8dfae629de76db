/* Stand-in for the Firebase core SDK (not served here): the default app, made once; there is nothing to configure. */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    private static final String TAG = "FirebaseApp";

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.i(TAG, "default app initialized for " + context.getPackageName());
        }
        return defaultApp;
    }
}
