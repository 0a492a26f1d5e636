/*
 * Static helpers over the platform Notification.MediaStyle: create a style, optionally add
 * compact-view action indices and a media session token, then attach it to a Notification.Builder.
 * applyCompat changes and returns the same style object it was given.
 */
package app.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyles {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyCompat(Notification.MediaStyle mediaStyle, int[] iArr, MediaSessionCompat.Token token) {
        // A null array or a null token is skipped, which leaves that setting at its default.
        if (iArr != null) {
            setCompactActions(mediaStyle, iArr);
        }
        if (token != null) {
            // Unwraps the compat token to the platform MediaSession.Token that it carries.
            setMediaSession(mediaStyle, (MediaSession.Token) token.getToken());
        }
        return mediaStyle;
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    public static void setCompactActions(Notification.MediaStyle mediaStyle, int... iArr) {
        mediaStyle.setShowActionsInCompactView(iArr);
    }
}
