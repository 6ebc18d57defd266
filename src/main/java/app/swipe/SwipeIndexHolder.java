/*
 * Pairs a swipe manager with a list position that bindPosition rewrites whenever a recycled row is
 * bound again.
 */
package app.swipe;

public final class SwipeIndexHolder {
    public int position;
    public final SwipeManager manager;


    public SwipeIndexHolder(SwipeManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }
}
