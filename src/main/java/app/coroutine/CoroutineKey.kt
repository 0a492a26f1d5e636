package app.coroutine

/** Marker the shared no-op AppDataUtils instances carry; it declares nothing. */
interface CoroutineKey
