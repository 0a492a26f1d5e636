/*
 * Each instance serves one button, chosen by kind at construction. The pick button only starts the
 * system picker, and its result comes back to the activity's onActivityResult with code 2267. The
 * save button needs activity.imageLoaded to be 1. It renders overlayView into a bitmap and writes
 * it to the app's files folder before finishing with RESULT_OK.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import app.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image editor's buttons (ImageEditActivity): kind 0 picks an image (request 2267), kind 1
 * saves the shown image with its darkening as the reading background (readBgImage.jpg) and hands
 * it back, any other kind leaves without a result.
 */
public final class ImageEditClickListener implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final int kind;

    public ImageEditClickListener(ImageEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageEditActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2267);
                return;
            case 1: {
                // Nothing to save until an image is shown.
                if (activity.imageLoaded != 1) {
                    ToastUtils.show(activity, "请先选择图片");
                    return;
                }
                // The image as shown, with the black cover of the brightness slider over it.
                View shown = activity.overlayView;
                // At least 1×1, since Bitmap.createBitmap throws on a zero size, as a view that
                // was never laid out would give.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(shown.getWidth(), 1), Math.max(shown.getHeight(), 1), Bitmap.Config.ARGB_8888);
                shown.draw(new Canvas(bitmap));
                // Same file name each time, so a new save replaces the previous background.
                File file = new File(activity.getFilesDir().getPath() + "/readBgImage.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90, which drops any transparency.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    // On a write failure the screen stays open with no result set.
                    ToastUtils.show(activity, "保存失败: " + e.getMessage());
                    return;
                }
                activity.setResult(ImageEditActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                activity.finish();
                return;
            }
            default:
                activity.finish();
        }
    }
}
