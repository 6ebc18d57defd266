package events;

/**
 * Holds the latest value of a changing state; PermissionPresenter's supplier (kinds other than 0)
 * hands out whatever it holds at the moment get() is called.
 */
public class EventState {
    /** The value set most recently; null until one is set. */
    public volatile Object currentValue;
}
