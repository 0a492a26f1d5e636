package app.event;

/** A named event channel as its posters see it (event.EventHub is the one implementation). */
public interface EventBus {
    /** Hands value to the channel's current observers on the main thread. */
    void post(Object value);
}
