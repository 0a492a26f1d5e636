/*
 * Base activity that applies the stored theme before creation, keeps night mode in step with
 * either the system or the theme id, sets window brightness for theme ids of 5 and up, and owns
 * keyed event observers. onCreate picks the style and adds the activity to ActivityTracker;
 * onPostCreate wires the toolbar's navigation and registers a content observer on the system
 * brightness setting; onResume recomputes brightness. onDestroy undoes both registrations and
 * detaches every observer that observeEvent stored. The observers map is the state that
 * observeEvent and onDestroy share.
 */
package com.qualeren.telvino.five.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.z2_2;

import app.core.AppContextHolder;
import app.display.AppUtils;
import kotlin.jvm.functions.Function1;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.google.android.material.appbar.MaterialToolbar;
import kotlin.Unit;
import app.listener.ClickHandler;
import app.glide.ActivityTracker;
import app.util.CommonUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class BaseThemeActivity extends AppCompatActivity
{
    public static final int FLAG_NONE = 0;
    /**
     * Maps each event key to the single DispatchObserver attached for it; observeEvent fills it,
     * and onDestroy detaches each entry and then clears it.
     */
    public final HashMap observers;
    /**
     * Content observer driven by a main-thread handler; it is registered for the system brightness
     * setting in onPostCreate and unregistered in onDestroy.
     */
    public final z2_2 brightnessObserver;
    public final ActivityResultLauncher fileChooserLauncher;
    
    public BaseThemeActivity() {
        super();
        this.observers=new HashMap();
        this.brightnessObserver=new z2_2(this,new Handler(Looper.getMainLooper()),3);
        // Launchers are registered while the activity is being constructed, because the activity
        // result API requires registration before the activity is started.
        this.fileChooserLauncher=this.registerForActivityResult(new ZipExportContract(this,1),UriResultCallback.alternateInstance);
        this.registerForActivityResult(new ZipExportContract(this,0),UriResultCallback.defaultInstance);
    }
    
    // Themes with id >= 5 get a fixed window brightness when the system brightness is high
    public final void updateBrightness() {
        final AppConfig appConfig=TelviNo.appConfig;
        float n;
        // Example: theme id 6 with system brightness 200 passes the 150 threshold, so the window
        // gets 0.5; at 100 it gets -1, the same value that every theme id below 5 gets.
        if(AppContextHolder.getConfig().getThemeID()>=5) {
            // Stays 255 when the setting is missing, so a missing setting counts as bright and
            // yields 0.5.
            int brightness=255;
            try {
                brightness=Settings.System.getInt(TelviNo.instance.getContentResolver(),"screen_brightness");
            }
            catch (Settings.SettingNotFoundException ex) {}
            final float level=brightness;
            final String message="fucker light: "+255.0f*level/4096.0f;
            Log.e("FRead",message);
            if(level>150.0f) {
                n=0.5f;
            } else {
                n=-1.0f;
            }
        } else {
            n=-1.0f;
        }
        AppUtils.setWindowBrightness(this,n);
    }
    
    public final boolean isNightMode() {
        final Configuration configuration = this.getApplicationContext().getResources().getConfiguration();
        // 0x20 is Configuration.UI_MODE_NIGHT_YES; it is read from the application context's
        // configuration, not from this activity's.
        return (configuration.uiMode & 0x20) != 0x0;
    }
    
    public final void observeEvent(final String s, final Class clazz, final Function1 actionCallback) {
        // Only the first callback for a key is kept; later calls with the same key are ignored
        // until onDestroy clears the map.
        if(this.observers.get(s)==null) {
            // Kind 0 makes the observer pass each value straight to actionCallback.
            final DispatchObserver dispatchObserver=new DispatchObserver((Object)actionCallback, 0);
            this.observers.put(s,dispatchObserver);
            CommonUtils.obtainNamedLock(s).addObserver(dispatchObserver);
        }
    }
    
    @Override
    public final void attachBaseContext(final Context context) {
        Unit result;
        // A non-null context is wrapped so view inflation passes through ViewPump; a null context
        // reaches the superclass unwrapped.
        if(context!=null) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
            result=Unit.INSTANCE;
        }
        else {
            result=null;
        }
        if(result==null) {
            super.attachBaseContext(context);
        }
    }
    
    @Override
    public final boolean isDestroyed() {
        return super.isDestroyed();
    }
    
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        final AppConfig appConfig = TelviNo.appConfig;
        // When following the system, the new uiMode selects MODE_NIGHT_YES (2) or MODE_NIGHT_NO
        // (1), and recreate() makes onCreate pick the matching day or night style again.
        if (TelviNo.followSystem) {
            AppCompatDelegate.setDefaultNightMode(this.isNightMode() ? 2 : 1);
            this.recreate();
        }
        super.onConfigurationChanged(configuration);
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        final AppConfig appConfig = TelviNo.appConfig;
        if (TelviNo.followSystem) {
            final boolean r = this.isNightMode();
            final AppConfig r2 = AppContextHolder.getConfig();
            // Day defaults 1 to 4 and night defaults 6 and 7 have their own styles; any other
            // stored value, including 0 and 5 from the reset menu actions, falls back to AppTheme.
            if (!r) {
                final int dayDefaultTheme = r2.getDayDefaultTheme();
                if (dayDefaultTheme == 1) {
                    this.setTheme(R.style.ThemeLightSunrise);
                } else if (dayDefaultTheme == 2) {
                    this.setTheme(R.style.ThemeLightGlacier);
                } else if (dayDefaultTheme == 3) {
                    this.setTheme(R.style.ThemeLightSpring);
                } else if (dayDefaultTheme == 4) {
                    this.setTheme(R.style.ThemeLightGirl);
                } else {
                    this.setTheme(R.style.AppTheme);
                }
            }
            else {
                final int nightDefaultTheme = r2.getNightDefaultTheme();
                if (nightDefaultTheme == 6) {
                    this.setTheme(R.style.ThemeDarkSunset);
                } else if (nightDefaultTheme == 7) {
                    this.setTheme(R.style.ThemeDarkFluorescence);
                } else {
                    this.setTheme(R.style.AppTheme);
                }
            }
        }
        else {
            // Ids without a case here (0, 5 or an unknown id) keep the theme the activity already
            // has.
            switch (AppContextHolder.getConfig().getThemeID()) {
                case 4: {
                    this.setTheme(R.style.ThemeLightGirl);
                    break;
                }
                case 3: {
                    this.setTheme(R.style.ThemeLightSpring);
                    break;
                }
                case 2: {
                    this.setTheme(R.style.ThemeLightGlacier);
                    break;
                }
                case 1: {
                    this.setTheme(R.style.ThemeLightSunrise);
                    break;
                }
                case 7: {
                    this.setTheme(R.style.ThemeDarkFluorescence);
                    break;
                }
                case 6: {
                    this.setTheme(R.style.ThemeDarkSunset);
                    break;
                }
                case -1: {
                    this.setTheme(R.style.WallpaperTheme);
                    break;
                }
            }
            // Ids below 5, -1 included, force light mode and 5 and up force night mode, the same
            // cut-off updateBrightness uses.
            if (AppContextHolder.getConfig().getThemeID()<5) {
                AppCompatDelegate.setDefaultNightMode(1);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        }
        // setTheme has to run before super.onCreate so the chosen style applies to every view
        // inflated afterwards.
        super.onCreate(bundle);
        final ArrayList list = ActivityTracker.activities;
        // Balanced by ActivityTracker.unregister in onDestroy.
        ActivityTracker.activities.add(this);
    }
    
    @Override
    public void onDestroy() {
        this.getContentResolver().unregisterContentObserver(this.brightnessObserver);
        ActivityTracker.unregister(this);
        // Iterates over a copy of the keys and clears the map afterwards, so each stored observer
        // is removed from the object obtainNamedLock returns for its key exactly once.
        final HashSet<String> key = new HashSet<String>(this.observers.keySet());
        final Iterator<String> iterator = key.iterator();
        while (iterator.hasNext()) {
            final String s = iterator.next();
            final androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer)this.observers.get(s);
            if (observer != null) {
                CommonUtils.obtainNamedLock(s).removeObserver(observer);
            }
        }
        this.observers.clear();
        super.onDestroy();
    }
    
    /** Makes the screen's toolbar its action bar, so onCreateOptionsMenu fills it. */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        try {
            // The cast throws if a view with this id is not a MaterialToolbar; the catch prints it
            // and the brightness registration below still runs.
            final Toolbar toolbar = (MaterialToolbar)this.findViewById(R.id.toolBar);
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new ClickHandler(this, 4));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // notifyForDescendants is true; onDestroy unregisters the same observer.
        this.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, this.brightnessObserver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a brightness or theme change made while the activity was in the
        // background is applied when it returns.
        this.updateBrightness();
    }
}
