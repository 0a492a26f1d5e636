package app.workers

/** A Runnable on its own thread. */
typealias BackgroundTask = java.lang.Thread
