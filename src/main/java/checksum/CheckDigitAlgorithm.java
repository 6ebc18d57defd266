/*
 * Base for check-digit schemes: subclasses define how each parsed digit is weighted by its
 * position, and the radix given at construction is stored unchanged.
 */
package checksum;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class CheckDigitAlgorithm implements Serializable {

  public final int radix;

  public CheckDigitAlgorithm(final int radix) {
    this.radix = radix;
  }

  public int parseDigit(final char character, final int position, final int len) throws ChecksumException {
    // isDigit also accepts non-ASCII decimal digits, which getNumericValue maps to 0 through 9;
    // position only feeds the error message.
    if (Character.isDigit(character)) {
      return Character.getNumericValue(character);
    }
    throw new ChecksumException("Invalid Character[" + position + "] = '" + character + "'");
  }

  public abstract int weigh(int value, int position);

}
