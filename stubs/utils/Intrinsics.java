// Stand-in for the Kotlin runtime's Intrinsics (the compiler-inserted null and bounds checks).
package utils;

/**
 * Argument and result checks in the manner of Kotlin's compiler-inserted checks, for the
 * collection and stream classes.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    /**
     * Rejects a null argument, naming the parameter.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // Names only the parameter, unlike Kotlin, whose message also names the method.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /**
     * Rejects a null result, naming the expression that produced it.
     */
    public static void requireNonNullResult(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Checks that offset and count describe a range inside an array of the given size.
     */
    public static void checkBounds(int size, int offset, int count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
