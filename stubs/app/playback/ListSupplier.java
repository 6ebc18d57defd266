// Stand-in for the Guava list supplier that ExoPlayer's multimap builders use (app/helpers/DialogUtils
// implements it): each call gives a new empty list.
package app.playback;

public interface ListSupplier {
    Object newList();
}
