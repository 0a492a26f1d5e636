package com.qualeren.telvino.five.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import app.book.BookType;
import app.bookshelf.BookShelfUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;

import java.io.File;

/**
 * Edit screen for a shelf book's name, author and cover, filled from the book id passed in the
 * "book" extra.
 */
public final class BookInfEditActivity extends BaseThemeActivity {
    public EditText nameEdit;
    public EditText authorEdit;
    public ImageView coverImage;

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
        // Without the extra, or with no matching shelf entry, the fields keep whatever the layout
        // gave them.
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
        // The path is plain concatenation, so booksDir must end with a separator; the book's
        // folder is named by its guid.
        File coverImageFile = new File(TelviNo.booksDir + bookInfo.getGuid() + "/cover.jpg");
        if (coverImageFile.exists()) {
            coverImage.setImageURI(Uri.fromFile(coverImageFile));
        } else {
            // With no cover file, EPUB and TXT get a type placeholder; any other type keeps the
            // layout's image.
            if (bookInfo.getType() == BookType.EPUB) {
                coverImage.setImageResource(R.mipmap.general__shared__epub);
            } else if (bookInfo.getType() == BookType.TXT) {
                coverImage.setImageResource(R.mipmap.general__shared__txt);
            }
        }

    }
}
