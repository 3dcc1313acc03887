// Stand-in for the ad library's loading dialog: shows "Loading" for the given seconds, then confirms.
package lib.ads.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class ConsentDialog extends Dialog {
    private final int seconds;
    private DialogListener listener;

    public ConsentDialog(Context context, int seconds) {
        super(context);
        this.seconds = seconds;
        TextView text = new TextView(context);
        text.setText("Loading");
        setContentView(text);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }, seconds * 1000L);
    }

    public interface DialogListener {
        void onConfirm();
    }
}
