/*
 * Binds a list of Gson comment objects to rows of R.layout.layout_item_comment through
 * CommentViewHolder, for a CommentView that supplies the context. Code outside the adapter appends
 * to comments and sends its own insert notice, as CommentActionLambda mode 0 does, so getItemCount
 * just reports the list size. Each bind reads required and optional fields from the comment. It
 * loads the avatar and content image, and when replies exist it wires an expander that hands the
 * replies array, the view and this adapter to DialogClickListener.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.adapter.ClickHandler;
import app.bookshelf.menu.DialogClickListener;
import app.image.AppDataUtils;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; each entry is cast to JsonObject when bound.
     */
    public final ArrayList comments = new ArrayList<>();

    /** The rows under the name LambdaDispatch reads. */
    public final ArrayList getItems() {
        return comments;
    }
    /**
     * Supplies the context for inflating rows and loading images, and is passed to the reply
     * expander.
     */
    public final CommentView host;

    public CommentAdapter(CommentView commentView) {
        super();
        this.host = commentView;
    }

    @Override
    public final int getItemCount() {
        return comments.size();
    }

    /**
     * userName, content, digg and userImg must be present and not JSON null: a missing key makes
     * get return null, and getAsString on a JSON null throws.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(commentViewHolder, "holder");
        ArrayList arrayList = comments;
        TextView textViewUserName = commentViewHolder.userName;

        JsonObject mList = ((JsonObject) arrayList.get(i)).getAsJsonObject();
        String name = ((JsonObject) arrayList.get(i)).getAsJsonObject().get("userName").getAsString();
        textViewUserName.setText(name);
        String content = ((JsonObject) arrayList.get(i)).getAsJsonObject().get("content").getAsString();
        commentViewHolder.content.setText(content);
        String digg = ((JsonObject) arrayList.get(i)).getAsJsonObject().get("digg").getAsString();
        commentViewHolder.digg.setText(digg != null ? digg : "0");
        Intrinsics.checkNotNullExpressionValue(mList.getAsJsonObject(), "mList[position].asJsonObject");
        // date and local are optional; a missing key or a JSON null value gives null.
        String date = (mList.has("date") && !mList.get("date").isJsonNull() ? mList.get("date") : null) != null ? mList.get("date").getAsString() : null;
        Intrinsics.checkNotNullExpressionValue(mList.getAsJsonObject(), "mList[position].asJsonObject");
        String localization = (mList.has("local") && !mList.get("local").isJsonNull() ? mList.get("local") : null) != null ? mList.get("local").getAsString() : null;
        // A null, empty or blank date shows as an empty string, and a present local is joined
        // after " · ". For example, date "today" with local "north" shows "today · north", and no
        // local shows just "today".
        if (date != null && date.length() != 0 && !StringsKt.isBlank(date)) {
            Intrinsics.checkNotNull(date);
        } else {
            date = "";
        }
        String localSuffix = localization != null ? " \u00b7 ".concat(localization) : "";
        commentViewHolder.date.setText(date.concat(localSuffix));
        String imgUrl = ((JsonObject) arrayList.get(i)).getAsJsonObject().get("userImg").getAsString();
        if (imgUrl != null && imgUrl.length() != 0 && !StringsKt.isBlank(imgUrl)) {
            Context context = host.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullExpressionValue(imgUrl, "img");
            ImageView imageViewImgUsr = commentViewHolder.avatar;
            Intrinsics.checkNotNullExpressionValue(imageViewImgUsr, "holder.imageUsr");
            AppDataUtils.drawableRes(context, imgUrl, imageViewImgUsr);
        }

        boolean hasImage = false;

        String image = "";
        // A missing image key throws here and is caught, leaving the empty default, so the image
        // block is hidden.
        try {
            image = ((JsonObject) arrayList.get(i)).getAsJsonObject().get("image").getAsString();
        } catch (Exception e) {
            // the comment has no image
        }
        if (image != null && image.length() != 0 && !StringsKt.isBlank(image)) {
            hasImage = true;
        }

        View viewImageCoverLayout = commentViewHolder.contentLayout;
        Intrinsics.checkNotNullExpressionValue(viewImageCoverLayout, "holder.imageContentLayout");
        if (hasImage) {
            viewImageCoverLayout.setVisibility(View.VISIBLE);
            Context context = host.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullExpressionValue(image, "cover");
            ImageView imageViewContent = commentViewHolder.contentImage;
            Intrinsics.checkNotNullExpressionValue(imageViewContent, "holder.imageContent");
            AppDataUtils.drawableRes(context, image, imageViewContent);

            // Tapping the image hands ClickHandler mode 7, this adapter and the image URL.
            imageViewContent.setOnClickListener(new ClickHandler(7, this, image));
        } else {
            viewImageCoverLayout.setVisibility(View.GONE);
        }

        Intrinsics.checkNotNullExpressionValue(mList.getAsJsonObject(), "mList[position].asJsonObject");
        // replyCount defaults to 0 when missing or JSON null. The expander shows only when replys
        // is present and the count is positive, and its label embeds the count.
        int replyCount = (mList.has("replyCount") && !mList.get("replyCount").isJsonNull() ? mList.get("replyCount") : null) != null ? mList.get("replyCount").getAsInt() : 0;
        Intrinsics.checkNotNullExpressionValue(mList.getAsJsonObject(), "mList[position].asJsonObject");
        JsonElement replys = mList.has("replys") && !mList.get("replys").isJsonNull() ? mList.get("replys") : null;
        View viewLayoutReplyExpand = commentViewHolder.replyExpand;
        if (replys == null || replyCount <= 0) {
            Intrinsics.checkNotNullExpressionValue(viewLayoutReplyExpand, "holder.replyExpand");
            viewLayoutReplyExpand.setVisibility(View.GONE);
        } else {
            // The row's position is stored as the expander's tag at bind time.
            viewLayoutReplyExpand.setTag(Integer.valueOf(i));
            viewLayoutReplyExpand.setVisibility(View.VISIBLE);
            String str = "展开" + replyCount + "条回复 >";
            TextView fontBold = commentViewHolder.replyExpandText;
            fontBold.setText(str);
            viewLayoutReplyExpand.setOnClickListener(new DialogClickListener(replys, 3, host, this));

        }
    }

    /**
     * Inflates without attaching, since RecyclerView attaches the row itself; every row uses the
     * same layout whatever the view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(host.getContext()).inflate(R.layout.layout_item_comment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …m_comment, parent, false)");
        return new CommentViewHolder(inflate);
    }
}
