/*
 * Two constructors adapt either kind of task to Thread; the thread still has to be started.
 */
package worker

/**
 * A background thread for one task of the reader: a Runnable, or a Kotlin function whose result is
 * not used.
 */
class WorkerThread : Thread {
    constructor(task: Runnable) : super(task)

    constructor(task: () -> Any?) : super(Runnable { task() })
}
