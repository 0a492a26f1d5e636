/*
 * RecyclerView adapter for a reply list whose rows are all Gson elements kept in one list. A JSON
 * object is a comment row, or a header row when it carries the marker key. A JsonNull is a loading
 * row and a JSON primitive is a load-failed row. getItemViewType works out the row kind from the
 * element type, onCreateViewHolder picks the layout for that kind, and onBindViewHolder fills
 * comment rows or wires the retry button. The add methods check position 1 for a placeholder and
 * remove it before appending, and each list change is paired with a notify call for the same
 * positions.
 */
package app.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.AppUtils;
import app.image.AppDataUtils;
import app.listener.ClickHandler;
import app.text.PathBuilder;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.DialogDismissClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class CommentAdapter2 extends RecyclerView.Adapter {
    public final ReplyView view;
    /**
     * Raw list of JsonElement rows shared by every method below. It is only changed together with
     * a notify call on the affected positions, which keeps RecyclerView in step.
     */
    public final ArrayList items=new ArrayList();

    public CommentAdapter2(ReplyView view) {
        this.view=view;
    }

    /**
     * The header flag is stored as a marker property on the JSON object itself, so getItemViewType
     * can later tell a header from an ordinary comment; passing false adds nothing. A loading row
     * at index 1 is dropped first. Example: items [header, null] plus a comment become [header,
     * comment], with a removal notified at 1 and then an insertion at 1.
     */
    public final void addComment(JsonObject json, boolean isHeader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        if (isHeader) {
            json.addProperty("fucker__header", isHeader);
        }

        ArrayList list = this.items;
        if (list.size() > 1 && ((JsonElement)list.get(1)).isJsonNull()) {
            list.remove(1);
            this.notifyItemRemoved(1);
        }

        list.add(json);
        this.notifyItemInserted(list.size() - 1);
    }

    /** ActionLambda kind 16: the comment as the header row, then a full refresh. */
    public final void setData(JsonObject json, boolean isHeader) { addComment(json, isHeader); }

    /**
     * Rebinds every row. Use it after changes that were not reported through the per-item notify
     * calls.
     */
    public final void refresh() { notifyDataSetChanged(); }

    /**
     * Appends a failed row, stored as the primitive false so getItemViewType returns 3, after
     * removing a loading row at index 1. Example: [header, null] becomes [header, false].
     */
    public final void addLoadFailed() {
        ArrayList list = this.items;
        if (list.size() > 1 && ((JsonElement)list.get(1)).isJsonNull()) {
            list.remove(1);
            this.notifyItemRemoved(1);
        }

        list.add(new JsonPrimitive(false));
        this.notifyItemInserted(list.size() - 1);
    }

    /**
     * Mirror of addLoadFailed: a failed row at index 1 is removed and a JsonNull is appended,
     * giving view type 2. Example: [header, false] becomes [header, null], so a retry replaces the
     * failure row with a loading row.
     */
    public final void addLoading() {
        ArrayList list = this.items;
        if (list.size() > 1 && ((JsonElement)list.get(1)).isJsonPrimitive()) {
            list.remove(1);
            this.notifyItemRemoved(1);
        }

        list.add(new JsonNull());
        this.notifyItemInserted(list.size() - 1);
    }

    /**
     * Opens a dialog whose only content is an ImageView that loads imgUrl through AppDataUtils.
     * The image gets 15 dp padding on every side and the window gets a transparent background. The
     * click listener is set after show and wraps this dialog.
     */
    public final void showImage(String imgUrl) {
        Dialog dialog = new Dialog(view.getContext());
        ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setAdjustViewBounds(true);
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        AppDataUtils.loadCoverImage(context,  imgUrl,  imageView);
        // A newly created ImageView has no layout params yet, so the else branch supplies new
        // FrameLayout params. The cast assumes any params already present are FrameLayout ones.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else {
            layoutParams =new FrameLayout.LayoutParams(-1, -1);
        }

        int padding = AppUtils.dpToPx(this.view.getContext(), 15);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(layoutParams);
        dialog.setContentView((View)imageView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        window = dialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }

        dialog.show();
        imageView.setOnClickListener((View.OnClickListener)(new DialogDismissClickListener(dialog, 2)));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // These type numbers double as indexes into the layouts array in onCreateViewHolder: 0
        // comment, 1 header, 2 loading (JsonNull), 3 failed (primitive). The null check comes
        // first. A JsonNull is not a primitive and a primitive is not an object, so
        // getAsJsonObject is only reached for object rows.
        int type;
        ArrayList mList = this.items;
        if (((JsonElement)mList.get(position)).isJsonNull()) {
            type = 2;
        } else if (((JsonElement)mList.get(position)).isJsonPrimitive()) {
            type = 3;
        } else {
            type = ((JsonElement)mList.get(position)).getAsJsonObject().has("fucker__header") ? 1 : 0;
        }

        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder2 viewHolder = (CommentViewHolder2)holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Loading rows have nothing to bind. Failed rows only get a retry listener. Header and
        // ordinary comment rows are both filled with the comment fields below.
        if (this.getItemViewType(position) != 2) {
            int itemViewType = this.getItemViewType(position);
            View target;
            View.OnClickListener listener;
            if (itemViewType == 3) {
                target = viewHolder.itemView.findViewById(R.id.retryBtn);
                listener = new ClickHandler(this.view, 7);
            } else {
                ArrayList data=this.items;

                // userName, content, digg and userImg are read without presence checks. date,
                // local and replyUserName fall back when they are absent or JSON null.
                String userName = ((JsonElement)data.get(position)).getAsJsonObject().get("userName").getAsString();
                viewHolder.nameText.setText(userName);
                JsonObject asJsonObject = ((JsonElement)data.get(position)).getAsJsonObject();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asJsonObject, "mList[position].asJsonObject");
                JsonElement dateElement;
                if (asJsonObject.has("date") && !asJsonObject.get("date").isJsonNull()) {
                    dateElement = asJsonObject.get("date");
                } else {
                    dateElement = null;
                }
                String date = dateElement != null ? dateElement.getAsString() : null;

                JsonObject asJsonObject1 = ((JsonElement)data.get(position)).getAsJsonObject();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asJsonObject1, "mList[position].asJsonObject");
                JsonElement localElement;
                if (asJsonObject1.has("local") && !asJsonObject1.get("local").isJsonNull()) {
                    localElement = asJsonObject1.get("local");
                } else {
                    localElement = null;
                }
                String local = localElement != null ? localElement.getAsString() : null;

                String dateText = com.bumptech.glide.e_2.K(date, "");
                // The location is appended after a middle-dot separator. Example: a date text D
                // and local L display as "D · L"; with no local the suffix is empty and only the
                // date text shows.
                String localText = local != null ? " · ".concat(local) : "";
                viewHolder.dateText.setText(dateText.concat(localText));

                String replyUserName;
                if (((JsonElement)data.get(position)).getAsJsonObject().has("replyUserName") && !((JsonElement)data.get(position)).getAsJsonObject().get("replyUserName").isJsonNull()) {
                    replyUserName = ((JsonElement)data.get(position)).getAsJsonObject().get("replyUserName").getAsString();
                } else {
                    replyUserName = "";
                }

                String replyPrefix;
                if (com.bumptech.glide.e_2.L(replyUserName)) {
                    // The prefix is made of the reply label, the replied user's name and a
                    // full-width colon. It is placed in front of the content so that it can be
                    // coloured below.
                    replyPrefix = PathBuilder.buildReplyPrefix("回复 ", replyUserName, "： ");
                } else {
                    replyPrefix = "";
                }
                String content = PathBuilder.newStringBuilder(replyPrefix).append(((JsonElement)data.get(position)).getAsJsonObject().get("content").getAsString()).toString();

                TextView contentText = viewHolder.contentText;
                if (com.bumptech.glide.e_2.L(replyUserName)) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentText, "holder.textContent");
                    if ((content == null || content.length() == 0) || StringsKt.isBlank(content)) {
                        contentText.setText(content);
                    } else {
                        // The span starts where the prefix is found in the combined text and runs
                        // for the prefix length. Example: a prefix found at 0 with length 8
                        // colours characters 0 to 7, and the rest keeps the default colour.
                        int start = StringsKt.indexOf(content, replyPrefix, 0, false);
                        int length = replyPrefix.length();
                        if (start >= 0) {
                            // Highlight the "reply to" prefix with the theme's highlight color
                            SpannableString spannable = new SpannableString(content);
                            TypedValue typedValue = new TypedValue();
                            // The colour comes from the text_highlight_color theme attribute,
                            // resolved against the view's context so it follows the current theme.
                            this.view.getContext().getTheme().resolveAttribute(R.attr.text_highlight_color, typedValue, true);
                            ForegroundColorSpan span = new ForegroundColorSpan(typedValue.data);
                            int end = length + start;

                            // A span range outside the text makes setSpan throw. The exception is
                            // caught and the text is still shown, just without the colour.
                            try {
                                spannable.setSpan(span, start, end, 17);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            contentText.setText(spannable);
                        } else {
                            contentText.setText(content);
                        }
                    }
                } else {
                    contentText.setText(content);
                }

                String digg = ((JsonElement)data.get(position)).getAsJsonObject().get("digg").getAsString();
                String diggText = digg == null ? "0" : digg;
                viewHolder.diggText.setText(diggText);

                String img = ((JsonElement)data.get(position)).getAsJsonObject().get("userImg").getAsString();
                // The avatar is loaded and made tappable only when the URL is not blank.
                if (!((img == null || img.length() == 0) || StringsKt.isBlank(img))) {
                    Context context = this.view.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(img, "img");
                    ImageView avatarImage = viewHolder.avatarImage;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(avatarImage, "holder.imageUsr");
                    AppDataUtils.loadCoverImage(context,img,avatarImage);
                    // Kind 0 marks the avatar; MediaClickListener opens it full-size through
                    // showImage.
                    avatarImage.setOnClickListener( new MediaClickListener(this, img,0));
                }

                String cover = "";
                // Any failure while reading the first entry of the image array, such as a missing
                // key or an empty array, leaves cover empty.
                try {
                    cover = ((JsonElement)data.get(position)).getAsJsonObject().get("image").getAsJsonArray().get(0).getAsString();
                } catch (Exception e) {
                    // no attached image: the cover stays empty
                }

                boolean hasCover = !((cover == null || cover.length() == 0) || StringsKt.isBlank(cover));
                View imageLayout = viewHolder.imageLayout;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageLayout, "holder.imageContentLayout");
                // Without a cover the image area is hidden and binding ends here, so the shared
                // setOnClickListener at the end is skipped for this row.
                if (!hasCover) {
                    imageLayout.setVisibility(View.GONE);
                    return;
                }
                imageLayout.setVisibility(View.VISIBLE);
                Context context = this.view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cover, "cover");
                ImageView coverImage = viewHolder.coverImage;
                target = coverImage;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(target, "holder.imageContent");
                AppDataUtils.loadCoverImage( context, cover ,coverImage);
                listener = new MediaClickListener(this, cover, 1);
            }
            // Reached by failed rows with the retry listener, and by comment rows that have a
            // cover with a kind 1 MediaClickListener.
            target.setOnClickListener(listener);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.view.getContext());
        // Indexed by item view type: comment, header, loading, load failed
        int[] layouts=new int[]{R.layout.layout_item_comment_reply, R.layout.layout_item_comment_reply_header, R.layout.layout_item_comment_reply_loading, R.layout.layout_item_comment_reply_loadfail};
        // viewType comes from getItemViewType, which only returns 0 to 3, so the index always
        // falls within the array.
        int layout=layouts[viewType];
        View itemView=inflater.inflate(layout, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView,
                "from(context)\n          \u2026         , parent, false)");
        // One holder class serves all four layouts.
        return new CommentViewHolder2(itemView);
    }
}
