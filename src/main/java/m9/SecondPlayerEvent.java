package m9;

/**
 * The second event that PurePlayerView subscribes to on the EventBus (onEvent on the main thread).
 * No class of the app posts it, so it carries no data.
 */
public final class SecondPlayerEvent {
}
