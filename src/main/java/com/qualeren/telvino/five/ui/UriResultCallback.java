/*
 * Result callback that receives a Uri and does nothing with it; two shared instances exist, with
 * kinds 0 and 1.
 */
package com.qualeren.telvino.five.ui;

import android.net.Uri;

/**
 * 不处理返回结果的 Uri 回调
 */
public final class UriResultCallback implements androidx.activity.result.ActivityResultCallback {
    public static final UriResultCallback defaultInstance = new UriResultCallback(0);
    public static final UriResultCallback alternateInstance = new UriResultCallback(1);

    public final int kind;

    public UriResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Both kinds only cast the result; a non-null result that is not a Uri throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                Uri uri = (Uri) result;
                return;
            }
            default: {
                Uri uri = (Uri) result;
                return;
            }
        }
    }
}
