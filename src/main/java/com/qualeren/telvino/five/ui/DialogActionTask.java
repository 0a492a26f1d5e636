/*
 * Runs one of three background jobs chosen by type, each for a different screen passed in as
 * BaseActivity. Type 0 passes the cache and transfer directories to deleteFileOrDir and then hands
 * the dialog to the settings screen's UI thread. Type 1 runs a button's action through the login
 * screen's script engine and posts the text. Any other type signs in to WebDAV, creates the folder
 * at the argument URL when it is missing, and reports the outcome. activity and argument are cast
 * per type, so they must match it or a ClassCastException follows.
 */
package com.qualeren.telvino.five.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.qualeren.telvino.five.TelviNo;

import app.image.AppDataUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.book.JsRuleEngine;
import webdav.BasicAuthCredentials;
import webdav.WebDavClient;

public final class DialogActionTask extends Lambda implements Function0 {

    public final int type;

    public final BaseActivity activity;

    public final Object argument;

    public DialogActionTask(BaseActivity activity, Object argument, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
        this.argument = argument;
    }

    public final void run() {
        switch (type) {
            case 0: {
                AppDataUtils.deleteFileOrDir(TelviNo.cacheDir, false);
                AppDataUtils.deleteFileOrDir(TelviNo.transferDir, false);
                Activity settingActivity = (SettingActivity) activity;
                AlertDialog dialog = (AlertDialog) argument;
                // Dialog work has to happen on the UI thread, so the follow-up is posted with
                // runOnUiThread rather than run here.
                settingActivity.runOnUiThread(new androidx.appcompat.app.s0_2(8, settingActivity, dialog));
                return;
            }
            case 1: {
                SourceLoginActivity loginActivity = (SourceLoginActivity) activity;
                JsRuleEngine jsRuleEngine = loginActivity.binding;
                // binding must be set before this runs; checkNotNull throws NullPointerException
                // otherwise.
                kotlin.jvm.internal.Intrinsics.checkNotNull(jsRuleEngine);
                // The button's action string is called with an empty parameter, and a null result
                // is shown as empty text.
                String result = jsRuleEngine.invokeStringWithParam(((ButtonInfo) argument).action, "");
                String text = result != null ? result : "";
                loginActivity.runOnUiThread(new androidx.appcompat.app.s0_2(11, loginActivity, text));
                return;
            }
            default: {
                WebDevAccountActivity webDevAccountActivity = (WebDevAccountActivity) activity;
                try {
                    WebDavClient webDavClient = (WebDavClient) webDevAccountActivity.store.getValue();
                    String username = webDevAccountActivity.nameEdit.getText().toString();
                    String password = webDevAccountActivity.passwordEdit.getText().toString();
                    // The client's OkHttp client is rebuilt with an authenticator made from the
                    // typed user name and password and stored back, so the exists check and the
                    // MKCOL call below both use those credentials.
                    OkHttpClient.Builder httpClientBuilder = webDavClient.httpClient.newBuilder();
                    httpClientBuilder.authenticator(new BasicAuthCredentials(username, password));
                    webDavClient.httpClient = httpClientBuilder.build();
                    // MKCOL is the WebDAV method that creates a collection, so it only runs when
                    // exists reports the folder missing; the call is synchronous and its response
                    // is closed at once.
                    if (!((WebDavClient) webDevAccountActivity.store.getValue()).exists((String) argument)) {
                        WebDavClient webDavClient2 = (WebDavClient) webDevAccountActivity.store.getValue();
                        String url = (String) argument;
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.method("MKCOL", null);
                        Request request = requestBuilder.build();
                        webDavClient2.httpClient.newCall(request).execute().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    webDevAccountActivity.runOnUiThread(new WebDevLoginRunnable(webDevAccountActivity, 0));
                    return;
                }
                webDevAccountActivity.runOnUiThread(new WebDevLoginRunnable(webDevAccountActivity, 1));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                run();
                break;
            case 1:
                run();
                break;
            default:
                run();
                break;
        }
        return Unit.INSTANCE;
    }
}
