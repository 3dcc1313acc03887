// Stand-in for the speech library's tip helper (lib.speech.engine.helper.TipHelper): shows a tip as a toast and tells its listener.
package lib.speech.engine.helper;

import android.content.Context;
import android.widget.Toast;

public class TipHelper {

    public interface OnShownListener {
        void onShown();
    }

    private static TipHelper instance;
    private final Context context;
    public OnShownListener onShownListener;

    private TipHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TipHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TipHelper(context);
        }
        return instance;
    }

    public void showTip(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
