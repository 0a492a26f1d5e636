/*
 * Lets the user edit a shelf book's name, author and cover image. onCreate binds the views, then
 * onPostCreate reads the book id from the "book" extra, loads that book, fills the fields and
 * shows either its saved cover.jpg or an icon for its type. Tapping the cover opens an image
 * picker whose result lands in coverUri, and the save button calls save, which writes the fields
 * to the database, copies coverUri into the book's folder and finishes.
 */
package com.qualeren.telvino.five.ui;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.book.BookType;
import app.bookshelf.BookShelfUtils;
import app.core.AppContextHolder;
import app.image.AppDataUtils;
import app.toast.ToastUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import java.io.File;
import java.io.IOException;

public final class BookInfEditActivity extends BaseThemeActivity {
    public EditText nameEdit;
    public EditText authorEdit;
    public ImageView coverImage;
    /** The image picked for the cover; saved as the book's cover.jpg. */
    public Uri coverUri;
    /**
     * Registered as a field initializer so it exists before the activity starts, which AndroidX
     * requires of result launchers; a null uri (picker cancelled) keeps the earlier choice and
     * image.
     */
    public final ActivityResultLauncher<String> coverPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            coverUri = uri;
            coverImage.setImageURI(uri);
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_inf_edit);
        nameEdit = findViewById(R.id.nameText);
        authorEdit = findViewById(R.id.authorName);
        coverImage = findViewById(R.id.coverImage);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without an id or a matching book the fields stay empty and no click listeners are set,
        // so neither the cover nor the save button does anything.
        String bookid = getIntent().getStringExtra("book");
        if (bookid == null) {
            return;
        }
        TBookInfo bookInfo = BookShelfUtils.getBookInfo(this, bookid);
        if (bookInfo == null) {
            return;
        }
        nameEdit.setText(bookInfo.getName());
        authorEdit.setText(bookInfo.getAuthor());
        // The path is booksDir followed directly by the guid, then "/cover.jpg"; a saved cover
        // wins over the type icon, and a type other than EPUB or TXT keeps the layout's own image.
        File coverImageFile = new File(TelviNo.booksDir + bookInfo.getGuid() + "/cover.jpg");
        if (coverImageFile.exists()) {
            coverImage.setImageURI(Uri.fromFile(coverImageFile));
        } else {
            if (bookInfo.getType() == BookType.EPUB) {
                coverImage.setImageResource(R.mipmap.general__shared__epub);
            } else if (bookInfo.getType() == BookType.TXT) {
                coverImage.setImageResource(R.mipmap.general__shared__txt);
            }
        }
        // Tapping the cover picks another image; 保存 keeps the edit
        coverImage.setOnClickListener(v -> coverPicker.launch("image/*"));
        // The guid comes from the loaded record, not from the extra.
        findViewById(R.id.btnSave).setOnClickListener(v -> save(bookInfo.getGuid()));
    }

    /**
     * Writes the name and author to the book's shelf entry and the picked cover to its folder's
     * cover.jpg (which the shelf and the reader show before the cover URL), then has the shelf
     * reload the entry. A blank name is refused.
     */
    public final void save(String guid) {
        // Trimmed first, so a name of only spaces counts as blank and shows the toast.
        String name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, "书名不能空");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("author", authorEdit.getText().toString().trim());
        // Updates only rows whose guid matches; with no match nothing changes and no error is
        // raised here, and the author may be saved empty.
        AppContextHolder.getDatabase(this, false).getWritableDatabase().update("bookShelf", values, "guid=?", new String[]{guid});
        if (coverUri != null) {
            File dir = new File(TelviNo.booksDir + guid);
            // The mkdirs result is ignored, since it is also false when the folder already exists.
            dir.mkdirs();
            try {
                AppDataUtils.copyUriToFile(this, coverUri, new File(dir, "cover.jpg"));
            } catch (IOException e) {
                // A failed copy is only logged: the name and author stay saved, the shelf is still
                // told to reload and the screen still closes.
                e.printStackTrace();
            }
        }
        // Posted before finish so the shelf reloads this entry with the new values.
        BookShelfView.postBookUpdateInfo(guid);
        finish();
    }
}
