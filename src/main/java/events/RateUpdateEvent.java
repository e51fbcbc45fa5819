package events;

/**
 * Posted on the EventBus after new rates are stored.
 */
public class RateUpdateEvent {
}
