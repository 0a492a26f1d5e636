/*
 * Renders a bookshelf group as up to four cover thumbnails. setGroup turns a group name into a
 * list of book ids through BookShelfUtils and hands it to setBooks, which clears the four image
 * slots and fills them in list order. For each book, a cover.jpg in the book's folder wins.
 * Otherwise the book's info decides between its cover URL, a generic text icon for non-local
 * books, and a txt, pdf or epub icon chosen from the local book's id suffix.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.image.AppDataUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.bookshelf.BookShelfUtils;

public final class BookGroupCoverView extends LinearLayoutCompat {
    public BookGroupCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The inflated layout must contain the four coverImage ids. A missing one leaves its field
        // null, which setBooks tolerates.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_bookshelf_group_cover, this, false));
        image1 = (ImageView) findViewById(R.id.coverImage1);
        image2 = (ImageView) findViewById(R.id.coverImage2);
        image3 = (ImageView) findViewById(R.id.coverImage3);
        image4 = (ImageView) findViewById(R.id.coverImage4);
    }

    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;

    /**
     * Holds the last list given to setBooks. The caller's list is assigned by reference, so later
     * changes by the caller show here.
     */
    public ArrayList books = new ArrayList<String>();

    public final void setBooks(ArrayList<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        books = items;
        // Without the first slot nothing is drawn, so the call stops after storing the list but
        // before clearing the other slots.
        if(image1 == null)return;
        image1.setImageBitmap(null);
        if(image2 != null)image2.setImageBitmap(null);
        if(image3 != null)image3.setImageBitmap(null);
        if(image4 != null)image4.setImageBitmap(null);

        int index = 0;
        for(Object item : books){
            // index only grows, so this guard is reached only if it wraps past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            var element = (String) item;
            ImageView view;
            switch(index){
                case 0: view = image1;break;
                case 1: view = image2;break;
                case 2: view = image3;break;
                case 3: view = image4;break;
                // only the first four books get a cover slot
                default: ++index; continue;
            }
            // A book's folder is booksDir plus its id with no separator added, so booksDir has to
            // end with one.
            File coverFile = new File(TelviNo.booksDir+element+"/cover.jpg");
            if(coverFile.exists()){
                if(view != null)view.setImageBitmap(BitmapFactory.decodeFile(TelviNo.booksDir+element+"/cover.jpg"));
            }
            else{
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                TBookInfo info = BookShelfUtils.getBookInfo(context, element);
                if(info != null){
                    String cover = info.getCover();
                    Context imageContext;
                    RequestOptions options;
                    // A null cover makes the first test true before isBlank is reached, so null,
                    // empty and whitespace-only covers all skip the URL load.
                    if(!((cover != null ? cover.length() == 0:true)||StringsKt.isBlank(cover))){
                        imageContext = getContext();
                        Intrinsics.checkNotNullExpressionValue(imageContext, "context");
                        AppDataUtils.loadImageWithDefaults(imageContext, info.getCover(), view, (RequestOptions)
                                ((RequestOptions) ((RequestOptions)
                                        new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__txt))
                                        .error(R.mipmap.general__shared__txt), false, null, 160);
                    }
                    else if(!info.getLocalBook()){
                        // Non-local books without a cover get the text icon at once, without going
                        // through the image loader.
                        if(view != null)view.setImageResource(R.mipmap.general__shared__txt);
                    }
                    else{
                        String bookId = info.getBookId();
                        boolean notTxt = false;
                        if (bookId != null) {
                            String lowerId = bookId.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerId, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            // A null bookId leaves notTxt false, so the book is treated as a txt
                            // book.
                            notTxt = !StringsKt.endsWith(lowerId, "txt", false);
                        }
                        if(!notTxt){
                            imageContext = getContext();
                            Intrinsics.checkNotNullExpressionValue(imageContext, "context");
                            options = (RequestOptions) ((RequestOptions) ((RequestOptions)
                                    new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__txt))
                                    .error(R.mipmap.general__shared__txt);
                        }
                        else{
                            String bookId1 = info.getBookId();
                            boolean notPdf = false;
                            if (bookId1 != null) {
                                String lowerId = bookId1.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerId, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                notPdf = !StringsKt.endsWith(lowerId, "pdf", false);
                            }
                            imageContext = getContext();
                            Intrinsics.checkNotNullExpressionValue(imageContext, "context");
                            // Example: an id ending in "PDF" lower-cases to "...pdf", so notPdf is
                            // false and the pdf icon is used. Any other suffix, such as "epub" or
                            // "mobi", gets the epub icon.
                            if(!notPdf){
                                options = (RequestOptions) ((RequestOptions) ((RequestOptions)
                                        new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__pdf))
                                        .error(R.mipmap.general__shared__pdf);
                            }
                            else{
                                options = (RequestOptions) ((RequestOptions) ((RequestOptions)
                                        new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__epub))
                                        .error(R.mipmap.general__shared__epub);
                            }
                        }
                        // An empty source is loaded with the chosen icon set as both the
                        // placeholder and the error drawable.
                        AppDataUtils.loadImageWithDefaults(imageContext, "", view, options,
                                false, null, 160);
                    }
                }
            }

            ++index;
        }
    }

    public final void setGroup(String group) {
        Intrinsics.checkNotNullParameter(group, "group");
        var guids = BookShelfUtils.getGuidsByGroup(getContext(), group);
        // Replaces all slots; a group with no ids just leaves all four slots cleared.
        setBooks(guids);
    }
}
