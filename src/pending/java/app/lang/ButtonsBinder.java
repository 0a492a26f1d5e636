package app.lang;

import android.graphics.Bitmap;

import app.util.CommonUtils;

import com.qualeren.telvino.five.TelviNo;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose kind picks the job. Kind 5 (BookShelfAdapter) receives the cover bitmap loaded
 * for a shelf book (null when the load failed) and keeps it as cover.jpg in the book's folder,
 * which the adapter reads before the cover URL on the next bind.
 */
public final class ButtonsBinder implements Function1<Object, Unit> {
    public final Object owner;
    public final Object first;
    public final Object second;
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
            case 5: {
                Bitmap bitmap = (Bitmap) value;
                String guid = (String) this.first;
                if (bitmap == null || bitmap.isRecycled() || guid == null || guid.isEmpty()) {
                    break;
                }
                File dir = new File(TelviNo.booksDir + guid);
                File cover = new File(dir, "cover.jpg");
                if (dir.isDirectory() && !cover.exists()) {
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
