/*
 * Handles the image editor's activity result for the background image; ThemeActionHandler
 * registers it before starting the editor. It acts only on a successful result with request code
 * 2266 when readBgImage.jpg exists, then loads that file as the renderer background and saves the
 * current theme as JSON.
 */
package app.coroutine;

import android.app.Activity;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import app.image.AppDataUtils;
import app.theme.ReadTheme;
import com.google.gson.GsonBuilder;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import results.ActivityResultData;

public final class ThemeImageSelection implements Function1<ActivityResultData, Unit> {
    public final AppCompatActivity activity;
    public final MutableState state;

    public ThemeImageSelection(AppCompatActivity activity, MutableState state) {
        this.activity = activity;
        this.state = state;
    }

    /**
     * The image editor's answer to request 2266: it saved the darkened image as readBgImage.jpg,
     * which the page draws behind the text from now on; the theme now in state is written to
     * readStyle.json beside it.
     */
    @Override
    public final Unit invoke(ActivityResultData result) {
        File image = new File(activity.getFilesDir().getPath() + "/readBgImage.jpg");
        // Any failed check returns Unit with nothing changed; a cancelled pick, for example, gives
        // RESULT_CANCELED and stops here even if an older image file is present.
        if (result.getRequestCode() != 2266 || result.getResultCode() != Activity.RESULT_OK || !image.exists()) {
            return Unit.INSTANCE;
        }
        ReadAnimView page = TelviNo.readConfig.getMReadAnimView();
        if (page != null) {
            page.getFactory().setBackgroundBitmap(BitmapFactory.decodeFile(image.getPath()));
            page.refreshPage();
        }
        // This handler does not modify the theme, so the JSON is the theme state already holds.
        String style = new GsonBuilder().setPrettyPrinting().create().toJson(((ReadTheme) state.getValue()).toStyleMap());
        AppDataUtils.writeCacheFile(activity.getFilesDir().getPath() + "/readStyle.json", style.getBytes(kotlin.text.Charsets.UTF_8));
        return Unit.INSTANCE;
    }
}
