/*
 * Luhn weighting in radix 10: digits at even positions are doubled, odd ones kept.
 */
package checksum;

@SuppressWarnings("serial")
public final class LuhnChecksum extends CheckDigitAlgorithm {

  public static final LuhnChecksum instance = new LuhnChecksum(10);

  public static final int weights[] = {2,1};

  public LuhnChecksum(final int radix) {
    super(radix);
  }

  @Override
  public final int weigh(final int value, final int position) {
    final int p = value * weights[position % 2];
    // Subtracting 9 adds the two digits of a doubled value: 7 doubled is 14, giving 5.
    return p > 9 ? p - 9 : p;
  }
}
