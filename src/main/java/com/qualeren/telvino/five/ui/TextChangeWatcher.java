/*
 * Text watcher that acts only after an edit. The mode and target given at construction choose one
 * of four behaviours, and the target is cast to a different type in each mode, so a mismatched
 * pair throws ClassCastException on the first edit. Mode 0 clicks a preset icon card when the URL
 * text starts with a known prefix, mode 1 clamps a numeric field, mode 2 filters a source manager
 * list by keyword, and any other mode restarts a background source search. The before-change and
 * on-change callbacks do nothing.
 */
package com.qualeren.telvino.five.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.reader.ui.SourceFilterView;
import app.reader.ui.SourceSearchCoroutine;
import app.source.ui.SourceListAdapter;

import java.util.ArrayList;
import java.util.Locale;

public final class TextChangeWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public TextChangeWatcher(final Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                if (editable != null) {
                    final String string = editable.toString();
                    final Locale root = Locale.ROOT;
                    final String lowerUrl = string.toLowerCase(root);
                    Intrinsics.checkNotNullExpressionValue(lowerUrl, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    View iconView;
                    // Matching is case-insensitive through Locale.ROOT lower-casing, so the device
                    // locale cannot change the result. The first prefix is checked before the
                    // second, and text that matches neither returns without clicking anything.
                    if (StringsKt.startsWith(lowerUrl, "https://dav.jianguoyun.com", false)) {
                        iconView = ((WebDevAccountActivity) target).icon2Card;
                        if (iconView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("icon2");
                            throw null;
                        }
                    } else {
                        final String lowerUrl2 = editable.toString().toLowerCase(root);
                        Intrinsics.checkNotNullExpressionValue(lowerUrl2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        if (!StringsKt.startsWith(lowerUrl2, "http://web.jilulu.cn", false)) {
                            return;
                        }
                        iconView = ((WebDevAccountActivity) target).icon3Card;
                        if (iconView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("icon3");
                            throw null;
                        }
                    }
                    // Simulates a tap on the chosen card, which runs whatever click listener the
                    // card has.
                    iconView.callOnClick();
                }
                return;
            }
            case 1: {
                // Empty text is ignored, so clearing the field never triggers a rewrite.
                if (editable != null && editable.length() != 0) {
                    try {
                        // Values above 64 are rewritten to 64, so typing 100 gives 64. Values up
                        // to 64, including negatives such as -3, stay as typed.
                        if (Integer.parseInt(editable.toString()) > 64) {
                            // target is a Ref.ObjectRef whose element is read at edit time, so the
                            // field it points to can be assigned after the watcher is created; a
                            // null element skips the rewrite.
                            final EditText editText = (EditText) ((Ref.ObjectRef) target).element;
                            if (editText != null) {
                                editText.setText("64");
                            }
                        }
                    } catch (Exception ex) {
                        final EditText editText2 = (EditText) ((Ref.ObjectRef) target).element;
                        if (editText2 != null) {
                            editText2.setText("5");
                        }
                    }
                }
                return;
            }
            case 2: {
                if (editable != null) {
                    final String string2 = editable.toString();
                    // Empty or whitespace-only text clears the filter, but only when a keyword was
                    // set, so repeated blank edits cause no reload.
                    if (string2 == null || string2.length() == 0 || StringsKt.isBlank(string2)) {
                        final BookSourceManagerActivity bookSourceManagerActivity = (BookSourceManagerActivity) target;
                        if (!Intrinsics.areEqual(bookSourceManagerActivity.searchKeyword, "")) {
                            bookSourceManagerActivity.searchKeyword = "";
                            // A SourceListAdapter reloads through loadGroupSources with no
                            // keyword; any other adapter reloads with an empty filter clause.
                            if (bookSourceManagerActivity.adapter instanceof SourceListAdapter) {
                                bookSourceManagerActivity.loadGroupSources(null);
                            } else {
                                bookSourceManagerActivity.loadSourcesFiltered("");
                            }
                        }
                    } else {
                        // single quotes are replaced so the keyword cannot close the SQL string literal
                        final String keyword = StringsKt.replace(editable.toString(), "'", "!<\u2019>", false);
                        final BookSourceManagerActivity bookSourceManagerActivity2 = (BookSourceManagerActivity) target;
                        // searchKeyword stores the escaped form, and the blank branch above
                        // compares it with the empty string.
                        bookSourceManagerActivity2.searchKeyword = keyword;
                        if (bookSourceManagerActivity2.adapter instanceof SourceListAdapter) {
                            bookSourceManagerActivity2.loadGroupSources(
                                    keyword.length() != 0 && !StringsKt.isBlank(keyword) ? keyword : null);
                        } else {
                            // Matches the keyword as a substring of host, name or groupName. For
                            // the keyword ab, the clause is WHERE host LIKE '%ab%' OR name LIKE
                            // '%ab%' OR groupName LIKE '%ab%'.
                            bookSourceManagerActivity2.loadSourcesFiltered("WHERE host LIKE '%" + keyword + "%' OR name LIKE '%" + keyword + "%' OR groupName LIKE '%" + keyword + "%'");
                        }
                    }
                }
                return;
            }
            default: {
                if (editable != null) {
                    final String string3 = editable.toString();
                    final SourceFilterView sourceFilterView = (SourceFilterView) target;
                    // The adapter is told about the removal before items is cleared, so it still
                    // sees the old count; with 7 items it receives notifyItemRangeRemoved(0, 7).
                    final RecyclerView list = sourceFilterView.list;
                    final ArrayList items = sourceFilterView.items;
                    if (list != null) {
                        final RecyclerView.Adapter adapter = list.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRangeRemoved(0, items.size());
                        }
                    }
                    items.clear();
                    // The previous search job is cancelled before a new one is launched, so
                    // sourceInfo always ends up holding only the job for the latest text.
                    final Job sourceInfo = sourceFilterView.sourceInfo;
                    if (sourceInfo != null) {
                        sourceInfo.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // Launches in a fresh scope on the IO dispatcher that is not tied to any
                    // lifecycle, passing the view and the new text to SourceSearchCoroutine. A
                    // DEFAULT start already runs the job, so the start call that follows has no
                    // further effect.
                    final Job searchJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new SourceSearchCoroutine(sourceFilterView, string3, null));
                    searchJob.start();
                    sourceFilterView.sourceInfo = searchJob;
                }
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
