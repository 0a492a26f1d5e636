/*
 * RecyclerView adapter that shows one row per TChapter in chapters, inflating
 * item_layout_read_chapter into a ChapterViewHolder and binding the trimmed chapter name.
 */
package app.read.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;

import java.util.ArrayList;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Every element must be a TChapter, since binding casts it; replacing or changing the list
     * does not refresh rows unless the adapter is notified.
     */
    public ArrayList chapters = new ArrayList();

    public ChapterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chapterViewHolder, "holder");
        String chapterName = ((TChapter) this.chapters.get(position)).getChapterName();
        // Surrounding whitespace is trimmed, e.g. "  Chapter 3\n" shows as "Chapter 3"; a null
        // name is passed to setText as null.
        chapterViewHolder.nameView.setText(chapterName != null ? kotlin.text.StringsKt.trim((CharSequence) chapterName).toString() : null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        View inflate = this.inflater.inflate(R.layout.item_layout_read_chapter, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "mInflater.inflate(R.layo…d_chapter, parent, false)");
        return new ChapterViewHolder(inflate);
    }
}
