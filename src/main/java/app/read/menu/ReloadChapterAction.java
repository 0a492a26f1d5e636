/*
 * Takes no arguments, posts 0 through CommonUtils.obtainNamedLock("BOOK_CHAPTER_RELOAD") and
 * returns Unit. Its one shared instance handles taps on the index 0 refresh icon in
 * BookActionIconsContent.
 */
package app.read.menu;

import app.util.CommonUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ReloadChapterAction extends Lambda implements Function0 {
    public static final ReloadChapterAction instance = new ReloadChapterAction();


    public ReloadChapterAction() {
        super(0);
    }


    @Override
    public final Object invoke() {
        CommonUtils.obtainNamedLock("BOOK_CHAPTER_RELOAD").post(0);
        return Unit.INSTANCE;
    }
}
