// Stand-in for the picker library's popup base: keeps the activity and the callback it is given.
package ext.picker.core.popup;

import android.app.Activity;

public class BasePopup {

    public interface Callback {
    }

    protected final Activity activity;
    protected Callback callback;

    public BasePopup(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
