/*
 * GTIN-style weighting in radix 10, alternating weights 3 and 1 by position parity.
 */
package checksum;

@SuppressWarnings("serial")
public final class GtinChecksum extends CheckDigitAlgorithm {

  public static final GtinChecksum instance = new GtinChecksum(10);

  public static final int weights[] = {3,1};

  public GtinChecksum(final int radix) {
    super(radix);
  }

  @Override
  public final int weigh(final int value, final int position) {
    // Even positions weigh 3 and odd ones 1: digit 7 gives 21 at position 0 and 7 at position 1.
    return value * weights[position % 2];
  }
}
