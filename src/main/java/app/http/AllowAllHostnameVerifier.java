/*
 * Checks a hostname against a TLS session by passing both to the platform's default hostname
 * verifier, which is read once when the class loads. Both values of mode take the same path, so
 * the int given to the constructor never changes the result.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kotlin.Lazy;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final int mode;

    public AllowAllHostnameVerifier(int mode) {
        this.mode = mode;
    }

    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case 0: {
                Lazy client = HttpUtils.getHttpClient();
                return PLATFORM_VERIFIER.verify(hostname, session);
            }
            default: {
                Lazy client = HttpUtils.getHttpClient();
                return PLATFORM_VERIFIER.verify(hostname, session);
            }
        }
    }
}
