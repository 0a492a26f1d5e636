/*
 * Groups incoming search results into one row per distinct format, author and url, and shows the
 * groups in a RecyclerView through a lazily created AsyncListDiffer. addSearch filters, scores and
 * merges each result into its group, then submits a fresh copy of the group list. Rows are bound
 * from the differ's current list, which can trail the groups list until a diff finishes. Each
 * group's first entry is a merged summary that bindItem displays, while the later entries are the
 * raw results counted on the row. keyword drives filtering, scoring and highlighting.
 */
package app.search;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler;
import app.book.BookType;
import app.format.ContentFormatter;
import kotlin.jvm.functions.Function2;
import androidx.core.util.Pools;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.widgets.BookCoverView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final boolean highlightEnabled;
    public int highlightColor;
    public Function2 listener;
    /**
     * Starts empty; with an empty keyword the filter in addSearch keeps every result, since every
     * string contains the empty string.
     */
    public String keyword = "";
    public final ContentFormatter cache;
    public final HashMap groupsByKey;
    public final ArrayList groups;
    /**
     * Built on the first getDiffer call, not in the constructor.
     */
    public final Lazy differHolder;
    public boolean expanded;
    public boolean showMenu;
    /**
     * When true, addSearch drops results whose author or url lacks keyword.
     */
    public boolean filtering;
    public RecyclerView recyclerView;
    public final Pools.SimplePool pool;

    public SearchResultAdapter() {
        highlightEnabled = true;
        expanded = true;
        showMenu = true;
        groupsByKey = new HashMap();
        groups = new ArrayList();
        cache = new ContentFormatter();
        DispatchLambda differFactory = new DispatchLambda(this, 4);
        differHolder = LazyKt.lazy(differFactory);
        pool = new Pools.SimplePool(5);
    }

    /** Same as addSearch (ActionLambda's name). */
    public final void add(TSearchInfo search) { addSearch(search); }

    public final void addSearch(TSearchInfo search) {
        Intrinsics.checkNotNullParameter(search, "search");
        if (filtering) {
            // Both fields must contain keyword, case-sensitively; for example, keyword "ab" with
            // author "xaby" and url "z" drops the result.
            if (!StringsKt.contains(search.author, keyword, false) || !StringsKt.contains(search.url, keyword, false)) {
                return;
            }
        }
        // Results with equal format, author and url share this key and therefore one group.
        String key = "tag:" + search.format + "-" + search.author + "-" + search.url;
        JuHeBookInfo book;
        if (!groupsByKey.containsKey(key)) {
            // A NaN similarity from either field counts as 0, so sort is the plain sum: an author
            // score of 0.4 and a NaN url score give 0.4. Groups stay in arrival order; sort is
            // only stored here.
            double score = 0.0d;
            double authorScore = SearchHelper.matcher.similarity(keyword, search.author);
            if (Double.isNaN(authorScore)) {
                authorScore = 0.0d;
            }
            final double urlScore = SearchHelper.matcher.similarity(keyword, search.url);
            if (!Double.isNaN(urlScore)) {
                score = urlScore;
            }
            // The group opens with a fresh, empty TSearchInfo at index 0 that mergeInfo fills, so
            // real results start at index 1. The group's name takes the result's author, and its
            // author takes the url.
            book = new JuHeBookInfo(search.author, search.url, authorScore + score, search.format, CollectionsKt.arrayListOf(new TSearchInfo[]{new TSearchInfo()}));
            groupsByKey.put(key, book);
            groups.add(book);
        } else {
            Object remove = groupsByKey.get(key);
            // The containsKey check above guarantees a value here.
            Intrinsics.checkNotNull(remove);
            book = (JuHeBookInfo) remove;
        }
        TSearchInfo object = (TSearchInfo) book.books.get(0);
        Intrinsics.checkNotNullExpressionValue(object, "book.books[0]");
        // The merge runs for every result, including the first of a new group, so the summary at
        // index 0 is filled before any bind reads it.
        mergeInfo(search, object);
        book.books.add(search);
        // A copy, as the filter menu submits: the differ ignores the list it already holds, so
        // groups added later were never announced.
        getDiffer().submitList(new ArrayList(groups));
        // A result merged into a shown group changes its count; the differ sees the same group
        // object and rebinds nothing, so the row is bound again here.
        int shown = getDiffer().getCurrentList().indexOf(book);
        // Once the differ holds a list, it diffs on a background thread, so a new group may not be
        // in the current list yet; indexOf then gives -1 and the differ's own insert binds the
        // row. The TRUE payload makes onBindViewHolder skip the cover.
        if (shown >= 0) {
            notifyItemChanged(shown, Boolean.TRUE);
        }
    }

    public final void clearResults() {
        // The differ announces the removal of the rows it shows when it gets the empty list.
        groups.clear();
        // Clearing the map as well means a later result with an old key opens a new group instead
        // of reviving a removed one.
        groupsByKey.clear();
        getDiffer().submitList(new ArrayList());
    }

    public final AsyncListDiffer getDiffer() {
        return (AsyncListDiffer) differHolder.getValue();
    }

    public final void setKeyword(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        keyword = key;
        // Rebinds only the rows the differ shows, without a payload, so covers are set again;
        // existing groups keep the sort and membership computed with the old keyword.
        notifyItemRangeChanged(0, getDiffer().getCurrentList().size());
    }

    public final void highlightText(final TextView view, String str) {
        if (!StringsKt.isBlank(str)) {
            // The search is case-sensitive; an empty keyword is found at index 0 with length 0, so
            // nothing is coloured.
            final int startIndex = StringsKt.indexOf(str, keyword, 0, false);
            final int keywordLength = keyword.length();
            if (startIndex >= 0) {
                final SpannableString spannableString = new SpannableString(str);
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
                try {
                    // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; any setSpan failure is logged, and
                    // the string is still shown without the span.
                    spannableString.setSpan(foregroundColorSpan, startIndex, keywordLength + startIndex, 17);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                view.setText(spannableString);
                return;
            }
            else if (keyword.length() >= 2) {
                // Runs only when the keyword is not found as-is and has two or more characters.
                // The returned Size supplies the span start as its width and the span length as
                // its height; a negative width leaves the text plain.
                final Size longKeyword = com.bumptech.glide.e_2.E(str, keyword);
                if (longKeyword.getWidth() >= 0) {
                    final SpannableString spannableString2 = new SpannableString(str);
                    final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(highlightColor);
                    try {
                        spannableString2.setSpan(foregroundColorSpan2, longKeyword.getWidth(), longKeyword.getWidth() + longKeyword.getHeight(), 17);
                    }
                    catch (final Exception e2) {
                        e2.printStackTrace();
                    }
                    view.setText(spannableString2);
                    return;
                }
            }
        }
        // Blank text, and text with no match, are set as plain text.
        view.setText(str);
    }

    public final void bindItem(SearchResultViewHolder holder, JuHeBookInfo juHeBookInfo, int position, boolean payload) {
        // Index 0 is the merged summary, so each displayed field combines all results in the group
        // rather than showing the newest one.
        final ArrayList books = juHeBookInfo.books;
        Object object = books.get(0);
        Intrinsics.checkNotNullExpressionValue(object, "books.books[0]");
        TSearchInfo searchInfo = (TSearchInfo) object;
        if (highlightEnabled) {
            highlightText(holder.nameView, searchInfo.author);
        } else {
            holder.nameView.setText(searchInfo.author);
        }
        // For example, url "A", id null and cover "B" give "A B"; a null or empty id or cover adds
        // nothing.
        object = String.format("%s%s%s", new Object[]{searchInfo.url,
                (searchInfo.id == null || searchInfo.id.length() == 0) ? "" : (" " + searchInfo.id),
                (searchInfo.cover == null || searchInfo.cover.length() == 0) ? "" : (" " + searchInfo.cover)});
        Intrinsics.checkNotNullExpressionValue(object, "format(format, *args)");
        if (highlightEnabled) {
            highlightText((TextView) holder.authorView, (String) object);
        } else {
            holder.authorView.setText((CharSequence) object);
        }
        List currentList = getDiffer().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "mDiffer.currentList");
        // 0 and 8 are View.VISIBLE and View.GONE; the marker shows only for comic groups.
        holder.typeView.setVisibility(((JuHeBookInfo) currentList.get(position)).type == BookType.COMIC ? 0 : 8);
        String text = searchInfo.intro;
        // Falls back from intro to status to updateTime, then to a fixed placeholder, stopping at
        // the first non-null value even if it is empty.
        if (text == null && (text = searchInfo.status) == null && (text = searchInfo.updateTime) == null) {
            text = "暂无简介";
        }
        // Strips every plain space character from the chosen text.
        final String replace = StringsKt.replace(text, " ", "", false);
        holder.introView.setText(replace);
        // Refreshed on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new ClickHandler(9, this, holder));
        int visibility = showMenu ? 0 : 8;
        holder.menuView.setVisibility(visibility);
        // Minus one for the summary entry at index 0, so a group holding one result shows 1.
        holder.countView.setText(String.valueOf(books.size() - 1));
        final int size = books.size();
        int i = 1;
        // Take the first merged result after the primary one whose tags value is not empty
        while (i < size) {
            String tags = ((TSearchInfo) books.get(i)).tags;
            if (tags == null) {
                tags = "";
            }
            // An empty tags value always skips, since an empty string is also blank; tags made
            // only of spaces count as non-empty and end the search.
            if (tags.length() == 0 && (StringsKt.isBlank(tags) || !payload)) {
                i++;
                continue;
            }
            // Only a full bind touches the cover, and only when the summary's tags are not blank;
            // a partial bind from addSearch leaves the cover as it was.
            if (payload) {
                boolean sourceInfo = true;
                final String tags2 = searchInfo.tags;
                if (((tags2 == null || tags2.length() == 0) ? 1 : 0) != 0 || StringsKt.isBlank(tags2)) {
                    sourceInfo = false;
                }
                if (sourceInfo) {
                    final String latestChapter = ((TSearchInfo) books.get(i)).latestChapter;
                    final BookCoverView bookCoverView = holder.coverView;
                    bookCoverView.setHOST(latestChapter);
                    bookCoverView.setURL(tags);
                }
            }
            // The loop stops at the first result with non-empty tags, whether or not the cover was
            // set.
            break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        JuHeBookInfo juHeBookInfo;
        Intrinsics.checkNotNullParameter(holder = (SearchResultViewHolder)holder, "holder");
        Intrinsics.checkNotNullParameter((List)payloads, "payloads");
        boolean bindCover;
        // A partial rebind, such as the TRUE payload from addSearch, binds text only; a full bind
        // also sets the cover.
        if (CollectionsKt.getOrNull((List<?>)payloads, 0) != null) {
            bindCover = false;
            final Object tag = this.getDiffer().getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(tag, "mDiffer.currentList[position]");
            juHeBookInfo = (JuHeBookInfo)tag;
        }
        else {
            bindCover = true;
            final Object tag2 = this.getDiffer().getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(tag2, "mDiffer.currentList[position]");
            juHeBookInfo = (JuHeBookInfo)tag2;
        }
        this.bindItem((SearchResultViewHolder)holder, juHeBookInfo, position, bindCover);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds through the payload overload above, so this one only checks its
        // argument.
        Intrinsics.checkNotNullParameter((SearchResultViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026list_item, parent, false)");
        return new SearchResultViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list, which can lag behind groups until a pending diff is
        // applied.
        return getDiffer().getCurrentList().size();
    }

    // Copies the type and fills the blank fields of the target from the source
    public static void mergeInfo(final TSearchInfo tSearchInfo, final TSearchInfo tSearchInfo2) {
        // addSearch passes the group's first entry as the target. Each field there keeps its
        // earliest non-blank value (a new entry's fields start null), while format follows the
        // latest result.
        Intrinsics.checkNotNullParameter((BookType)tSearchInfo.format, "<set-?>");
        tSearchInfo2.format = (BookType)tSearchInfo.format;
        if (StringsKt.isBlank(tSearchInfo2.author)) {
            final String author = tSearchInfo.author;
            Intrinsics.checkNotNullParameter((String)author, "<set-?>");
            tSearchInfo2.author = author;
        }
        if (StringsKt.isBlank(tSearchInfo2.url)) {
            final String url = tSearchInfo.url;
            Intrinsics.checkNotNullParameter((String)url, "<set-?>");
            tSearchInfo2.url = url;
        }
        if (tSearchInfo2.cover == null || StringsKt.isBlank(tSearchInfo2.cover)) {
            // A blank value also counts as missing, so a blank copy can be replaced later: covers
            // " " and then "c" end as "c".
            tSearchInfo2.cover = tSearchInfo.cover;
        }
        if (tSearchInfo2.intro == null || StringsKt.isBlank(tSearchInfo2.intro)) {
            tSearchInfo2.intro = tSearchInfo.intro;
        }
        if (tSearchInfo2.id == null || StringsKt.isBlank(tSearchInfo2.id)) {
            tSearchInfo2.id = tSearchInfo.id;
        }
        if (tSearchInfo2.tags == null || StringsKt.isBlank(tSearchInfo2.tags)) {
            tSearchInfo2.tags = tSearchInfo.tags;
        }
        final Collection results = tSearchInfo2.results;
        int n;
        // results is tested for emptiness, not blankness; when null or empty, the target takes the
        // source's collection object itself, not a copy.
        if (results != null && !results.isEmpty()) {
            n = 0;
        }
        else {
            n = 1;
        }
        if (n != 0) {
            tSearchInfo2.results = tSearchInfo.results;
        }
        if (tSearchInfo2.status == null || StringsKt.isBlank(tSearchInfo2.status)) {
            tSearchInfo2.status = tSearchInfo.status;
        }
        if (tSearchInfo2.source == null || StringsKt.isBlank(tSearchInfo2.source)) {
            tSearchInfo2.source = tSearchInfo.source;
        }
        if (tSearchInfo2.updateTime == null || StringsKt.isBlank(tSearchInfo2.updateTime)) {
            tSearchInfo2.updateTime = tSearchInfo.updateTime;
        }
    }
}
