package app.notification;

import android.app.Notification;

import app.notificationcompat.NotificationBuilderAccess;
import app.notificationcompat.NotificationStyle;

public final class MediaStyleAction extends NotificationStyle {
    public int[] compactActions = null;

    @Override // app.notificationcompat.NotificationStyle
    public final void apply(NotificationBuilderAccess builderAccess) {
        Notification.MediaStyle mediaStyle = MediaStyles.applyCompat(MediaStyles.createMediaStyle(), this.compactActions, null);
        MediaStyles.setStyle(builderAccess.builder, mediaStyle);
    }

    @Override // app.notificationcompat.NotificationStyle
    public final void prepareContent() {
    }

    @Override // app.notificationcompat.NotificationStyle
    public final void prepareExpandedContent() {
    }
}
