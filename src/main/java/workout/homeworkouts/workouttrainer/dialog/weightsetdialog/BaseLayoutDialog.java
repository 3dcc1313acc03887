/*
 * Base for alert dialogs built from a layout resource. onCreate inflates the subclass layout,
 * passes it to setView and lets the subclass bind its views, then runs the platform creation and
 * finally the onCreated hook.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseLayoutDialog extends AlertDialog {
    protected BaseLayoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    abstract int getLayoutResId();

    abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        setView(contentView);
        initViews();
        // setView and initViews must come before super.onCreate, because AlertDialog installs its
        // content there; onCreated runs afterwards, once the dialog's buttons exist.
        super.onCreate(savedInstanceState);
        onCreated();
    }

    abstract void onCreated();
}
