package workout.homeworkouts.workouttrainer.utils;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static void replaceFragment(androidx.fragment.app.l fragmentManager, int containerId, Fragment fragment, String tag) {
        try {
            androidx.fragment.app.y transaction = fragmentManager.a();
            transaction.b(containerId, fragment, tag);
            transaction.b();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
