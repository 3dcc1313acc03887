// Stand-in for the ad library's exit dialog (lib.ads.dialog.exit.ExitAdDialog): a dialog with one placeholder ad; "exit" tells the listener.
package lib.ads.dialog.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ExitAdDialog extends DialogFragment {

    public interface ExitListener {
        void onExit();

        void onCancel();
    }

    private Activity activity;
    private String config;
    private ExitListener listener;

    public ExitAdDialog() {
    }

    public ExitAdDialog(Activity activity, int style, String config, ExitListener listener) {
        this.activity = activity;
        this.config = config;
        this.listener = listener;
    }

    /**
     * An ad is there to show when the app's exit-ad config names a network.
     */
    public boolean isAdAvailable() {
        return config != null && config.length() > 0 && !"[]".equals(config);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Ad")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onExit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .create();
    }

    public void pause() {
    }
}
