package m9;

/**
 * An event that PurePlayerView subscribes to on the EventBus (onEvent on the main thread). No class
 * of the app posts it, so it carries no data.
 */
public final class PlayerEvent {
}
