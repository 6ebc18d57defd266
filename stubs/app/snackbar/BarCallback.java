// Stand-in for Material's BaseTransientBottomBar.BaseCallback.
package app.snackbar;

/**
 * Base of the callbacks that follow a bar (Material's BaseTransientBottomBar.BaseCallback);
 * SnackbarBase is its Snackbar form.
 */
public abstract class BarCallback {
}
