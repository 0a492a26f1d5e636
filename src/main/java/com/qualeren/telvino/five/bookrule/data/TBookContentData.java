/*
 * Holds the parts of one chapter-content result as mutable properties: request method, content
 * text, font rule, message, button text and comment. content and comment start as empty strings,
 * and their setters reject null through Intrinsics.checkNotNullParameter. method, font, msg and
 * button start as null and accept null.
 */
package com.qualeren.telvino.five.bookrule.data;

import kotlin.jvm.internal.Intrinsics;

public final class TBookContentData {
    /** 请求方式 GET POST */
    private String method;

    public final String getMethod() {
        return this.method;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    /**
     * Readers can use content without a null check: it starts empty and its setter refuses null.
     */
    private String content = "";

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    /** 字体规则 */
    private String font;

    public final String getFont() {
        return this.font;
    }

    public final void setFont(String font) {
        this.font = font;
    }

    /** 提示信息 */
    private String msg;

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    private String button;

    public final String getButton() {
        return this.button;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    private String comment = "";

    public final String getComment() {
        return this.comment;
    }

    public final void setComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "<set-?>");
        this.comment = comment;
    }

    public static final int $stable = 8;
}
