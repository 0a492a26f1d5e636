/*
 * Opens a book source's login page in a WebView so that the user can sign in to that source.
 * onCreate only builds the page when the intent has both a "url" and a "cookies" extra, a
 * non-blank URL and at least one cookie name; otherwise it logs the problem to the debug console
 * or shows a dialog. A VIEW intent with data loads that URI instead of the login URL, both at
 * creation and later in onNewIntent, which reuses the WebView set up in onCreate. Page events go
 * to SourceLoginWebClient.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import app.dialog.Md3AlertDialog;
import debug.ui.DebugConsoleFragment;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;

/**
 * 书籍源的登录的操作类
 */
public final class SourceLoginWebActivity extends BaseThemeActivity {

    public WebView webView;
    /**
     * Cookie names from the "cookies" extra, replaced by an empty list when the extra holds null;
     * an empty list blocks the login.
     */
    public ArrayList<String> cookies = new ArrayList<>();
    /**
     * The page to load; onCreate takes it from the "url" extra and onNewIntent replaces it with
     * the URI of a new VIEW intent.
     */
    public String loginUrl = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        boolean isUrlExt = getIntent().hasExtra("url");
        String EXT_COOKIE = "cookies";
        boolean isCookieExt = getIntent().hasExtra(EXT_COOKIE);

        setContentView(R.layout.activity_source_login_web);
        // Without both extras only the layout is shown: the WebView is never set up and webView
        // stays null.
        if (isUrlExt && isCookieExt) {
            ArrayList<String> COOKIES = getIntent().getStringArrayListExtra(EXT_COOKIE);
            if (COOKIES == null) {
                COOKIES = new ArrayList<>();
            }
            this.cookies = COOKIES;

            String EXT_URL = "url";
            String str = getIntent().getStringExtra(EXT_URL);
            if (str == null) {
                str = "";
            }
            String url = str;
            this.loginUrl = url;
            int urlLen = url.length();
            boolean isBlankUrl = urlLen == 0;
            boolean isIsBlank = StringsKt.isBlank(url);
            // A blank URL only writes to the debug console and leaves the page empty.
            if (isBlankUrl || isIsBlank) {
                // 登录地址为空的回调
                DebugConsoleFragment.console.log("\u767b\u5f55\u5730\u5740\u4e3a\u7a7a;");
            } else if (cookies.isEmpty()) {
                // 缺少cookies的回调
                Md3AlertDialog builder = new Md3AlertDialog(this);
                builder.applyTitle("\u65e0\u6cd5\u767b\u5f55\u7684\u6e90");
                builder.applyMessage("\u6b64\u6e90\u7f3a\u5c11cookies\u5b57\u6bb5,\u65e0\u6cd5\u6267\u884c\u767b\u5f55\u64cd\u4f5c, \u8bf7\u4fee\u590d!");
                builder.show();

                DebugConsoleFragment.console.log("Cookie\u4e3a\u7a7a;");
            } else {
                View view = findViewById(R.id.webView);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.webView)");
                WebView webView = (WebView) view;
                this.webView = webView;

                // Cookies are accepted in general, and third-party cookies for this WebView only,
                // before any page loads, so the login can set them.
                android.webkit.CookieManager.getInstance().setAcceptCookie(true);
                android.webkit.CookieManager instance = android.webkit.CookieManager.getInstance();
                WebView cWeb = this.webView;
                if (cWeb != null) {
                    boolean enabled = true;
                    instance.setAcceptThirdPartyCookies(cWeb, enabled);
                    WebView cWeb1 = this.webView;
                    if (cWeb1 != null) {
                        WebSettings settings = cWeb1.getSettings();
                        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
                        // JavaScript, pop-up windows and DOM storage are on for login pages, while
                        // file access and file-URL cross access stay off.
                        settings.setJavaScriptEnabled(enabled);
                        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
                        settings.setAllowFileAccess(false);
                        settings.setAllowContentAccess(enabled);
                        settings.setAllowFileAccessFromFileURLs(false);
                        settings.setAllowUniversalAccessFromFileURLs(false);
                        settings.setSupportMultipleWindows(enabled);
                        settings.setDomStorageEnabled(enabled);
                        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);

                        WebView cWeb3 = this.webView;
                        if (cWeb3 != null) {
                            cWeb3.setWebViewClient(new SourceLoginWebClient(this));
                            Intent intent2 = getIntent();
                            String action = intent2.getAction();
                            // A VIEW intent with a data URI takes priority over the "url" extra
                            // for the first page loaded.
                            boolean hasData = "android.intent.action.VIEW".equals(action) && intent2.getData() != null;

                            if (hasData) {
                                WebView cWeb2 = this.webView;
                                if (cWeb2 != null) {
                                    String url1 = String.valueOf(intent2.getData());
                                    cWeb2.loadUrl(url1);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("webView");
                                throw null;
                            }

                            WebView cWeb2 = this.webView;
                            if (cWeb2 != null) {
                                String url1 = this.loginUrl;
                                cWeb2.loadUrl(url1);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Handles a VIEW intent with data that arrives while the activity is running by loading
        // its URI in the existing WebView.
        super.onNewIntent(intent);

        Log.e("FRead", "onNewIntent：");

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String ACTION_VIEW = "android.intent.action.VIEW";
        if (Intrinsics.areEqual(action, ACTION_VIEW)) {
            if (intent.getData() != null) {
                String url = String.valueOf(intent.getData());
                this.loginUrl = url;
                android.webkit.CookieManager.getInstance().setAcceptCookie(true);
                android.webkit.CookieManager instance = android.webkit.CookieManager.getInstance();
                // webView is only set when onCreate got as far as the WebView setup; otherwise
                // this branch throws UninitializedPropertyAccessException.
                WebView cWeb = this.webView;
                if (cWeb != null) {
                    boolean enabled = true;
                    instance.setAcceptThirdPartyCookies(cWeb, enabled);
                    WebView cWeb2 = this.webView;
                    if (cWeb2 != null) {
                        cWeb2.loadUrl(this.loginUrl);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        }
    }
}
