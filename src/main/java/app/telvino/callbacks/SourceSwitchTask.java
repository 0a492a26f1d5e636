/*
 * Runs as a Function0, so a worker can invoke it. The callback is called on that same worker
 * thread, so any view work inside it has to switch to the UI thread itself. Every run ends with
 * exactly one callback call.
 */
package app.telvino.callbacks;

import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import app.book.JsBookSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Background step of a book source switch in the reader: loads the book's info for id from the new
 * source and hands the outcome to callback as (status, desc, info) — status 1 with the info when
 * it loaded, -1 with the reason otherwise.
 */
public final class SourceSwitchTask implements Function0<Unit> {
    public final JsBookSource source;
    public final String id;
    public final String host;
    public final ReadBookActivity activity;
    public final String guid;
    public final Function3 callback;

    public SourceSwitchTask(JsBookSource source, String id, String host, ReadBookActivity activity, String guid,
            Function3 callback) {
        this.source = source;
        this.id = id;
        this.host = host;
        this.activity = activity;
        this.guid = guid;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        try {
            TBookInfo info = source.getBookInfo(id);
            if (info == null) {
                // A null result is treated as a failure without an exception: status -1 with a
                // fixed message.
                callback.invoke(-1, "无法加载此源", null);
            } else {
                callback.invoke(1, "", info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null exception message reaches the callback as the text "null". Only Exception is
            // caught, so an Error still reaches the caller of invoke.
            callback.invoke(-1, String.valueOf(e.getMessage()), null);
        }
        return Unit.INSTANCE;
    }
}
