/*
 * Parses a run of decimal digits from part of a string without creating a substring, and tests a
 * single character at an index. hasCharAt returns false when the index is past the end.
 * parseNegativeInt adds the digits as negative values and negates the total at the end. utcZone is
 * a shared UTC TimeZone held for callers.
 */
package app.util3;

import java.util.TimeZone;

public abstract class DigitParser {
    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");
    /**
     * A negative index passes the length test, and charAt then throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean hasCharAt(String text, int index, char expected) {
        boolean matches;
        if (index < text.length() && text.charAt(index) == expected) {
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    /**
     * For "x123" with begin 1 and end 4, result goes -1, then -12, then -123, and 123 is returned.
     * An empty range returns 0, a sign or any non-digit throws, and Character.digit also accepts
     * Unicode digits from other scripts.
     */
    public static int parseNegativeInt(int begin, int end, String text) {
        // A bad range throws with the whole text as the message, not the slice.
        if (begin >= 0 && end <= text.length() && begin <= end) {
            int pos;
            int result;
            if (begin < end) {
                pos = begin + 1;
                result = Character.digit(text.charAt(begin), 10);
                if (result < 0) {
                    StringBuilder message = new StringBuilder();
                    message.append("Invalid number: ");
                    message.append(text.substring(begin, end));
                    throw new NumberFormatException(message.toString());
                }

                result = -result;
            } else {
                pos = begin;
                result = 0;
            }

            while(pos < end) {
                int next = pos + 1;
                int digit = Character.digit(text.charAt(pos), 10);
                if (digit < 0) {
                    StringBuilder message = new StringBuilder();
                    message.append("Invalid number: ");
                    message.append(text.substring(begin, end));
                    throw new NumberFormatException(message.toString());
                }

                // There is no overflow check: "2147483648" reaches Integer.MIN_VALUE, and negating
                // it returns Integer.MIN_VALUE again, while longer inputs wrap without notice.
                result = result * 10 - digit;
                pos = next;
            }

            // digits are accumulated as negatives; negating yields the parsed value
            return -result;
        } else {
            throw new NumberFormatException(text);
        }
    }
}
