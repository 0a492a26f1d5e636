/*
 * Binds the shelf view's book list to RecyclerView rows, choosing between book and group rows and
 * between grid and list layouts. The list, style and check mode are read from the shelf view on
 * every call, so counts, view types and binding follow whatever it holds at that moment.
 * onBindViewHolder fills book rows with author, reading progress, type or status label, card color
 * and cover, and fills group rows with a book count and group cover. Both kinds switch between a
 * checkbox and the more button by check mode. Each bind also tags the row and its more button with
 * the position and installs click handlers that refer back to the shelf view.
 */
package app.bookshelf3;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.widgets.BookGroupCoverView;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import app.adapter.ClickHandler;
import app.book.BookType;
import app.image.AppDataUtils;
import app.lang.ButtonsBinder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class BookShelfAdapter extends RecyclerView.Adapter {

    /**
     * Source of the book list, style, view type, inflater and check mode; the adapter keeps no
     * copy of any of them.
     */
    private final BookShelfView shelfView;

    public BookShelfAdapter(BookShelfView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public final int getItemCount() {
        return this.shelfView.getMBookList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Book rows use shelfView.bookViewType, which must differ from 0, or onCreateViewHolder
        // gives groups the book layout.
        BookShelfView shelfView = this.shelfView;
        // 分组使用视图类型 0
        return ((TBookInfo) shelfView.getMBookList().get(position)).isGroup() ? 0 : shelfView.bookViewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Style picks grid or list first; then any view type other than bookViewType gets the
        // group layout, giving four holder classes.
        if (this.shelfView.getShelfStyle() == ShelfStyle.GRID) {
            if (viewType == this.shelfView.bookViewType) {
                LayoutInflater layoutInflater = this.shelfView.mInflater;
                View inflate = layoutInflater.inflate(R.layout.layout_bookshelf_grid_item, parent, false);
                return new GridItemViewHolder(inflate);
            }
            LayoutInflater mInflater = this.shelfView.mInflater;
            View inflate2 = mInflater.inflate(R.layout.layout_bookshelf_grid_group_item, parent, false);
            return new GridGroupViewHolder(inflate2);
        }
        if (viewType == this.shelfView.bookViewType) {
            LayoutInflater inflater3 = this.shelfView.mInflater;
            View inflate3 = inflater3.inflate(R.layout.layout_bookshelf_list_item, parent, false);
            return new ListItemViewHolder(inflate3);
        }
        LayoutInflater mInflater4 = this.shelfView.mInflater;
        View inflate4 = mInflater4.inflate(R.layout.layout_bookshelf_list_group_item, parent, false);
        return new ListGroupViewHolder(inflate4);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates the four BookShelfViewHolder
        // subclasses.
        BookShelfViewHolder holder = (BookShelfViewHolder) viewHolder;
        Object capturaObj = this.shelfView.getMBookList().get(position);
        TBookInfo captura = (TBookInfo) capturaObj;
        String captura2 = captura.getName();
        holder.nameText.setText(captura2);
        // Starts true and is cleared only when the book is not updating, so it ends up equal to
        // isUpdateing().
        boolean holderUploading = true;
        String titleGeneral;
        if ((holder instanceof GridItemViewHolder) || (holder instanceof ListItemViewHolder)) {
            holder.countText.setText(com.bumptech.glide.e_2.K(captura.getAuthor(), "匿名作者"));
            Hashtable<?, ?> lookupTable = TelviNo.lookupTable;
            if (captura.getLastReadChapterIndex() < 0) {
                titleGeneral = "未阅读";
            } else {
                // Progress is (index + 1) / chapterCount * 100 with two decimals: index 9 of 40
                // chapters gives 10 / 40 * 100 = 25.00.
                String format = String.format("已读 %.2f", Arrays.copyOf(new Object[] { Float.valueOf((float) (captura.getLastReadChapterIndex() + 1) / captura.getChapterCount() * 100.0f) }, 1));
                String captura4 = format;
                // A whole percentage loses its .00, so 25.00 becomes 25 while 33.33 stays.
                if (StringsKt.contains(captura4, ".00", false)) {
                    captura4 = StringsKt.replace(captura4, ".00", "", false);
                }
                if (holder instanceof ListItemViewHolder) {
                    // List rows add chapterCount minus the last-read index: index 9 of 40 reads 已读
                    // 25% | 剩余 31 章, while grid rows show only 已读 25%.
                    String format2 = String.format("%s%s | 剩余 %s 章", Arrays.copyOf(new Object[] { captura4, "%", Integer.valueOf(captura.getChapterCount() - captura.getLastReadChapterIndex()) }, 3));
                    titleGeneral = format2;
                } else {
                    String format3 = String.format("%s%s", Arrays.copyOf(new Object[] { captura4, "%" }, 2));
                    titleGeneral = format3;
                }
            }
            holder.updateName.setText(titleGeneral);
            // In check mode the checkbox replaces the card, updatingView and more button, and
            // shows the book's own checked state.
            if (this.shelfView.getEnableCheck()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.updatingView.setVisibility(View.GONE);
                holder.moreView.setVisibility(View.GONE);
                holder.checkBox.setChecked(captura.isChecked(), false);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.moreView.setVisibility(View.VISIBLE);
                // 8 and 0 are View.GONE and View.VISIBLE, so an updating book hides the card and
                // shows updatingView instead.
                holder.cardView.setVisibility(captura.isUpdateing() ? 8 : 0);
                View updatingView3 = holder.updatingView;
                if (!captura.isUpdateing()) {
                    holderUploading = false;
                }
                updatingView3.setVisibility(holderUploading ? 0 : 8);
                // Reset so a recycled holder does not keep the checked state of its previous book.
                holder.checkBox.setChecked(false, false);
            }
            String type = "漫画";
            if (captura.getLocalBook()) {
                // Labels follow the enum ordinal: 0 to 2 give TXT, PDF and EPUB, 3 keeps 漫画, and
                // any higher ordinal throws NoWhenBranchMatchedException.
                switch (captura.getType().ordinal()) {
                    case 0:
                        type = "TXT";
                        break;
                    case 1:
                        type = "PDF";
                        break;
                    case 2:
                        type = "EPUB";
                        break;
                    case 3:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                holder.typeText.setText(type);
                TypedValue typedValue = new TypedValue();
                shelfView.getContext().getTheme().resolveAttribute(R.attr.book_state_end, typedValue, true);
                holder.cardView.setCardBackgroundColor(typedValue.data);
                holder.updateName.setText(holder.updateName.getText());
                // Local list rows hide the author text while grid rows show it, and the chapter
                // line shows the last chapter read.
                holder.countText.setVisibility(holder instanceof ListItemViewHolder ? 8 : 0);
                holder.lastChapterText.setText(captura.getLastReadChapter());
            } else {
                // Shown again because a recycled holder may have hidden countText while bound to a
                // local list row.
                holder.updateName.setVisibility(View.VISIBLE);
                holder.countText.setVisibility(View.VISIBLE);
                // One of three texts is picked, checking the update field first and then the last
                // chapter; both prefixed texts print getLastChapter().
                holder.lastChapterText.setText(com.bumptech.glide.e_2.L(captura.getUpdate()) ? "更新：" + captura.getLastChapter() : com.bumptech.glide.e_2.L(captura.getLastChapter()) ? "最新：" + captura.getLastChapter() : "最近暂无更新");
                CharSequence status;
                // A TelviNo.lookupTable entry for this guid replaces the book's status text; with
                // no entry, a null status shows as 连载.
                if (lookupTable.containsKey(captura.getGuid())) {
                    status = (CharSequence) lookupTable.get(captura.getGuid());
                } else {
                    status = captura.getStatus();
                    if (status == null) {
                        status = "连载";
                    }
                }
                holder.typeText.setText(captura.getType() == BookType.COMIC ? type : "小说");
                holder.typeText.setText(status);
                // The color uses getStatus() alone: a non-empty, non-ongoing status gives the end
                // color, then a lookupTable entry gives translucent colorOnPrimary, else the end
                // color.
                String status3 = captura.getStatus();
                // 非连载状态按完结处理
                if (status3 != null && !status3.equals("") && !status3.equals("连载") && !status3.equals("连载中")) {
                    TypedValue endValue = new TypedValue();
                    shelfView.getContext().getTheme().resolveAttribute(R.attr.book_state_end, endValue, true);
                    holder.cardView.setCardBackgroundColor(endValue.data);
                } else if (lookupTable.containsKey(captura.getGuid())) {
                    TypedValue colorPrimaryType = new TypedValue();
                    shelfView.getContext().getTheme().resolveAttribute(R.attr.colorOnPrimary, colorPrimaryType, true);
                    // Alpha is (int) (0.9f * 255) = 229, clamped to 0..255 and shifted into the
                    // top byte over colorOnPrimary's RGB, giving about 90% opacity.
                    holder.cardView.setCardBackgroundColor((Math.min(255, Math.max(0, (int) (0.9f * 255))) << 24) + (colorPrimaryType.data & 16777215));
                } else {
                    TypedValue endValue = new TypedValue();
                    shelfView.getContext().getTheme().resolveAttribute(R.attr.book_state_end, endValue, true);
                    holder.cardView.setCardBackgroundColor(endValue.data);
                }
            }
            // Whatever was chosen above, a book read up to its final chapter, index 39 of 40 for
            // example, gets the end color.
            int captura1 = captura.getLastReadChapterIndex();
            int chapterCountConfig = captura.getChapterCount();
            if (captura1 == chapterCountConfig - 1) {
                TypedValue typedValue2 = new TypedValue();
                shelfView.getContext().getTheme().resolveAttribute(R.attr.book_state_end, typedValue2, true);
                holder.cardView.setCardBackgroundColor(typedValue2.data);
            }
            // A cover.jpg in this book's folder under TelviNo.booksDir wins over getCover();
            // titleGeneral is reused to hold the path.
            String uuid = captura.getGuid();
            if (new File(TelviNo.booksDir + uuid + "/cover.jpg").exists()) {
                titleGeneral = TelviNo.booksDir + uuid + "/cover.jpg";
            } else {
                titleGeneral = captura.getCover();
            }
            int defaultCover = R.mipmap.general__shared__txt;
            ImageView capturaV = holder.coverImage;
            boolean coverLoaded = false;
            // Any non-null path goes to the loader with center crop and the txt icon as
            // placeholder and fallback; coverLoaded only records that a load started.
            if (titleGeneral != null) {
                Context context = shelfView.getContext();
                ButtonsBinder callback = new ButtonsBinder(this, uuid, captura, holder, 5);
                RequestOptions cropOptions = new RequestOptions().centerCrop();
                RequestOptions placeholderOptions = cropOptions.placeholder(R.mipmap.general__shared__txt);
                RequestOptions coverOptions = placeholderOptions.fallback(R.mipmap.general__shared__txt);
                AppDataUtils.loadImageWithDefaults(context, titleGeneral, capturaV, coverOptions, false, callback, 32);
                coverLoaded = true;
            }
            // 本地书籍无封面时使用默认图标
            if (!coverLoaded && captura.getLocalBook()) {
                // Only EPUB and TXT get a default icon; other local types without a cover path
                // leave the image view unchanged.
                if (captura.getType() == BookType.EPUB) {
                    if (capturaV != null) {
                        defaultCover = R.mipmap.general__shared__epub;
                        capturaV.setImageResource(defaultCover);
                    }
                } else if (captura.getType() == BookType.TXT && capturaV != null) {
                    capturaV.setImageResource(defaultCover);
                }
            }
        } else if ((holder instanceof GridGroupViewHolder) || (holder instanceof ListGroupViewHolder)) {
            // A null books list counts as 0, so three books give 共 3 本.
            Object[] objArr = new Object[1];
            ArrayList<String> books = ((TBookInfo) this.shelfView.getMBookList().get(position)).getBooks();
            objArr[0] = Integer.valueOf(books != null ? books.size() : 0);
            String titleGeneral2 = String.format("共 %d 本", Arrays.copyOf(objArr, 1));
            holder.countText.setText(titleGeneral2);
            // The group cover is refreshed only when the list is non-null and the layout has a
            // groupCover view.
            ArrayList<String> books4 = captura.getBooks();
            if (books4 != null) {
                BookGroupCoverView groupView = holder.groupCover;
                if (groupView != null) {
                    groupView.setBooks(books4);
                }
            }
            if (this.shelfView.getEnableCheck()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.updatingView.setVisibility(View.GONE);
                holder.moreView.setVisibility(View.GONE);
                holder.checkBox.setChecked(captura.isChecked(), false);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.moreView.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                View updatingView4 = holder.updatingView;
                if (!captura.isUpdateing()) {
                    holderUploading = false;
                }
                updatingView4.setVisibility(holderUploading ? 0 : 8);
                holder.checkBox.setChecked(false, false);
            }
        }
        // Tags are set again on every bind because a holder is reused for other positions.
        int captura3 = position;
        View captura5 = holder.itemView;
        Integer valueOf = Integer.valueOf(captura3);
        captura5.setTag(valueOf);
        // New handlers are made per bind: the row's handler holds the shelf view and this holder,
        // the more button's only the shelf view.
        holder.itemView.setOnClickListener(new ClickHandler(14, shelfView, holder));
        View captura6 = holder.moreView;
        valueOf = Integer.valueOf(captura3);
        captura6.setTag(valueOf);
        holder.moreView.setOnClickListener(new app.listener.ClickHandler(shelfView, 19));
    }
}
