package workout.homeworkouts.workouttrainer.service;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import workout.homeworkouts.workouttrainer.database.Prefs;

class FitConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final GoogleFitService service;

    FitConnectionFailedListener(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The authed flag is cleared only when hasResolution() holds. Code 4 is sent either way, which stops
        // the service.
        if (result.hasResolution()) {
            Prefs.putBoolPref(service, "google_fit_authed", false);
        }
        service.handler.sendEmptyMessage(4);
    }
}
