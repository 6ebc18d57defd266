/*
 * Argument check for positive counts: checkPositive(0, "bufferSize") throws
 * IllegalArgumentException with "bufferSize > 0 required but it was 0".
 */
package app.util;

import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class Preconditions {
    public static final BiPredicate<Object, Object> EMPTY_CACHE = ObjectHelper.equalsPredicate();

    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
