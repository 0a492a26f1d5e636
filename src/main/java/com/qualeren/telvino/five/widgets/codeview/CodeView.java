/*
 * WebView for showing highlighted code. JavaScript is enabled at construction, and the background
 * colour is the string PathBuilder.backgroundColorOf returns for a stored index, parsed by
 * Color.parseColor.
 */
package com.qualeren.telvino.five.widgets.codeview;

import highlight.PathBuilder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.nodes.Document;

public class CodeView extends WebView {
    public String baseUrl = null;
    public String historyUrl = null;
    /**
     * Index passed to PathBuilder.backgroundColorOf; a change takes effect on the next
     * applyBackgroundColor call.
     */
    public int backgroundColorIndex =29;
    public WebViewClient client;
    /** The page last built for the view (ActionHandler kind 23 builds and loads it). */
    public Document document;

    public final String encoding = "utf-8";

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.getSettings()
                .setJavaScriptEnabled(true);
    }

    public final void applyBackgroundColor() {
        // Color.parseColor throws IllegalArgumentException if the returned string is not a colour
        // it can parse.
        setBackgroundColor(Color.parseColor(PathBuilder.backgroundColorOf(this.backgroundColorIndex)));
    }

    /**
     * Returns the same colour applyBackgroundColor sets, without changing the view.
     */
    public int getCodeBackgroundColor() {
        return Color.parseColor(PathBuilder.backgroundColorOf(this.backgroundColorIndex));
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }


}
