/*
 * Holds the rows of a chapter debug view and binds them to text or image holders. addContent turns
 * each raw string into a ContentItem, either an image parsed from an img tag or an indented
 * paragraph. getItemViewType and onCreateViewHolder agree that 1 means image and 0 means text.
 * Text rows look up their comment entry in the owning fragment's comments map, using the item's
 * commentKey as a string.
 */
package app.debug2;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookComment;
import com.qualeren.telvino.five.widgets.TCommentTextItemViewJv;

import org.jsoup.Jsoup;

import app.display.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import app.image.AppDataUtils;

import app.adapter.ActionDispatcher;

import app.bookshelf.menu.DialogClickListener;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Map;

import org.jsoup.nodes.Node;

import org.jsoup.nodes.Element;

public final class ContentAdapter extends RecyclerView.Adapter {
    public final ArrayList<ContentItem> items = new ArrayList<>();
    public final ChapterFragment fragment;
    
    public ContentAdapter(ChapterFragment fragment) {
        this.fragment = fragment;
    }

    /** Same as addContent (ActionLambda kind 20's name). */
    public final void add(String content, Typeface typeface, int commentKey) { addContent(content, typeface, commentKey); }

    public final void addContent(String content, Typeface typeface, int commentKey) {
        // Empty or whitespace-only strings add no row, so item positions follow only non-blank
        // content.
        if (content.length() == 0 || StringsKt.isBlank(content)) return;
        ContentItem item;
        // The tag test is case-sensitive; a string like "<IMG ...>" becomes an ordinary paragraph.
        if (StringsKt.startsWith(content, "<img", false) && StringsKt.endsWith(content, ">", false)) {
            Element imgs = Jsoup.parse(content).body();
            // Only the first child of the parsed body is read for src and alt; if the body has no
            // children the item falls through as text without indentation.
            if (imgs.childNodes().size() > 0) {
                Node img = imgs.firstChild();
                ContentItem imageItem = new ContentItem();
                imageItem.isImage = true;
                imageItem.text = img.attr("src");
                imageItem.altText = img.attr("alt");
                items.add(imageItem);
                return;
            }
            item = new ContentItem();
            item.isImage = false;
        } else {
            item = new ContentItem();
            item.isImage = false;
            // 段首缩进
            content = "\n\u3000\u3000".concat(content);
        }
        // For a paragraph "Hello" the stored text is a newline, two ideographic spaces, then
        // Hello.
        item.text = content;
        item.typeface = typeface;
        item.commentKey = commentKey;
        items.add(item);
    }

    @Override
    public int getItemCount() { return items.size(); }
    
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isImage ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var item = (DebugViewHolder) holder;
        String content = items.get(position).text;
        if (item instanceof TextViewHolder text) {
            ChapterFragment fragment = this.fragment;
            Map<String, TBookComment> comments = fragment.comments;
            int key = items.get(position).commentKey;
            // The map key is the decimal string of commentKey, so key 12 is looked up as "12".
            boolean hasComment = comments.containsKey("" + key);
            TCommentTextItemViewJv tv1 = text.commentText;
            // Tag and click listener are set on every bind because holders are recycled between
            // rows.
            tv1.setTag("");
            tv1.setSpanClickListener(new ActionDispatcher(fragment, 5));
            // With a comment entry the row text gets two spaces and its position appended; a null
            // count gives 0 and an unparsable one, such as "12a", gives -1.
            if (fragment.comments.containsKey("" + items.get(position).commentKey)) {
                String content1 = items.get(position).text + "  " + position;
                int commentCount;
                try {
                    TBookComment bookComment = fragment.comments.get("" + items.get(position).commentKey);
                    if (bookComment != null) {
                        String count = bookComment.getCount();
                        commentCount = count != null ? Integer.parseInt(count) : 0;
                    } else commentCount = 0;
                } catch (Exception e) {
                    commentCount = -1;
                }
                tv1.setTextWithCount(commentCount, content1);
            } else tv1.setTextWithCount(0, items.get(position).text);
            
            boolean isBold = items.get(position).isBold;
            float fontSize = text.title.getTextSize();
            // Both branches set size, boldness and alignment, so a recycled holder never keeps a
            // header's style; headers are four dp larger than the title view's text size.
            if (isBold) {
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize + AppUtils.dp2px(fragment.requireContext(), 4));
                tv1.getPaint().setFakeBoldText(true);
                tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                tv1.getPaint().setFakeBoldText(false);
                tv1.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (items.get(position).typeface != null) {
                Typeface typeface = items.get(position).typeface;
                tv1.setTypeface(typeface);
            }
        } else {
            ImageViewHolder img2 = (ImageViewHolder) item;
            String altText = items.get(position).altText;
            img2.caption.setText(altText);
            // Image loading is skipped for a blank src, but the caption and click listener are
            // still set.
            if (content != null && content.length() != 0 && !StringsKt.isBlank(content)) {
                AppDataUtils.loadImageWithDefaults(item.itemView.getContext(), content, img2.image,
                        new RequestOptions().centerCrop()
                                .placeholder(R.mipmap.general__shared__txt)
                                .error(R.mipmap.general__shared__txt), false, null, 160);
            }
            img2.image.setOnClickListener(new DialogClickListener(fragment, 4, content, this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the image layout, whose first two children ImageViewHolder reads; every
        // other type gets the text layout.
        if (viewType == 1) {
            var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_debug_content_image_item, parent, false);
            return new ImageViewHolder(view);
        } else {
            var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_debug_content_string_item, parent, false);
            return new TextViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof TextViewHolder) {
        }
    }

}
