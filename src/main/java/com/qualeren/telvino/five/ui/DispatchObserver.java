/*
 * Adapts one lifecycle Observer to two kinds of receiver, chosen by kind at construction: a Kotlin
 * Function1 callback, or a ReadBookActivity that follows playback position.
 * BaseThemeActivity.observeEvent creates the callback form with kind 0. In the reader form, each
 * value names a book, chapter and sentence index. The observer switches the page renderer to that
 * chapter when needed and selects the sentence, or clears the selection at the end marker.
 */
package com.qualeren.telvino.five.ui;

import app.seltenia.SelteNiaInfo;
import kotlin.jvm.functions.Function1;
import app.reader2.PageRenderer;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

public final class DispatchObserver implements androidx.lifecycle.Observer {

    /**
     * Fixed at construction and read on every onChanged call.
     */
    public final int kind;
    /**
     * A target of the wrong type for kind makes onChanged throw ClassCastException.
     */
    public final Object target;

    public DispatchObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        // Kinds 0, 1 and 2 behave the same: the target is an Function1 and is called with the
        // value. A null target drops the value. Any other kind needs a ReadBookActivity target and
        // a SelteNiaInfo value.
        switch (this.kind) {
            case 2: {
                final Function1 actionCallback3 = (Function1) this.target;
                if (actionCallback3 != null) {
                    actionCallback3.invoke(o);
                }
                break;
            }
            case 1: {
                final Function1 actionCallback2 = (Function1) this.target;
                if (actionCallback2 != null) {
                    actionCallback2.invoke(o);
                }
                break;
            }
            case 0: {
                final Function1 actionCallback = (Function1) this.target;
                if (actionCallback != null) {
                    actionCallback.invoke(o);
                }
                break;
            }
            default: {
                final SelteNiaInfo selteNiaInfo = (SelteNiaInfo) o;
                final ReadBookActivity readBookActivity = (ReadBookActivity) this.target;
                // Values for another book are ignored; Intrinsics.areEqual counts two null guids
                // as equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(selteNiaInfo.guid, readBookActivity.bookGuid)) {
                    break;
                }
                // -666 marks the end of playback: clear the sentence selection
                if (selteNiaInfo.index == -666) {
                    // When the reader view or its renderer is missing, the end marker is dropped
                    // without error.
                    final ReadAnimView readView = readBookActivity.readView;
                    if (readView != null) {
                        final PageRenderer factory = readView.getFactory();
                        if (factory != null) {
                            factory.selectEndId = -1;
                            factory.selectStartId = -2;
                            factory.refresh();
                        }
                        break;
                    }
                    break;
                }
                else {
                    final ReadAnimView readView = readBookActivity.readView;
                    // Unlike the end-marker path, this path requires both the reader view and its
                    // renderer; checkNotNull throws NullPointerException when either is null.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(readView);
                    final PageRenderer factory = readView.getFactory();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(factory);
                    // Example: the renderer is on chapter 4 and the value carries chapter 5, index
                    // 3. chapterIndex becomes 5, chapter 5's content is loaded at offset 0, and
                    // then sentence 2 of chapter 5 is selected.
                    if (factory.getChapterIndex() != selteNiaInfo.chapter) {
                        readBookActivity.chapterIndex = selteNiaInfo.chapter;
                        final ReadAnimView readView2 = readBookActivity.readView;
                        if (readView2 != null) {
                            final PageRenderer factory2 = readView2.getFactory();
                            if (factory2 != null) {
                                factory2.setChapter(ReadBookActivity.getChapterContent(readBookActivity, selteNiaInfo.chapter, false, 6), 0);
                            }
                        }
                    }
                    final ReadAnimView readView3 = readBookActivity.readView;
                    if (readView3 != null) {
                        final PageRenderer factory3 = readView3.getFactory();
                        if (factory3 != null) {
                            // The value's index is one-based; the renderer receives index - 1.
                            factory3.selectSentence(selteNiaInfo.chapter, selteNiaInfo.index - 1);
                            break;
                        }
                        break;
                    }
                    break;
                }
            }
        }
    }
}
