package app.image

/** okhttp's types under the names the app's files import them. */
typealias Request = okhttp3.Request
typealias Response = okhttp3.Response
typealias OkHttpClient = okhttp3.OkHttpClient
typealias MultipartBody = okhttp3.MultipartBody
typealias RequestBody = okhttp3.RequestBody
typealias MediaType = okhttp3.MediaType
/** The route an authentication challenge came over. */
typealias Chain = okhttp3.Route

/** okhttp Authenticator answering a challenge through intercept (null = give up). */
interface RequestAuthenticator : okhttp3.Authenticator {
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
