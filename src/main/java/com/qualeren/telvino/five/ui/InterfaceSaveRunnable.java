/*
 * Saves an interface entered by the user as a book cache record, then confirms with a toast. The
 * fields take new roles: name goes to title, url to url, type to author and code to coverUrl. data
 * takes the shared iconBytes from state.ToastUtils, a different class from the imported
 * app.toast.ToastUtils.
 */
package com.qualeren.telvino.five.ui;

import android.content.Context;

import app.bookshelf.BookQuery;
import app.cache.BookCacheRecord;
import app.toast.ToastUtils;

public final class InterfaceSaveRunnable implements Runnable {
    public final InterfaceFragment fragment;
    public final String name;
    public final String url;
    public final String type;
    public final String code;

    public InterfaceSaveRunnable(InterfaceFragment interfaceFragment, String name, String url, String type, String code) {
        this.fragment = interfaceFragment;
        this.name = name;
        this.url = url;
        this.type = type;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterfaceFragment interfaceFragment = this.fragment;
        BookCacheRecord bookCacheRecord = new BookCacheRecord();
        bookCacheRecord.title = this.name;
        bookCacheRecord.url = this.url;
        bookCacheRecord.author = this.type;
        bookCacheRecord.coverUrl = this.code;
        bookCacheRecord.data = state.ToastUtils.iconBytes;
        BookQuery.save(bookCacheRecord);
        // requireContext throws IllegalStateException if the fragment is no longer attached, and
        // that check comes only after the record is saved.
        Context requireContext = interfaceFragment.requireContext();
        ToastUtils.showToast(requireContext, "接口保存成功");
    }
}
