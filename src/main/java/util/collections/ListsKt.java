/*
 * Wraps the given varargs array as a List through ListFactory.asList.
 */
package util.collections;

import java.util.List;

public final class ListsKt extends CollectionsBase {

    public static <T> List<T> listOf(T... $receiver) {
        return ListFactory.asList($receiver);
    }

}
