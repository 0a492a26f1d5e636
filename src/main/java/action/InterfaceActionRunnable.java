/*
 * Runs on the UI thread after an interface has been checked. It stores the entered name, url and
 * script as one record through AppDataUtils, then confirms with a toast.
 */
package action;

import android.content.Context;

import app.cache.BookCacheRecordB;
import app.image.AppDataUtils;
import app.toast.ToastUtils;
import com.qualeren.telvino.five.ui.InterfaceFragment;

/**
 * Saves a checked text-to-speech interface on the UI thread (kind 1, the only one used): a
 * text2audioTable row with name, url, the script as code and the editor's icon, then a toast.
 */
public final class InterfaceActionRunnable implements Runnable {
    public final InterfaceFragment fragment;
    public final String name;
    public final String url;
    public final String code;
    public final int kind;

    public InterfaceActionRunnable(InterfaceFragment fragment, String name, String url, String code, int kind) {
        this.fragment = fragment;
        this.name = name;
        this.url = url;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The record's fields carry the interface: title holds the name, url the address, author
        // the script text and data the icon bytes.
        BookCacheRecordB record = new BookCacheRecordB();
        record.title = name;
        record.url = url;
        record.author = code;
        record.data = state.ToastUtils.iconBytes;
        // requireContext throws IllegalStateException once the fragment is detached, so the save
        // and the toast run only while it is attached.
        Context context = fragment.requireContext();
        AppDataUtils.saveTextAudio(context, record);
        ToastUtils.showToast(context, "接口保存成功");
    }
}
