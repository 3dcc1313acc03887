package workout.homeworkouts.workouttrainer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import workout.homeworkouts.workouttrainer.R;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogFragmentTest {

    public static class Host extends AppCompatActivity implements ExitDialogFragment.ExitDialogListener {
        String last = "";

        public void dismiss() { last += "dismiss "; }
        public void quit() { last += "quit "; }
        public void snooze() { last += "snooze "; }
    }

    @Test
    public void showsAQuitTipAndHandsSnoozeQuitAndCloseToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ExitDialogFragment dialog = ExitDialogFragment.newInstance();
        dialog.show(host.getSupportFragmentManager(), "DialogExit");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();

        String tip = ((TextView) view.findViewById(R.id.tv_tip)).getText().toString();
        assertTrue(Arrays.asList(host.getString(R.string.quit_text_1), host.getString(R.string.quit_text_2),
                host.getString(R.string.quit_text_3), host.getString(R.string.quit_text_4), host.getString(R.string.quit_text_5),
                host.getString(R.string.quit_text_6), host.getString(R.string.quit_text_7_en)).contains(tip));
        view.findViewById(R.id.btn_snooze).performClick();
        assertEquals(host.getString(R.string.snooze_reminder), ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.btn_quit).performClick();
        view.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("snooze quit dismiss ", host.last);
    }
}
