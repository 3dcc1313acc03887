/*
 * Swaps whatever fragment is in a container for the given one, under a tag, in one committed
 * transaction.
 */
package workout.homeworkouts.workouttrainer.utils;

import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static void replaceFragment(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment, tag);
            // commit runs asynchronously and throws if the state is already saved. That failure
            // and any other is printed, and the swap does not happen.
            transaction.commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
