/*
 * Checks three CheckDigitAlgorithm instances through the valid helper. Each character is parsed
 * and weighed by its position counted from the right, the weights are summed, and the code is
 * valid when the sum is a multiple of the algorithm's radix. A ChecksumException while parsing or
 * weighing makes the code invalid.
 */
package checksum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckDigitTest {

    /** Sums the weighted digits, counting positions from the right (the check digit is 1). */
    private static boolean valid(CheckDigitAlgorithm algorithm, String code) {
        int total = 0;
        try {
            for (int i = 0; i < code.length(); i++) {
                // The rightmost character gets position 1. For a ten-character ISBN, the first
                // character gets position 10.
                int position = code.length() - i;
                // The position is passed twice to parseDigit and once to weigh.
                total += algorithm.weigh(algorithm.parseDigit(code.charAt(i), position, position), position);
            }
        } catch (ChecksumException e) {
            return false;
        }
        return total % algorithm.radix == 0;
    }

    @Test
    public void luhnAcceptsAValidNumberAndRefusesAWrongOne() {
        assertTrue(valid(LuhnChecksum.instance, "79927398713"));
        // Changing only the final digit breaks the sum.
        assertFalse(valid(LuhnChecksum.instance, "79927398710"));
    }

    @Test
    public void isbn10TakesXOnlyAsTheCheckDigit() {
        // With the standard ISBN-10 weights, which equal the positions, 0306406152 sums to 132 =
        // 12 × 11.
        assertTrue(valid(Isbn10Checksum.instance, "0306406152"));
        assertTrue(valid(Isbn10Checksum.instance, "080442957X"));
        assertFalse(valid(Isbn10Checksum.instance, "0306406153"));
        // An X at position 10 makes the code invalid.
        assertFalse(valid(Isbn10Checksum.instance, "X306406152"));
    }

    @Test
    public void gtinAcceptsAValidNumberAndRefusesAWrongOne() {
        assertTrue(valid(GtinChecksum.instance, "4006381333931"));
        assertFalse(valid(GtinChecksum.instance, "4006381333932"));
    }
}
