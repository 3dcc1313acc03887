/*
 * Checks that converting inches to feet and inches rounds the inch part and carries twelve into
 * the next foot.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    @Test
    public void inchesRoundedUpToTwelveCarryIntoTheNextFoot() {
        // 71.96 in is 5 ft 11.96 in; the inches round up to 12, which carries over to give 6 ft 0
        // in.
        Pair<Integer, Double> height = UnitConverter.toFeetAndInches(71.96);
        assertEquals(6, (int) height.first);
        assertEquals(0.0, height.second, 1e-9);

        // 70.04 in is 5 ft 10.04 in, which rounds down to 10 with no carry.
        height = UnitConverter.toFeetAndInches(70.04);
        assertEquals(5, (int) height.first);
        assertEquals(10.0, height.second, 1e-9);
    }
}
