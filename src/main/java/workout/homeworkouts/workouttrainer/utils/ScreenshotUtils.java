package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotUtils {

    /**
     * Lays the screen out under a transparent status bar.
     */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Draws the view into a width x height JPEG named fileName in the app's storage folder,
     * replacing an older one. Returns its path, or null when it cannot be written.
     */
    public static String saveViewImage(Activity activity, View view, String fileName, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(StorageUtils.getStoragePath(activity), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
