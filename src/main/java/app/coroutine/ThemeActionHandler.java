/*
 * Runs one theme-settings action, chosen by kind when invoked. Kinds 0 to 3 hand a
 * ThemeColorApplier of the same kind to CommonUtils.showAnimationDialog. Any other kind registers
 * a ThemeImageSelection under a fixed key in ReadBookActivity.resultCallbacks and then starts
 * ImageEditActivity for a result with request code 2266, the code ThemeImageSelection checks
 * before acting. The activity and MutableState given here are passed on unchanged to whichever
 * helper is built.
 */
package app.coroutine;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.CommonUtils;
import com.qualeren.telvino.five.ui.ImageEditActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;

public final class ThemeActionHandler extends Lambda<Unit> implements Function0<Unit> {
    public final AppCompatActivity activity;
    public final MutableState state;

    /**
     * Selects the action; any value other than 0 to 3 means the image path.
     */
    public final int kind;
    public ThemeActionHandler(AppCompatActivity activity, MutableState state, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit result = Unit.INSTANCE;
        switch (kind){
            case 0:{
                runAction();
                return result;
            }
            case 1:{
               runAction();
                return result;
            }
            case 2:{
               runAction();
                return result;
            }
            case 3:{
                runAction();
                return result;
            }
            default: {
                runAction();
                return result;
            }
        }
    }

    public final void runAction(){
        AppCompatActivity ccc = activity;
        MutableState state = this.state;

        switch (kind){

            case 0:{
                CommonUtils.showAnimationDialog(activity, new ThemeColorApplier(activity,state,0));
                break;
            }
            case 1:{
                CommonUtils.showAnimationDialog(activity, new ThemeColorApplier(activity,state,1));
                break;
            }
            case 2:{
                CommonUtils.showAnimationDialog(activity, new ThemeColorApplier(activity,state,2));
                break;
            }
            case 3:{
                CommonUtils.showAnimationDialog(activity, new ThemeColorApplier(activity, state,3));
                break;
            }
            default: {
               ThemeImageSelection imageSelectCallback = new ThemeImageSelection(activity,state);
                // Put before startActivityForResult, so the handler is registered by the time the
                // editor's result can be delivered.
                ReadBookActivity.resultCallbacks.put("TypeThemeImageSelecter",imageSelectCallback);
                Intent imgSelectIntent = new Intent(ccc, ImageEditActivity.class);
                imgSelectIntent.setType("image/*");
                // 2266 must match the request code ThemeImageSelection tests, or that result is
                // ignored.
                ccc.startActivityForResult(imgSelectIntent, 2266);
            }
        }
    }
}
