// Stand-in for Material's SnackbarManager.Callback.
package app.snackbar;

/**
 * What SnackbarManager queues for a bar (Material's SnackbarManager.Callback): the manager keeps
 * it weakly and posts show and dismiss messages for its bar.
 */
public final class TransientCallback {
    public final TransientBar bar;

    public TransientCallback(TransientBar bar) {
        this.bar = bar;
    }
}
