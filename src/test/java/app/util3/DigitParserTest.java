/*
 * Tests DigitParser. parseNegativeInt parses the decimal digits of a string from a begin index up
 * to an end index (exclusive) into a non-negative int. hasCharAt checks one character and returns
 * false past the end instead of throwing. Any non-digit, sign, reversed range or out-of-range
 * bound makes parseNegativeInt throw NumberFormatException.
 */
package app.util3;

import static app.util3.DigitParser.hasCharAt;
import static app.util3.DigitParser.parseNegativeInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DigitParserTest {

    @Test
    public void readsTheFieldsOfADate() {
        String date = "2024-06-05T09:07";
        assertEquals(2024, parseNegativeInt(0, 4, date));
        assertEquals(6, parseNegativeInt(5, 7, date));
        // The range covers "07"; the leading zero is accepted and the result is 7.
        assertEquals(7, parseNegativeInt(14, 16, date));
        assertTrue(hasCharAt(date, 4, '-'));
        assertFalse(hasCharAt(date, 10, '-'));
        // Index 16 equals the string length, so the result is false rather than an exception.
        assertFalse(hasCharAt(date, 16, ':'));
    }

    @Test
    public void rangesAtTheLimits() {
        // An empty range, begin equal to end, gives 0.
        assertEquals(0, parseNegativeInt(3, 3, "12345"));
        // The largest int parses without overflow.
        assertEquals(Integer.MAX_VALUE, parseNegativeInt(0, 10, "2147483647"));
        // The message quotes only the parsed range, "1x", not the whole string.
        assertEquals("Invalid number: 1x", assertThrows(NumberFormatException.class, () -> parseNegativeInt(0, 2, "1x3")).getMessage());
        assertThrows(NumberFormatException.class, () -> parseNegativeInt(0, 2, "-5"));
        // A reversed range, an end past the string, and a negative begin each throw
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> parseNegativeInt(2, 1, "123"));
        assertThrows(NumberFormatException.class, () -> parseNegativeInt(0, 4, "123"));
        assertThrows(NumberFormatException.class, () -> parseNegativeInt(-1, 1, "123"));
    }
}
