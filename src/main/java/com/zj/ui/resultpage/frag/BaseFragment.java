package com.zj.ui.resultpage.frag;

import androidx.fragment.app.Fragment;

/**
 * Base of the result page fragments: each names its screen.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getScreenName();
}
