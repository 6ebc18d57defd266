package app.util;

import androidx.emoji2.text.q_2;

public abstract class Preconditions {
    public static final q_2 EMPTY_CACHE = new q_2(1);

    /**
     * Throws for zero or any negative value; the message names the value, for example "bufferSize
     * > 0 required but it was 0".
     */
    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
