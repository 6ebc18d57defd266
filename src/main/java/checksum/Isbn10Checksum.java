/*
 * ISBN-10 style scheme in radix 11 that multiplies each digit by its position and lets 'X' stand
 * for 10.
 */
package checksum;

@SuppressWarnings("serial")
public final class Isbn10Checksum extends CheckDigitAlgorithm {

  public static final Isbn10Checksum instance = new Isbn10Checksum(11);

  public Isbn10Checksum(final int radix) {
    super(radix);
  }

  @Override
  public final int parseDigit(final char character, final int position, final int len) throws ChecksumException {
    // 'X' is accepted only when len is 1; otherwise it fails in the base parser as a non-digit.
    if (len == 1 && character == 'X') {
      return 10;
    }
    return super.parseDigit(character, position, len);
  }

  @Override
  public final int weigh(final int value, final int position) {
    // Example: digit 5 at position 3 weighs 15, and position 0 always weighs 0.
    return value * position;
  }
}
