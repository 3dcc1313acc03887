/*
 * Prints the main screen's visible texts to standard output. startApp from AppStartTest runs the
 * launcher flow, and the window is laid out at a fixed 1080 by 1920 size. printTexts then walks
 * the toolbar and the content container, and each drawer menu title is printed on its own line.
 * The class asserts nothing of its own beyond the checks inside startApp.
 */
package workout.homeworkouts.workouttrainer;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher intent and prints what the main
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartPrinter {

    @Test
    public void printMainScreen() {
        MainActivity main = AppStartTest.startApp();
        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed size so lists create their rows as
        // child views. Before layout a RecyclerView has no children to print.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("=== " + main.getClass().getSimpleName() + " ===");
        printTexts(main.findViewById(R.id.toolbar), "toolbar: ");
        printTexts(main.findViewById(R.id.container), "");
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("drawer: " + drawer.getItem(i).getTitle());
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE ends its whole subtree, so texts under a hidden
     * parent are skipped. Each non-empty TextView text is printed with the prefix, and a
     * ViewGroup's children follow in index order.
     */
    private static void printTexts(View view, String prefix) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(prefix + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), prefix);
            }
        }
    }
}
