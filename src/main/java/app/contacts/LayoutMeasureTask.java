/*
 * Copies a view's laid-out size into ContactSearchScreen's size fields: mode 0 measures the
 * tempText view, any other mode the search field. Run before layout, it stores zeros, and
 * animateSearch then skips its animations.
 */
package app.contacts;

/**
 * Posted after initial layout to measure a view's dimensions.
 */
public final class LayoutMeasureTask implements Runnable {

    public final int mode;
    public final ContactSearchScreen owner;

    public LayoutMeasureTask(ContactSearchScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.tempTextWidth = owner.tempText.getWidth();
                owner.tempTextHeight = owner.tempText.getHeight();
                break;
            default:
                owner.searchWidth = owner.searchEdit.getWidth();
                owner.searchHeight = owner.searchEdit.getHeight();
                break;
        }
    }
}
