/*
 * Handles Google sign-in with fitness write scopes for one activity. getSignInClient builds the
 * client on first use and caches it, startSignIn launches the sign-in screen, and signOut reports
 * its outcome as a ValueHolder on the default EventBus. The two listener classes post 2 on success
 * and 3 on failure.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

public class GoogleFitManager {
    private Activity activity;
    private com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;

    public GoogleFitManager(Activity activity) {
        this.activity = activity;
    }

    private com.google.android.gms.auth.api.signin.GoogleSignInClient getSignInClient() {
        if (this.signInClient == null) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            // The activity-write and body-write scopes are requested on top of the default
            // sign-in.
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
            builder.requestScopes(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
            GoogleSignInOptions options = builder.build();
            this.signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this.activity, options);
        }
        return this.signInClient;
    }

    public void startSignIn() {
        // Request code 3: the result comes back through this activity's onActivityResult.
        this.activity.startActivityForResult(this.getSignInClient().getSignInIntent(), 3);
    }

    public void signOut() {
        com.google.android.gms.tasks.Task<Void> logoutTask = this.getSignInClient().signOut();
        logoutTask.addOnSuccessListener(new GoogleFitSuccessListener(this));
        logoutTask.addOnFailureListener(new GoogleFitFailureListener(this));
    }
}
