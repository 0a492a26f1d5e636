package app.server;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.c_2;
import com.qualeren.telvino.five.BuildConfig;

import httpd.HttpResponse;
import httpd.HttpServer;
import httpd.HttpSession;
import httpd.HttpStatus;

import kotlin.text.StringsKt;

public final class LocalApiServer extends HttpServer {
    public final Context mAppCx;

    public LocalApiServer(Application application) {
        super("0.0.0.0", 2244);
        mAppCx = application.getApplicationContext();
    }

    public static HttpResponse jsonResponse(int key, String response) {
        String mimeType = "application/json; charset=UTF-8";
        HttpStatus value = null;
        HttpStatus[] responseArray = HttpStatus.values();
        int x = responseArray.length;
        for (int i = 0; i < x; ++i) {
            HttpStatus httpResponse = responseArray[i];
            if (httpResponse.code == key) {
                value = httpResponse;
                break;
            }
        }
        return HttpServer.newResponse(value, mimeType, response);
    }

    @Override
    public final HttpResponse serve(HttpSession session) {
        if (session != null) {
            String uri = session.uri;
            if (uri == null || StringsKt.startsWith(uri, "/api/hello", false)) {
                String appVer = "{\"code\": 200, \"msg\": \"Welcome\", \"appVer\": " + BuildConfig.mainVer + ", \"portVer\": " + 1 + ", \"name\": \"" + Build.MODEL + "\"}";
                return jsonResponse(200, appVer);
            }
            String debugUri = session.uri;
            if (debugUri == null || StringsKt.startsWith(debugUri, "/api/debug/", false)) {
                return c_2.j0(session, mAppCx);
            }
        }
        return jsonResponse(404, "{\"code\": 404, \"msg\": \"不受支持的操作\"}");
    }
}
