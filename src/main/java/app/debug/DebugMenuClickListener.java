/*
 * Menu and dialog click handler whose action code, fixed at construction, picks what a click does
 * on the bound DebugMainActivity. Codes 0 to 8 each forward to a different numbered static method
 * on the activity. Code 9 loads a bundled example script into the debug cache and reloads the
 * source from it. Any other code just finishes the activity. The index of the clicked item is
 * never read.
 */
package app.debug;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;

import java.io.InputStream;
import java.nio.charset.Charset;

import app.image.AppDataUtils;
import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;

public final class DebugMenuClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DebugMainActivity activity;

    public DebugMenuClickListener(DebugMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0: {
                DebugMainActivity.finishOnCancel6(activity);
                return;
            }
            case 1: {
                DebugMainActivity.finishOnCancel8(activity);
                return;
            }
            case 2: {
                DebugMainActivity.finishOnCancel5(activity);
                return;
            }
            case 3: {
                DebugMainActivity.finishOnCancel3(activity);
                return;
            }
            case 4: {
                DebugMainActivity.finishOnCancel7(activity);
                return;
            }
            case 5: {
                DebugMainActivity.finishOnCancel4(activity);
                return;
            }
            case 6: {
                DebugMainActivity.finishOnCancel1(activity);
                return;
            }
            case 7: {
                DebugMainActivity.finishOnCancel2(activity);
                return;
            }
            case 8: {
                DebugMainActivity.finishOnCancel9(activity);
                return;
            }
            // Sets the host, copies the bundled examples.js asset into the source.js cache file
            // under the debug directory, and only then asks the activity to reload, so the reload
            // reads the freshly written script.
            case 9: {
                DebugMainActivity quickSearch = this.activity;
                int i2 = DebugMainActivity.DEFAULT_VALUE;
                // Throws if the listener was built with a null activity, before any state is
                // touched.
                Intrinsics.checkNotNullParameter(quickSearch, "this$0");
                DebugMainActivity debugMain = quickSearch;
                // The host is set before the try, so it stays changed even when the copy below
                // fails.
                debugMain.host = "example.com";
                try {
                    InputStream open = debugMain.getAssets().open("examples.js");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"examples.js\")");
                    Charset charset = Charsets.UTF_8;
                    // The asset bytes are decoded as UTF-8 and re-encoded as UTF-8, so the cache
                    // file holds UTF-8 text. The full asset is read into memory at once.
                    AppDataUtils.writeCacheFile(TelviNo.debugDir + "source.js", new String(ByteStreamsKt.readBytes(open), charset).getBytes(charset));
                    debugMain.loadSourceInfo();
                } catch (Exception ignored) {

                }
                return;
            }
            // Codes 10 and above, and negative codes, close the activity.
            default: {
                DebugMainActivity quickSearch = this.activity;
                int i2 = DebugMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(quickSearch, "this$0");
                quickSearch.finish();
                return;
            }
        }
    }
}
