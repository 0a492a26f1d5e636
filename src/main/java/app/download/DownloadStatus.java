/*
 * Holds one book's download progress in final fields; DownloadTask builds one per chapter and
 * posts it on the event bus.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStatus {
    public final String guid;
    public final String name;
    public final DownloadState action;
    public final int successCount;
    public final int totalCount;
    public final int failCount;
    public final String message;

    /**
     * Each set bit in i replaces an argument with a default before the null checks: 8 gives
     * CANCEL, 16, 32 and 64 zero the three counts, and 128 makes the message empty, so i = 128
     * lets a null message through as an empty string.
     */
    public DownloadStatus(String guid, String name, DownloadState action, int successCount, int totalCount, int failCount, String message, int i) {
        action = (i & 8) != 0 ? DownloadState.CANCEL : action;
        successCount = (i & 16) != 0 ? 0 : successCount;
        totalCount = (i & 32) != 0 ? 0 : totalCount;
        failCount = (i & 64) != 0 ? 0 : failCount;
        message = (i & 128) != 0 ? "" : message;
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(message, "msg");
        this.guid = guid;
        this.name = name;
        this.action = action;
        this.successCount = successCount;
        this.totalCount = totalCount;
        this.failCount = failCount;
        this.message = message;
    }
}
