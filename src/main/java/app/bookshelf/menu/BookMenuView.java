/*
 * Builds the book menu sheet's header from a layout, fills it for one book looked up by guid, and
 * wires its info area and three buttons to BookMenuClickListener with action codes 0 to 3.
 * bindBook reads bookGuid, so the guid must be assigned before it is called. It writes the found
 * TBookInfo into bookInfo, which every click branch reads. Local books get a reduced header with
 * no info tap. The cover prefers a cover.jpg under TelviNo.booksDir over the book's cover string.
 */
package app.bookshelf.menu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.book.BookType;
import app.bookshelf.BookShelfUtils;
import app.telvino.callbacks.ActionHandler;
import app.image.AppDataUtils;
import com.bumptech.glide.request.RequestOptions;
import strings.PathBuilder;

import java.io.File;

/**
 * 书籍菜单
 */
public final class BookMenuView extends LinearLayoutCompat {

    public final ImageView coverImage;
    public final TextView nameText, authorText, introText;
    public final View infoLayout, infoIconLayout;
    public ListListener listener;
    /**
     * Set only at the end of bindBook, and left null there when the guid matches no book.
     */
    public TBookInfo bookInfo;
    /**
     * Must be set by the caller before bindBook; no code in this class assigns it.
     */
    public String bookGuid;

    public BookMenuView(Context context) {
        super(context, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_book_menu, this, false);
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height.
        addView(view, -1, -2);
        this.nameText = findViewById(R.id.nameText);
        this.authorText = findViewById(R.id.authoText);
        Button deleteBtn = findViewById(R.id.btnDelete);
        this.introText = findViewById(R.id.introText);
        this.infoLayout = findViewById(R.id.infoLayout);
        this.coverImage = findViewById(R.id.coverImage);
        Button btnMoveGroup = findViewById(R.id.btnMoveGroup);
        this.infoIconLayout = findViewById(R.id.infoIconLayout);
        // Runs only if a guid is already present; otherwise the header stays unfilled until
        // bindBook is called.
        if (bookGuid != null) bindBook();
        if (infoLayout != null) infoLayout.setOnClickListener(new BookMenuClickListener(this, 0));
        if (btnMoveGroup != null) btnMoveGroup.setOnClickListener(new BookMenuClickListener(this, 1));
        if (deleteBtn != null) deleteBtn.setOnClickListener(new BookMenuClickListener(this, 2));
        View btnEdit = findViewById(R.id.btnEdit);
        if (btnEdit != null) btnEdit.setOnClickListener(new BookMenuClickListener(this, 3));
    }

    public final void setListener(ListListener listener) { this.listener = listener; }

    public final void bindBook() {
        // Both early returns leave bookInfo as it was. A guid with no matching book still reaches
        // the end and sets bookInfo to null.
        if (nameText == null) return;
        if (bookGuid == null) return;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String currentGuid = this.bookGuid;
        Intrinsics.checkNotNull(currentGuid);
        TBookInfo bookFromGuid = BookShelfUtils.getBookInfo(context, currentGuid);
        if (bookFromGuid != null) {
            nameText.setText(bookFromGuid.getName());
            if (bookFromGuid.getLocalBook()) {
                // Local books lose the info tap and its icon, and show the local group label and
                // the no-intro text in place of author and intro.
                if (infoLayout != null) infoLayout.setOnClickListener(null);
                if (infoIconLayout != null) infoIconLayout.setVisibility(View.GONE);
                if (authorText != null) authorText.setText(getContext().getString(R.string.book_shelf_group_local));
                if (introText != null) introText.setText(getContext().getString(R.string.book_intro_none));
                if (bookFromGuid.getType() == BookType.EPUB) {
                    // For booksDir /data/books and guid g1 the path is /data/books/g1/cover.jpg;
                    // without that file the bundled EPUB image is shown.
                    File file = new File(TelviNo.booksDir + "/" + bookFromGuid.getGuid() + "/" + "cover.jpg");
                    if (file.exists() && file.isFile()) {
                        if (coverImage != null) {
                            Uri fromFile = Uri.fromFile(file);
                            coverImage.setImageURI(fromFile);
                        }
                    } else if (coverImage != null) {
                        coverImage.setImageResource(R.mipmap.general__shared__epub);
                    }
                }
            } else {
                // This restores the icon and its click if an earlier bind of a local book took them.
                if (infoIconLayout != null) infoIconLayout.setVisibility(View.VISIBLE);
                if (infoLayout != null) infoLayout.setOnClickListener(new BookMenuClickListener(this, 0));
                if (authorText != null) authorText.setText(bookFromGuid.getAuthor());
                if (introText != null) {
                    String intro = bookFromGuid.getIntro();
                    // A null intro shows the no-intro string rather than empty text.
                    introText.setText(intro == null ? getContext().getString(R.string.book_intro_none) : intro);
                }
            }
            // This runs for local and online books alike, so a non-null cover string can replace
            // the image the EPUB branch set above.
            String cover = bookFromGuid.getCover();
            if (cover != null) {
                String guid = this.bookGuid;
                String str = null;
                if (guid != null) {
                    StringBuilder build = new StringBuilder();
                    File file2 = new File(PathBuilder.build(build, TelviNo.booksDir, guid, "/cover.jpg"));
                    // An existing cover.jpg for this guid wins over the cover string; otherwise
                    // the string itself is loaded.
                    if (file2.exists()) {
                        str = file2.getPath();
                    } else {
                        str = cover;
                    }
                }
                if (str == null) {
                    str = cover;
                }
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                // The image is center-cropped, and the TXT image is both placeholder and error
                // image, so a failed load still shows a cover.
                AppDataUtils.loadImageWithDefaults(context2, str, coverImage, (RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__txt)).error(R.mipmap.general__shared__txt), false, new ActionHandler(this, 5), 96);
            }
        }
        this.bookInfo = bookFromGuid;
    }

    public final void setDialog(BottomSheetDialogFragment bottomSheetDialogFragment) {
        Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "d");
    }
}
