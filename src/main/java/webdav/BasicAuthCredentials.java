/*
 * An OkHttp Authenticator that builds a basic Authorization header from the stored pair and
 * retries the rejected request with it.
 */
package webdav;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a server's 401 challenge with HTTP basic credentials, once per request: a second 401
 * with the same credentials gives up.
 */
public final class BasicAuthCredentials implements Authenticator {
    public final String username;
    public final String password;

    public BasicAuthCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        String credential = Credentials.basic(username, password);
        // If the request that drew the 401 already carried this exact header, the credentials were
        // refused; returning null tells OkHttp to stop retrying and hand back the 401.
        if (credential.equals(response.request().header("Authorization"))) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", credential).build();
    }
}
