/*
 * Process-wide mutable state for a rate-limited check; the fields are plain vars with no
 * synchronization of their own, beside a lock object.
 */
package app.network

import java.io.File

/**
 * State of AppDataUtils.isNetworkAvailable: the open file descriptors of this process are counted
 * (at most every 30 calls or 30 s); below 800 there is room for another connection.
 */
object NetworkCache {
    @JvmField val lock = Any()
    @JvmField var checkCount = 0
    @JvmField var lastCheckTime = 0L
    @JvmField var available = true
    /**
     * Each entry of this directory is one open file descriptor of the current process.
     */
    @JvmField val directory = File("/proc/self/fd")
}
