/*
 * Runs a small HTTP server on all interfaces, port 2244, that answers in JSON. Under /api/hello it
 * returns a greeting with the build version and device model. Under /api/debug/ it hands the
 * session to c_2.j0, and anything else gets a 404 body. Routes are checked in that order with
 * case-sensitive prefix matches.
 */
package app.server;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.c_2;
import com.qualeren.telvino.five.BuildConfig;

import fi.iki.elonen.NanoHTTPD;

import kotlin.text.StringsKt;

public final class LocalApiServer extends NanoHTTPD {
    public final Context mAppCx;

    public LocalApiServer(Application application) {
        super("0.0.0.0", 2244);
        mAppCx = application.getApplicationContext();
    }

    /**
     * Finds the Response.Status whose numeric code equals key by a linear scan. If no status
     * matches, value stays null and is passed on as is.
     */
    public static Response jsonResponse(int key, String response) {
        String mimeType = "application/json; charset=UTF-8";
        Response.Status value = null;
        Response.Status[] responseArray = Response.Status.values();
        int x = responseArray.length;
        for (int i = 0; i < x; ++i) {
            Response.Status httpResponse = responseArray[i];
            if (httpResponse.getRequestStatus() == key) {
                value = httpResponse;
                break;
            }
        }
        return newFixedLengthResponse(value, mimeType, response);
    }

    @Override
    public final Response serve(IHTTPSession session) {
        if (session != null) {
            String uri = session.getUri();
            // A null URI also takes this branch, so the debug check below only ever sees non-null
            // URIs.
            if (uri == null || StringsKt.startsWith(uri, "/api/hello", false)) {
                String appVer = "{\"code\": 200, \"msg\": \"Welcome\", \"appVer\": " + BuildConfig.mainVer + ", \"portVer\": " + 1 + ", \"name\": \"" + Build.MODEL + "\"}";
                return jsonResponse(200, appVer);
            }
            String debugUri = session.getUri();
            if (debugUri == null || StringsKt.startsWith(debugUri, "/api/debug/", false)) {
                return c_2.j0(session, mAppCx);
            }
        }
        // This is reached for a null session or for any URI outside both prefixes.
        return jsonResponse(404, "{\"code\": 404, \"msg\": \"不受支持的操作\"}");
    }
}
