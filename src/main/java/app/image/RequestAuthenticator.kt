/*
 * Network-layer contracts: an OkHttp Authenticator whose authenticate only forwards the route and
 * response to intercept, an interface for forgetting stored data, and an interface for asking
 * whether a connection may be opened.
 */
package app.image

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Request

/** The route an authentication challenge came over. */
typealias Chain = okhttp3.Route

/** okhttp Authenticator answering a challenge through intercept (null = give up). */
interface RequestAuthenticator : okhttp3.Authenticator {
    /**
     * Returning a Request makes OkHttp retry with it; returning null makes OkHttp give up and
     * deliver the challenge response.
     */
    fun intercept(chain: Chain?, response: Response): Request?

    override fun authenticate(route: okhttp3.Route?, response: Response): Request? = intercept(route, response)
}

/** Forgets what it stored. */
interface CookieStorage {
    fun reset()
}

/** Answers whether another connection can be opened now. */
interface HostLookup {
    fun isNetworkAvailable(): Boolean
}
