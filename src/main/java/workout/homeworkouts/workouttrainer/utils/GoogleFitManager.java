package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

public class GoogleFitManager {
    private Activity activity;
    private com.google.android.gms.auth.api.signin.c_2 signInClient;

    public GoogleFitManager(Activity activity) {
        this.activity = activity;
    }

    private com.google.android.gms.auth.api.signin.c_2 getSignInClient() {
        if (this.signInClient == null) {
            GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
            builder.a(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
            builder.a(new Scope("https://www.googleapis.com/auth/fitness.body.write"));
            GoogleSignInOptions options = builder.a();
            this.signInClient = com.google.android.gms.auth.api.signin.a_2.a(this.activity, options);
        }
        return this.signInClient;
    }

    public void startSignIn() {
        this.activity.startActivityForResult(this.getSignInClient().i(), 3);
    }

    public void signOut() {
        d.e.b.a.g.h<Void> logoutTask = this.getSignInClient().j();
        logoutTask.a(new GoogleFitSuccessListener(this));
        logoutTask.a(new GoogleFitFailureListener(this));
    }
}
