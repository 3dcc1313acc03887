package util.checks;

import java.util.Arrays;
import java.util.List;

/**
 * Verify functions check the condition and throw exception if the condition is not true.
 *
 * @see IllegalArgumentException
 * @see IllegalStateException
 */
public class Intrinsics {

    private Intrinsics() {
    }

    private static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        return sanitizeStackTrace(throwable, Intrinsics.class.getName());
    }

    @SuppressWarnings("WeakerAccess")
    static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        java.util.List<StackTraceElement> list = Arrays.asList(stackTrace);
        List<StackTraceElement> newList = list.subList(lastIntrinsic + 1, size);
        throwable.setStackTrace(newList.toArray(new StackTraceElement[newList.size()]));

        return throwable;
    }

    /**
     * Throws an IllegalStateException if value is null.
     *
     * @param value   Any object, even null.
     * @param message Name used in the exception message.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            IllegalStateException illegalState = new IllegalStateException(message + " must not be null");
            throw sanitizeStackTrace(illegalState);
        }
    }

    /**
     * Throws an IllegalArgumentException.
     *
     * @param name Name of method argument.
     */
    private static void throwParameterIsNullException(String name) {
        final StackTraceElement elem = Thread.currentThread().getStackTrace()[3];
        final String className = elem.getClassName();
        final String methodName = elem.getMethodName();

        final String fullExceptionName = "Parameter specified as non-null is null: " +
                "method " + className + "." + methodName + ", parameter " + name;

        IllegalArgumentException illegalArgument = new IllegalArgumentException(fullExceptionName);
        throw sanitizeStackTrace(illegalArgument);
    }

    /**
     * Convenience comparison method. Uses equals method to compare two objects.
     *
     * @return true if both are null or equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throwParameterIsNullException(name);
            throw null;
        }
    }
}
