/*
 * AsyncTask whose background step does no work and returns null; it defines no progress or
 * post-execute handling.
 */
package workout.homeworkouts.workouttrainer;

import android.os.AsyncTask;

class SplashPreloadTask extends AsyncTask<Integer, Integer, String> {

    final SplashActivity activity;

    SplashPreloadTask(SplashActivity splashactivity) {
        super();
        activity = splashactivity;
    }

    @Override
    protected String doInBackground(Integer integers[]) {
        return null;
    }
}
