// Stand-in for the legacy support-library Fragment that Glide 3.7.0's with(...) overloads name; nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
