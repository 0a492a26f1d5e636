/*
 * Keeps the reading page's header in step with the device. For kind 2 the owner is a ReadAnimView,
 * and its PageRenderer receives the battery percentage and charging state from broadcasts. The
 * page is redrawn after every broadcast once the renderer has content; other kinds ignore the
 * broadcast.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.reader2.PageRenderer;

/**
 * The app's merged broadcast receiver (owner, kind). Kind 2: the reading view's battery and clock
 * receiver; it keeps the renderer's battery level and charging state and redraws the page.
 */
public final class f0_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public f0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2: {
                ReadAnimView view = (ReadAnimView) this.owner;
                PageRenderer renderer = view.factory;
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    // The level is scaled to a percentage: level 45 with scale 50 gives 45 * 100 /
                    // 50 = 90. A scale of 0 or less leaves the raw level, so no division by zero
                    // can happen.
                    renderer.batteryLevel = scale > 0 ? level * 100 / scale : level;
                    // Full counts as charging, so a full battery still shows the charging state.
                    renderer.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                            || status == BatteryManager.BATTERY_STATUS_FULL;
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    // A disconnect only clears the flag; the level waits for the next battery
                    // broadcast.
                    renderer.charging = false;
                }
                // The clock and the battery are in the page header, so the page is drawn again
                if (renderer.hasContent) {
                    view.refreshPage();
                }
                break;
            }
            default:
                break;
        }
    }
}
