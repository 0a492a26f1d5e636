/*
 * Notification style that installs a platform MediaStyle on the wrapped builder. The style shows
 * the actions at compactActions' indices in the compact view. Both custom-view methods return
 * null, so no custom RemoteViews are supplied.
 */
package app.notification;

import android.app.Notification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public final class MediaStyleAction extends NotificationCompat.Style {
    /**
     * Holds indices into the notification's action list. While this is null, applyCompat skips
     * setting a compact-view list.
     */
    public int[] compactActions = null;

    @Override // app.notificationcompat.NotificationStyle
    public final void apply(NotificationBuilderWithBuilderAccessor builderAccess) {
        // No session token is passed, so this style never attaches a media session.
        Notification.MediaStyle mediaStyle = MediaStyles.applyCompat(MediaStyles.createMediaStyle(), this.compactActions, null);
        MediaStyles.setStyle(builderAccess.getBuilder(), mediaStyle);
    }

    @Override // app.notificationcompat.NotificationStyle
    public final RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builderAccess) {
        return null;
    }

    @Override // app.notificationcompat.NotificationStyle
    public final RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builderAccess) {
        return null;
    }
}
