/*
 * Applies one picked color to the reading theme, with kind choosing the target: 0 calls
 * setBodyColor, 1 setTitleColor, 2 setFooterColor, and any other value goes through
 * CommonUtils.applyReadThemeColor. Kinds 0 to 2 copy the ReadTheme in state into a new object,
 * change one color, give it a fixed name and store it back. Each path then pushes the color into
 * the live page renderer when a page view exists, refreshes the page, writes the theme's style map
 * as pretty-printed JSON to readStyle.json in the files directory, and finally sets that theme on
 * the shared read config. state must hold a ReadTheme, or the casts throw.
 */
package app.coroutine;

import android.graphics.Paint;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import app.image.AppDataUtils;
import app.reader2.PageRenderer;
import app.theme.ReadTheme;
import app.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;
import com.google.gson.GsonBuilder;

import java.io.File;

public final class ThemeColorApplier extends Lambda<Unit> implements Function1<Object, Unit> {
    /**
     * ThemeActionHandler passes 0 to 3; any value other than 0, 1 and 2 takes the background path.
     */
    public final int kind;
    public final AppCompatActivity activity;
    public final MutableState state;

    public ThemeColorApplier(AppCompatActivity activity, MutableState state, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Unit invoke(Object color) {
        Unit result = Unit.INSTANCE;
        switch (kind){

            case 0:{
                 applyColor(((Number) color).intValue());
                return result;
            }
            case 1:{
                 applyColor(((Number) color).intValue());
                 return result;

            }
            case 2:{
               applyColor(((Number) color).intValue());
                 return result;

            }
            default: {
                 applyColor(((Number) color).intValue());
                 return result;

            }
        }
    }


    public final void applyColor(int color){
        AppCompatActivity ccc = activity;
        MutableState state = this.state;
        switch (kind){
            case 0:{
                // A fresh ReadTheme filled by copyFrom is stored, not the object state already
                // holds, so the value set into state is a different instance from the old one.
                ReadTheme readStyle = new ReadTheme();
                readStyle.copyFrom(((ReadTheme) state.getValue()));
                // ColorKt.Color turns the ARGB int into a Compose Color; 0xFFFF0000, for example,
                // gives opaque red.
                readStyle.setBodyColor(androidx.compose.ui.graphics.ColorKt.Color(color));
                readStyle.setName("fuckeryou");
                state.setValue(readStyle);
                // The page view and its renderer may both be absent; then only the state, the JSON
                // file and the read config change.
                ReadAnimView mReadAnimView = TelviNo.readConfig.getMReadAnimView();
                PageRenderer textRander = null;
                if (mReadAnimView != null) {
                    textRander = mReadAnimView.getFactory();
                }
                if (textRander != null) {
                    // In this branch the renderer's bodyColor field and its titlePaint both take
                    // the new color.
                    textRander.bodyColor = color;
                    Paint bodyPaint = textRander.titlePaint;
                    if (bodyPaint != null) {
                        bodyPaint.setColor(color);
                    }
                }
                ReadAnimView page = TelviNo.readConfig.getMReadAnimView();
                if (page != null) {
                    page.refreshPage();
                }
                // Serialized after state.setValue, so the JSON holds the new color.
                String g2 = new GsonBuilder().setPrettyPrinting().create().toJson(((ReadTheme) state.getValue()).toStyleMap());
                String filesDir = ccc.getFilesDir().getPath();
                String content = g2;
                AppDataUtils.writeCacheFile(filesDir + "/readStyle.json", content.getBytes(Charsets.UTF_8));
                // The read config gets the same theme object state now holds.
                TelviNo.readConfig.setReadTheme(((ReadTheme) state.getValue()));
                break;
            }
            case 1:{
                ReadTheme readStyle2 = new ReadTheme();
                readStyle2.copyFrom(((ReadTheme) state.getValue()));
                readStyle2.setTitleColor(androidx.compose.ui.graphics.ColorKt.Color(color));
                readStyle2.setName("fuckeryou");
                state.setValue(readStyle2);
                ReadAnimView mReadAnimView2 = TelviNo.readConfig.getMReadAnimView();
                PageRenderer textRander2 = null;
                if (mReadAnimView2 != null) {
                    textRander2 = mReadAnimView2.getFactory();
                }
                if (textRander2 != null) {
                    // In this branch titleColor is set and the color goes to bodyPaint.
                    textRander2.titleColor = color;
                    Paint titlePaint = textRander2.bodyPaint;
                    if (titlePaint != null) {
                        titlePaint.setColor(color);
                    }
                }
                ReadAnimView page3 = TelviNo.readConfig.getMReadAnimView();
                if (page3 != null) {
                    page3.refreshPage();
                }
                // Read from state after the update, so the saved title color is the new one.
                String g3 = new GsonBuilder().setPrettyPrinting().create().toJson(((ReadTheme) state.getValue()).toStyleMap());
                String filesDir2 = ccc.getFilesDir().getPath();
                String content = g3;
                AppDataUtils.writeCacheFile(filesDir2 + "/readStyle.json", content.getBytes(Charsets.UTF_8));
                TelviNo.readConfig.setReadTheme(((ReadTheme) state.getValue()));
                break;
            }
            case 2:{
                ReadTheme readStyle3 = new ReadTheme();
                readStyle3.copyFrom(((ReadTheme) state.getValue()));
                readStyle3.setFooterColor(androidx.compose.ui.graphics.ColorKt.Color(color));
                readStyle3.setName("fuckeryou");
                state.setValue(readStyle3);
                ReadAnimView mReadAnimView3 = TelviNo.readConfig.getMReadAnimView();
                PageRenderer textRander3 = null;
                if (mReadAnimView3 != null) {
                    textRander3 = mReadAnimView3.getFactory();
                }
                if (textRander3 != null) {
                    // Footer branch: both the footerColor field and footerPaint take the color.
                    textRander3.footerColor = color;
                    Paint footerPaint = textRander3.footerPaint;
                    if (footerPaint != null) {
                        footerPaint.setColor(color);
                    }
                }
                ReadAnimView page4 = TelviNo.readConfig.getMReadAnimView();
                if (page4 != null) {
                    page4.refreshPage();
                }
                String g4 = new GsonBuilder().setPrettyPrinting().create().toJson(((ReadTheme) state.getValue()).toStyleMap());
                String filesDir3 = ccc.getFilesDir().getPath();
                String content = g4;
                AppDataUtils.writeCacheFile(filesDir3 + "/readStyle.json", content.getBytes(Charsets.UTF_8));
                TelviNo.readConfig.setReadTheme(((ReadTheme) state.getValue()));
                break;
            }
            default: {
                // Here the theme in state is changed by CommonUtils.applyReadThemeColor, and no
                // renderer field is set in this method; only the page is refreshed.
                CommonUtils.applyReadThemeColor(ccc, state, color);
                ReadAnimView mReadAnimView4 = TelviNo.readConfig.getMReadAnimView();
                if (mReadAnimView4 != null) {
                    mReadAnimView4.refreshPage();
                }
                String g5 = new GsonBuilder().setPrettyPrinting().create().toJson(((ReadTheme) state.getValue()).toStyleMap());
                // Read from state after applyReadThemeColor, so the saved JSON holds whatever that
                // call stored.
                AppDataUtils.writeCacheFile(ccc.getFilesDir().getPath() + "/readStyle.json", g5.getBytes(Charsets.UTF_8));
                // a plain background color replaces any custom background image
                if (new File(ccc.getFilesDir().getPath() + "/readBgImage.jpg").exists()) {
                    new File(ccc.getFilesDir().getPath() + "/readBgImage.jpg").delete();
                }
                // Set last, after the file work, so the read config and readStyle.json hold the
                // same theme.
                TelviNo.readConfig.setReadTheme(((ReadTheme) state.getValue()));
                break;
            }
        }
    }


}
