/*
 * Keeps one EventHub per name in a static map and delivers each value by a plain loop over a
 * copy-on-write observer list. post moves the value to the main thread when needed, and update
 * hands it to each observer in the order they were added. Channels are never removed from the map,
 * so a name's channel and its observers last for the life of the process.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named event channels. get(name) always hands out the same channel for a name; a value posted
 * to it reaches the observers added to it at that time, on the main thread. Nothing is kept for
 * observers that come later.
 */
public final class EventHub implements app.event.EventBus {

    private static final ConcurrentHashMap<String, EventHub> channels = new ConcurrentHashMap<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String name;

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    private EventHub(String name) {
        this.name = name;
    }

    public static EventHub get(String name) {
        EventHub hub = channels.get(name);
        if (hub == null) {
            // If two threads create a channel at once, putIfAbsent keeps the first one and both
            // read that one back, so a name never has two channels.
            channels.putIfAbsent(name, new EventHub(name));
            hub = channels.get(name);
        }
        return hub;
    }

    /**
     * Adding the same observer twice has no further effect.
     */
    public void addObserver(Observer observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Same as addObserver (the name some callers use). */
    public void a(Observer observer) { addObserver(observer); }

    /** Same as removeObserver (the name some callers use). */
    public void e(Observer observer) { removeObserver(observer); }

    /** Same as addObserver (the reading screen's name for it). */
    public void observe(Observer observer) { addObserver(observer); }

    /**
     * Added like any other observer, with no lifecycle involved, so it stays until removeObserver.
     */
    public void observeForever(Observer observer) { addObserver(observer); }

    /**
     * Safe from any thread: off the main thread the value is handed to the main looper, in the
     * order of posting.
     */
    @Override
    public void post(final Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread, the observers have run before post returns.
            update(value);
        } else {
            mainHandler.post(() -> update(value));
        }
    }

    /**
     * Hands the value to every observer at once, on the calling thread.
     */
    @SuppressWarnings("unchecked")
    public void update(Object value) {
        // The loop walks a snapshot, so an observer added or removed during delivery does not
        // change this round. An exception from one observer stops the ones after it.
        for (Observer observer : observers) {
            observer.onChanged(value);
        }
    }
}
