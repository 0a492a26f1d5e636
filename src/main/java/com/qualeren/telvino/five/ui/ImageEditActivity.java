/*
 * Picks an image, shows it in a zoomable, scrollable PhotoView and dims it with a brightness
 * slider. onCreate binds the views, makes the activity the slider's listener and gives the select,
 * save and cancel buttons ImageEditClickListener instances built with 0, 1 and 2. A picked image
 * returns through onActivityResult under request code 2267, where it is decoded and shown and
 * imageLoaded becomes 1. Each slider move recolors lightCoverView with black of a matching alpha,
 * and onPostResume sizes spaceView to the status bar height.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.view.m_2;

import app.image.AppDataUtils;
import app.util.CommonUtils;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.PhotoView.PhotoView;

import app.display.AppUtils;
import androidx.documentfile.provider.DocumentFile;

import java.io.IOException;
import java.io.InputStream;

public final class ImageEditActivity extends BaseThemeActivity implements SeekBar.OnSeekBarChangeListener {
    public SeekBar lightSeekBar;

    /**
     * Reset to 0 at the start of every result, before any check, so it is 1 only when the latest
     * result decoded an image.
     */
    public int imageLoaded;

    public static final int DEFAULT_MODE = 0;

    public View spaceView;

    public View overlayView;

    public PhotoView imageView;

    public View lightCoverView;

    public View saveButton;

    public View cancelButton;

    public View selectButton;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            imageLoaded = 0;
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled picker usually returns no Intent, which ends here with imageLoaded left
            // at 0.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            if (requestCode == 2267 && resultCode == RESULT_OK) {
                String e = "select:"+uri;
                Log.e("FRead", e);
                DocumentFile source = DocumentFile.fromSingleUri(this, uri);
                InputStream inputStream;

                // Opening the stream can throw when the uri can't be read; that IOException leaves
                // the method through rethrow below.
                inputStream = getContentResolver().openInputStream(source.getUri());
                if (inputStream == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The stream is closed as soon as decoding finishes, before the bitmap is shown.
                inputStream.close();
                AppDataUtils.getDominantColor(bitmap);
                imageLoaded = 1;
                imageView.setImageBitmap(bitmap);

            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        spaceView = findViewById(R.id.spaceView);

        overlayView = findViewById(R.id.fuckeView);

        imageView = findViewById(R.id.imageView);
        // Both flags are set before any image loads, so pinch zoom and panning apply to whatever
        // image is shown later.
        imageView.zoomable = true;
        imageView.scrollable = true;

        lightCoverView = findViewById(R.id.lightCover);
        lightSeekBar = findViewById(R.id.light);
        saveButton = findViewById(R.id.save);
        cancelButton = findViewById(R.id.cancel);
        selectButton = findViewById(R.id.select);
        lightSeekBar.setOnSeekBarChangeListener(this);

        selectButton.setOnClickListener(new ImageEditClickListener(this, 0));
        cancelButton.setOnClickListener(new ImageEditClickListener(this, 2));

        saveButton.setOnClickListener(new ImageEditClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        m_2.C0(this);
        m_2.D0(this);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Set on every resume, so the spacer follows the status bar height each time the screen
        // returns; the float height is cut to an int.
        spaceView.getLayoutParams().height = (int) AppUtils.getStatusBarHeight(this);
    }


    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Maps progress to the overlay's opacity: 100 gives alpha 0 (no dimming), 0 gives 255
        // (solid black), and 40 gives 0.6 × 255 = 153.
        final float lightBrightness = progress / 100f;
        final int maxAlpha = Color.alpha(Color.BLACK);
        final float lightAlphaFactor = 1f - lightBrightness;
        final float lightAlpha = maxAlpha * lightAlphaFactor;
        final int lightAlphaInt = Math.round(lightAlpha);
        final int lightColor = Color.BLACK;
        final int lightRed = Color.red(lightColor);
        final int lightGreen = Color.green(lightColor);
        final int lightBlue = Color.blue(lightColor);
        final int lightOverlayColor = Color.argb(lightAlphaInt, lightRed, lightGreen, lightBlue);
        lightCoverView.setBackgroundColor(lightOverlayColor);
    }

    /**
     * Both tracking callbacks are empty because the interface needs them and only progress changes
     * matter here.
     */
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {}

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the same exception object is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(e), and the method
        // never returns.
        throw (T) thrown;
    }
}
