/*
 * Abstract started-service base: onBind returns null so clients cannot bind, and removing the
 * app's task stops the service.
 */
package app.seltenia;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseBookService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
