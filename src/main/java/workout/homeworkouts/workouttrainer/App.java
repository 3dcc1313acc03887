/*
 * Installs MultiDex as soon as the base context is attached, ahead of the application's onCreate.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;

import androidx.multidex.MultiDex;

public class App extends BaseApp {

  @Override
  protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    MultiDex.install(this);
  }
}
