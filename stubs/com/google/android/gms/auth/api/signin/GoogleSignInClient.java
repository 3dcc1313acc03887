// Stand-in for Google Play services' sign-in client: the sign-in intent carries the asked scopes; sign-out completes at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) scopes.add(scope.getScopeUri());
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(activity.getPackageName())
                .putStringArrayListExtra("scopes", scopes);
    }

    public Task<Void> signOut() {
        // Completes at once and does nothing, unlike the real client, which clears the signed-in
        // account asynchronously.
        return Task.forResult(null);
    }
}
