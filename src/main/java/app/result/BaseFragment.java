package app.result;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the result page fragments: each names its screen, and reaches its host activity.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getScreenName();

    public Activity getHostActivity() {
        return getActivity();
    }
}
