/*
 * Handles the Google Fit client's connection events. A successful connect records the authorized
 * flag in Prefs and starts the sync thread, while a suspended connection posts code 4 to the
 * service handler.
 */
package workout.homeworkouts.workouttrainer.service;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import workout.homeworkouts.workouttrainer.database.Prefs;

class FitConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

    final GoogleFitService service;

    FitConnectionCallbacks(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void onConnected(Bundle bundle) {
        Prefs.putBoolPref(service, "google_fit_authed", true);
        service.startSyncThread();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        service.handler.sendEmptyMessage(4);
    }
}
