/*
 * Declares an abstract BarCallback subtype that adds no members of its own.
 */
package app.snackbar;

public abstract class SnackbarBase extends BarCallback {
}
