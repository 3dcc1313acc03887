/*
 * Wraps Arrays.asList, whose list is a fixed-size view backed by the array.
 */
package util.collections;

import java.util.Arrays;
import java.util.List;

class ListFactory {

    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
