/*
 * Screen for entering a server account: URL, user name, password, display name and an icon.
 * onCreate binds the fields and wires three icon-card listeners that share the activity's
 * iconBytes. It also seeds iconBytes with the first card's drawable as PNG. onPostCreate fills the
 * form from a stored webdev row when the launching intent names one by url and name.
 * onActivityResult replaces the icon with an image the user picked. Clicks on connect, the icon
 * and host selection, and URL text changes, go to other listener classes that receive this
 * activity.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.cache.BookCacheRecordC;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;
import androidx.documentfile.provider.DocumentFile;
import webdav.WebDavClient;
import androidx.core.graphics.drawable.DrawableKt;
import app.util.CommonUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class WebDevAccountActivity extends BaseActivity {
    public static final int DEFAULT_ICON = 0;
    public CardView icon1Card;
    public CardView icon2Card;
    public CardView icon3Card;
    public ImageView iconImage;
    public EditText urlEdit;
    public EditText nameEdit;
    public EditText passwordEdit;
    public EditText showNameEdit;
    public View iconContainer;
    /**
     * PNG bytes of the icon to save with the account. The value is null when no drawable bitmap
     * could be made and empty when the bitmap was recycled. It is set in onCreate, by
     * IconClickListener and by onActivityResult, and whichever ran last wins.
     */
    public byte[] iconBytes;
    /**
     * Holds a WebDavClient that is built only on first access of the Lazy value, so creating the
     * activity does not construct it.
     */
    public final Lazy store;

    public WebDevAccountActivity() {
        this.store = LazyKt.lazy(WebDavClient::new);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            this.setContentView(R.layout.activity_web_dev_account);
            View icon1View = this.findViewById(R.id.icon1);
            this.icon1Card = (CardView)icon1View;
            View icon2View = this.findViewById(R.id.icon2);
            this.icon2Card = (CardView)icon2View;
            View icon3View = this.findViewById(R.id.icon3);
            this.icon3Card = (CardView)icon3View;
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = this.getTheme();
            // Resolving with resolveRefs true follows references to the final value, so the
            // listeners can use typedValue.data directly as a color.
            theme.resolveAttribute(R.attr.text_highlight_color, typedValue, true);
            // The same TypedValue instance goes to all three listeners and is not changed after
            // this point.
            this.icon1Card.setOnClickListener(new IconClickListener(this, typedValue, 0));
            this.icon2Card.setOnClickListener(new IconClickListener(this, typedValue, 1));
            this.icon3Card.setOnClickListener(new IconClickListener(this, typedValue, 2));
            View edit1View = this.findViewById(R.id.edit1);
            this.urlEdit = (EditText)edit1View;
            View edit2View = this.findViewById(R.id.edit2);
            this.nameEdit = (EditText)edit2View;
            View edit3View = this.findViewById(R.id.edit3);
            this.passwordEdit = (EditText)edit3View;
            View edit4View = this.findViewById(R.id.edit4);
            this.showNameEdit = (EditText)edit4View;
            View iconView = this.findViewById(R.id.icon);
            this.iconContainer = iconView;
            View iconImageView = this.findViewById(R.id.iconImage);
            this.iconImage = (ImageView)iconImageView;
            // Uses the same drawable and encoding as the first icon card, so an account saved
            // without touching the icons carries the first card's image.
            Drawable icon = this.getDrawable(R.drawable.ic_cloud_disk);
            byte[] bytes;
            if (icon != null) {
                Bitmap bitmap = DrawableKt.toBitmapOrNull(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
                if (bitmap != null) {
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    if (!bitmap.isRecycled()) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(compressFormat, 100, stream);
                        bytes = stream.toByteArray();
                        stream.close();
                    } else {
                        bytes = new byte[0];
                    }
                } else {
                    bytes = null;
                }
            } else {
                bytes = null;
            }

            this.iconBytes = bytes;
            // The number passed tells the shared WebDevAccountClickListener which of the three
            // controls it serves.
            this.findViewById(R.id.connect).setOnClickListener(new WebDevAccountClickListener(this, 0));
            this.iconContainer.setOnClickListener(new WebDevAccountClickListener(this, 1));
            this.findViewById(R.id.hostSelect).setOnClickListener(new WebDevAccountClickListener(this, 2));
            this.urlEdit.addTextChangedListener(new TextChangeWatcher(this, 0));
        } catch (Throwable thrown) {
            // Lets the checked IOException from stream.close escape the overriding onCreate
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The form is prefilled only when both extras exist. An extra that is present but holds a
        // null value is treated as an empty string.
        if (this.getIntent().hasExtra("url") && this.getIntent().hasExtra("name")) {
            String extra = this.getIntent().getStringExtra("url");
            if (extra == null) {
                extra = "";
            }

            String urlS = extra;
            extra = this.getIntent().getStringExtra("name");
            if (extra == null) {
                extra = "";
            }

            String nameS = extra;

            FunDatabaseHelper databaseHelper = FunDatabaseHelper.instance;
            AppConfig appConfig = TelviNo.appConfig;
            // quotes are doubled so the values stay inside the SQL string literals
            String where = "WHERE url='" + urlS.replace("'", "''") + "' AND name='" + nameS.replace("'", "''") + "'";
            BookCacheRecordC bookCacheRecordC;
            // try-with-resources closes the cursor. Only the first matching row is read, so for
            // duplicate url and name pairs whichever row the query returns first is loaded.
            try (Cursor cursor = AppContextHolder.getDatabase(AppContextHolder.getAppContext(), false).queryTable("webdev", where)) {
                if (cursor.moveToNext()) {
                    bookCacheRecordC = new BookCacheRecordC();
                    // The record's fields are used as plain slots: title gets name, url gets
                    // password, author gets url and coverUrl gets showName. The setText calls
                    // below follow the same mapping.
                    bookCacheRecordC.title = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    bookCacheRecordC.url = cursor.getString(cursor.getColumnIndexOrThrow("password"));
                    bookCacheRecordC.author = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                    int icoIndex = cursor.getColumnIndexOrThrow("ico");
                    // A null ico column is kept as null rather than an empty array. This data is
                    // not copied into iconBytes here.
                    bookCacheRecordC.data = cursor.isNull(icoIndex) ? null : cursor.getBlob(icoIndex);
                    int showNameIndex = cursor.getColumnIndexOrThrow("showName");
                    String showName;
                    if (cursor.isNull(showNameIndex)) {
                        showName = null;
                    } else {
                        showName = cursor.getString(showNameIndex);
                    }
                    // A null showName falls back to a fixed default label.
                    bookCacheRecordC.coverUrl = showName == null ? "\u670d\u52a1\u5668" : showName;
                } else {
                    bookCacheRecordC = null;
                }
            }
            // With no matching row, the form keeps whatever onCreate left in it.
            if (bookCacheRecordC != null) {
                this.urlEdit.setText(bookCacheRecordC.author);
                this.nameEdit.setText(bookCacheRecordC.title);
                this.passwordEdit.setText(bookCacheRecordC.url);
                this.showNameEdit.setText(bookCacheRecordC.coverUrl);
            }

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only results with request code 666, RESULT_OK (-1) and a non-null content URI are
            // handled. A cancelled pick changes nothing.
            if (requestCode == 666 && resultCode == -1 && data != null && data.getData() != null) {
                Uri uri = data.getData();
                DocumentFile source = DocumentFile.fromSingleUri(this, uri);
                // If the content resolver returns a null stream, the result is ignored and the
                // current icon stays.
                InputStream inputStream = this.getContentResolver().openInputStream(source.getUri());
                if (inputStream == null) {
                    return;
                }
                // The decoded bitmap is kept at full size and re-encoded as PNG, so a large photo
                // gives a large iconBytes.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // the picked file could not be decoded as an image
                if (bitmap == null) {
                    return;
                }

                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                byte[] bytes;
                if (!bitmap.isRecycled()) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(compressFormat, 100, stream);
                    bytes = stream.toByteArray();
                    stream.close();
                } else {
                    bytes = new byte[0];
                }
                this.iconBytes = bytes;
                // Unlike a tap on an icon card, a picked image is shown in the preview as well as
                // stored.
                this.iconImage.setImageBitmap(bitmap);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
