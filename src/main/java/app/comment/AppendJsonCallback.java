/*
 * Kotlin-style one-argument function object that adds a JSON array of replies to a ReplyView's
 * adapter and then switches the view's refresh layout from pull-to-refresh to load-more paging.
 * The JSON text and the target view are fixed at construction. invoke only casts its argument and
 * calls appendReplies. Every mode value takes the same branch.
 */
package app.comment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppendJsonCallback extends Lambda implements Function1 {
    public final int mode;
    public final String json;
    public final ReplyView view;



    public AppendJsonCallback(String json, ReplyView view,int mode) {
        super(1);
        this.mode=mode;
        this.json=json;
        this.view=view;
    }

    /**
     * The parameter is only null-checked, and replies go to the view captured in the constructor.
     * Each array element must be a JSON object, because getAsJsonObject is called on it. Each
     * element is added as a non-header row, so a three-element array inserts three rows after any
     * rows already there.
     */
    public final void appendReplies(ReplyView view) {
        String json = this.json;
        ReplyView rview = this.view;

        switch (mode) {
            case 0:
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
                JsonArray replies = JsonParser.parseString(json).getAsJsonArray();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replies, "parseString(json).asJsonArray");
                Iterator iterator = replies.iterator();

                while(iterator.hasNext()) {
                    JsonElement item = (JsonElement)iterator.next();
                    rview.adapter.addComment(item.getAsJsonObject(),false);


                }

                // Once replies are in the list, pull-to-refresh is turned off and load-more plus
                // auto load-more are turned on, so later pages come from scrolling rather than
                // refreshing.
                SmartRefreshLayout layout = rview.refreshLayout;
                if (layout != null) {
                    layout.setEnableRefresh(false);
                }

                layout = rview.refreshLayout;
                if (layout != null) {
                    layout.setEnableLoadMore(true);
                }

                if (layout != null) {
                    layout.setEnableAutoLoadMore(true);
                }

        }


    }

    @Override
    public final Object invoke(Object p2) {
        switch (mode){
            case 0:
            default:

                this.appendReplies((ReplyView) p2);
              return   Unit.INSTANCE;
        }
    }


}
