/*
 * Linear search over object arrays: indexOf returns the first matching position or -1, and
 * contains reduces that result to a boolean.
 */
package util.collections;

import util.checks.Intrinsics;

class ArraySearchKt extends ArraysBase {

    public static final <T> boolean contains(T[] $receiver, T element) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        return indexOf($receiver, element) >= 0;
    }

    public static final <T> int indexOf(T[] $receiver, T element) {
        int index;

        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        int length = $receiver.length;
        // Null is matched by identity, so only null slots hit; any other element is compared with
        // element.equals(slot) through areEqual.
        if (element == null) {
            for (index = 0; index < length; index++) {
                if ($receiver[index] == null) {
                    return index;
                }
            }

            return -1;
        }

        length = $receiver.length;
        for (index = 0; index < length; index++) {
            if (Intrinsics.areEqual(element, $receiver[index])) {
                return index;
            }
        }

        return -1;
    }


}
