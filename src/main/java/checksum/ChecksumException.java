/*
 * Checked exception raised with a message when a checksum input character is invalid.
 */
package checksum;

@SuppressWarnings("serial")
public final class ChecksumException extends Exception {

  public ChecksumException(final String msg) {
    super(msg);
  }
}
