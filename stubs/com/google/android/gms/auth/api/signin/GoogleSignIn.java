// Stand-in for Google Play services' sign-in entry point: hands out a client for the options.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }
}
