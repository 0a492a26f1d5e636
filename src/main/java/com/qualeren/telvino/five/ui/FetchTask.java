/*
 * Runs one of two background jobs, depending on which constructor built it: the comment fetch, or
 * a login button action when kind is 0 or above. invoke chooses the job by kind. Both jobs reach
 * the UI only through runOnUiThread on their host. The login job's count-down is built on the UI
 * thread and hands its timer to the owner, which holds it while the button counts down; the timer
 * clears it when done.
 */
package com.qualeren.telvino.five.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import java.nio.charset.StandardCharsets;

import app.book.JsBookSource;
import app.book.JsRuleEngine;
import app.debug.login.DebugLoginFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import app.reader.CommentSaveTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fetches the paragraph comments of one chapter in the background: the book source's function
 * named by the chapter's comment descriptor is called with the descriptor's url, and the JSON it
 * returns is stored and shown by CommentSaveTask on the UI thread (file comment_<chapter>_<md5 of
 * the descriptor>, which ReadBookActivity.loadComments reads).
 */
public final class FetchTask implements Function0<Unit> {
    /**
     * Chapter whose comments are fetched; passed on to CommentSaveTask.
     */
    public final int chapterIndex;
    public final ReadBookActivity activity;
    /**
     * Name of the source function to call, with url as its argument.
     */
    public final String method;
    public final String url;
    /**
     * Passed to CommentSaveTask, which names the saved file after it.
     */
    public final String descriptor;

    public FetchTask(int chapterIndex, ReadBookActivity activity, String method, String url, String descriptor) {
        this.chapterIndex = chapterIndex;
        this.activity = activity;
        this.method = method;
        this.url = url;
        this.descriptor = descriptor;
    }

    /*
     * The login form's button action with its inputs (kind 0: SourceLoginActivity, kind 2:
     * DebugLoginFragment): the source's function named by the button is called with the inputs
     * literal, the result is shown (toast) or logged (debug console), and a button with a time
     * counts that many seconds down before it can be used again.
     */
    public Object owner;
    public ButtonInfo buttonInfo;
    public StringBuffer inputs;
    public int time;
    public View view;
    /**
     * -1, left by the first constructor, selects the comment fetch; 2 selects a DebugLoginFragment
     * owner, and any other non-negative value a SourceLoginActivity.
     */
    public int kind = -1;

    public FetchTask(Object owner, ButtonInfo buttonInfo, StringBuffer inputs, int time, View view, int kind) {
        // Chains to the comment constructor with empty values, so the comment fields stay unset in
        // login mode.
        this(-1, null, null, null, null);
        this.owner = owner;
        this.buttonInfo = buttonInfo;
        this.inputs = inputs;
        this.time = time;
        this.view = view;
        this.kind = kind;
    }

    private void runLogin() {
        boolean debug = kind == 2;
        Activity host = debug ? ((DebugLoginFragment) owner).requireActivity() : (SourceLoginActivity) owner;
        try {
            JsRuleEngine engine = debug ? ((DebugLoginFragment) owner).presenter : ((SourceLoginActivity) owner).binding;
            // A null engine throws here, inside the try, so it is reported like a failed call.
            kotlin.jvm.internal.Intrinsics.checkNotNull(engine);
            String value = engine.invokeStringWithParam(buttonInfo.action, inputs.toString());
            // A null result is shown as an empty string.
            String result = value != null ? value : "";
            host.runOnUiThread(debug ? new androidx.appcompat.app.s0_2(23, owner, result)
                    : new androidx.appcompat.app.s0_2(11, host, result));
            // Starts only after a successful call; a failed one leaves the button usable at once.
            if (time > 0) {
                host.runOnUiThread(this::startCountDown);
            }
        } catch (Exception e) {
            host.runOnUiThread(debug ? new androidx.appcompat.app.s0_2(21, owner, e)
                    : new androidx.appcompat.app.s0_2(9, host, e));
        } finally {
            // Runs after success and failure alike, closing each debug log with an end marker.
            if (debug) {
                DebugConsoleFragment.logger.logMessage("__END__");
                DebugHeadersFragment.logger.logMessage("__END__");
                DebugHttpFragment.logger.logMessage("__END__");
            }
        }
    }

    private void startCountDown() {
        final TextView button = (TextView) view;
        // Captured before the count starts so onFinish can put it back.
        final CharSequence label = button.getText();
        // time is in seconds; multiplying by a long keeps the product from overflowing an int.
        CountDownTimer timer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4300 ms left shows 5s and a tick never shows 0s.
                button.setText(label + " (" + ((millisUntilFinished + 999L) / 1000L) + "s)");
            }

            @Override
            public void onFinish() {
                button.setText(label);
                // Clears the owner's reference once the count is done.
                setCountDownTimer(null);
            }
        };
        setCountDownTimer(timer);
        timer.start();
    }

    private void setCountDownTimer(CountDownTimer timer) {
        if (kind == 2) {
            ((DebugLoginFragment) owner).setCountDownTimer(timer);
        } else {
            ((SourceLoginActivity) owner).setCountDownTimer(timer);
        }
    }

    @Override
    public Unit invoke() {
        if (kind >= 0) {
            runLogin();
            return Unit.INSTANCE;
        }
        JsBookSource source = activity.bookSource;
        // With no source loaded, nothing is fetched or saved.
        if (source == null) {
            return Unit.INSTANCE;
        }
        try {
            byte[] bytes = source.invokeRaw(method, url);
            // A null or empty reply stores nothing.
            if (bytes == null || bytes.length == 0) {
                return Unit.INSTANCE;
            }
            String json = new String(bytes, StandardCharsets.UTF_8);
            // Skips the save when the reader has been destroyed.
            if (!activity.isDestroyed()) {
                activity.runOnUiThread(new CommentSaveTask(activity.bookId, activity, chapterIndex, json, descriptor, activity.bookGuid));
            }
        } catch (Exception e) {
            // Errors are only printed; the reader sees nothing.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
