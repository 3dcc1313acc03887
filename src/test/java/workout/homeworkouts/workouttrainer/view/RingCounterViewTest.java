/*
 * Checks under Robolectric that a RingCounterView drawn onto a 200 by 200 bitmap shows a lower
 * count from its provider straight away but keeps its text when the provider reports a higher one.
 */
package workout.homeworkouts.workouttrainer.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingCounterViewTest {
    /**
     * The provider lambda reads this on each draw, so assigning it between draws changes what the
     * view sees.
     */
    private int count;

    @Test
    public void shownCountFollowsTheProviderButNeverCountsUp() {
        RingCounterView view = new RingCounterView(RuntimeEnvironment.getApplication(), 200);
        view.setCountChangeListener(() -> count);
        view.setSpeed(30);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        count = 10;
        view.draw(canvas);
        assertEquals("10", view.countText);
        count = 12;
        view.draw(canvas);
        assertEquals("10", view.countText);
        count = 7;
        view.draw(canvas);
        assertEquals("7", view.countText);
    }
}
