package app.events;

/**
 * Posted on the EventBus when the premium status changes.
 */
public class PremiumStatusEvent {
}
