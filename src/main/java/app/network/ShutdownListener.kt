/*
 * A single-method callback for being told to shut down.
 */
package app.network

interface ShutdownListener {
    fun shutdown()
}
