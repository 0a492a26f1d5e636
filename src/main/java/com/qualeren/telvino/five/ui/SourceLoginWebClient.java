/*
 * Web client for SourceLoginWebActivity's login page. shouldOverrideUrlLoading logs every
 * navigation and hands two app URL schemes to external apps through VIEW intents. When no app can
 * handle one, it shows a toast instead. Every other URL is loaded back into the same WebView.
 * onPageFinished compares the finished URL against each entry in the activity's cookies list, and
 * onReceivedError only defers to the base class.
 */
package com.qualeren.telvino.five.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtils;
import kotlin.text.StringsKt;

import java.util.Iterator;

public final class SourceLoginWebClient extends WebViewClient {

    public final SourceLoginWebActivity activity;

    public SourceLoginWebClient(SourceLoginWebActivity sourceLoginWebActivity) {

        this.activity = sourceLoginWebActivity;
    }


    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // A null URL ends the callback before the cookies list is read.
        if (str == null) {
            return;
        }
        Iterator it = this.activity.cookies.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(str2, "item");
            if (!StringsKt.contains(str, str2, false)) {
                StringsKt.contains(str2, str, false);
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter("load url   ".concat(str), "e");
        Log.e("FRead", "load url   ".concat(str));
        // The qlogin scheme is started for a result with request code 666, so the reply comes back
        // to the activity's result handler; the weibo scheme is started without a result.
        if (StringsKt.startsWith(str, "wtloginmqq://ptlogin/qlogin", false)) {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            try {
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addCategory("android.intent.category.BROWSABLE");
                this.activity.startActivityForResult(intent, 666);
                return true;
            } catch (final ActivityNotFoundException unused) {
                ToastUtils.show(this.activity, "未找到QQ客户端");
                return true;
            }
        } else if (!StringsKt.startsWith(str, "sinaweibo://", false)) {
            // The URL is loaded explicitly and true is returned, so every navigation goes through
            // this method rather than the WebView's default handling.
            webView.loadUrl(str);
            return true;
        } else {
            final Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent2.addCategory("android.intent.category.DEFAULT");
            intent2.addCategory("android.intent.category.BROWSABLE");
            try {
                this.activity.startActivity(intent2);
                return true;
            } catch (final ActivityNotFoundException unused2) {
                ToastUtils.show(this.activity, "未找到微博客户端");
                return true;
            }
        }
    }

}
