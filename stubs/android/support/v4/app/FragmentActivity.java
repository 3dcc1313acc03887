// Stand-in for the legacy support-library FragmentActivity that Glide 3.7.0's with(...) overloads name; nothing in the app uses it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
