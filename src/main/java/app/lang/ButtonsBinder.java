/*
 * A one-argument callback that holds an owner, up to three captured objects and a kind; invoke
 * switches on kind and casts the captured objects to what that kind needs. Kind 4 turns a
 * selection set into the enabled state of two action views and a check mark. Kind 5 saves a loaded
 * cover bitmap into the book's folder. Unknown kinds do nothing, and every path returns Unit.
 */
package app.lang;

import android.graphics.Bitmap;

import app.util.CommonUtils;

import com.qualeren.telvino.five.TelviNo;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose kind picks the job. Kind 4: see below. Kind 5 (BookShelfAdapter) receives the cover bitmap loaded
 * for a shelf book (null when the load failed) and keeps it as cover.jpg in the book's folder,
 * which the adapter reads before the cover URL on the next bind.
 */
public final class ButtonsBinder implements Function1<Object, Unit> {
    public final Object owner;
    /**
     * Kind 4 uses this as the first action view; kind 5 uses it as the book's folder name.
     */
    public final Object first;
    public final Object second;
    /**
     * Kind 4 uses this as the select-all control; it is changed only when it is Checkable.
     */
    public final Object third;
    public final int kind;

    public ButtonsBinder(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 4: {
                // InterfaceTtsActivity's selection (a set of row indexes): delete and export work
                // on a non-empty selection, and the select-all box shows whether every row is in it.
                com.qualeren.telvino.five.ui.InterfaceTtsActivity activity = (com.qualeren.telvino.five.ui.InterfaceTtsActivity) this.owner;
                // A null selection counts as empty, so both action views are disabled.
                int count = value == null ? 0 : ((java.util.Set) value).size();
                ((android.view.View) this.first).setEnabled(count > 0);
                ((android.view.View) this.second).setEnabled(count > 0);
                // count > 0 keeps the box unchecked when the list is empty, because with 0 rows
                // and an empty selection 0 == 0 alone would tick it.
                if (this.third instanceof android.widget.Checkable) {
                    ((android.widget.Checkable) this.third).setChecked(count > 0 && count == activity.items.size());
                }
                break;
            }
            case 5: {
                Bitmap bitmap = (Bitmap) value;
                String guid = (String) this.first;
                // Nothing is saved for a failed load, for a recycled bitmap (which cannot be
                // compressed), or for a missing or empty folder name.
                if (bitmap == null || bitmap.isRecycled() || guid == null || guid.isEmpty()) {
                    break;
                }
                // booksDir is joined by plain concatenation, so it must end with a separator for
                // guid to become a subfolder.
                File dir = new File(TelviNo.booksDir + guid);
                File cover = new File(dir, "cover.jpg");
                // Writes only into a book folder that already exists, and never replaces a cover
                // already there, so the first saved cover stays.
                if (dir.isDirectory() && !cover.exists()) {
                    // The image is encoded fully in memory and then handed to writeBytesToFile as
                    // one array.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    CommonUtils.writeBytesToFile(stream.toByteArray(), cover);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
