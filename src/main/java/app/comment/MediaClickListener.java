/*
 * Click listener that opens an image URL full-size through the adapter's showImage. Kind 0 is used
 * for avatars and other kinds for comment covers. Both branches make the same call and differ only
 * in the label passed to the null check.
 */
package app.comment;

import android.view.View;

public final class MediaClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentAdapter2 adapter;
    public final String url;

    public MediaClickListener(CommentAdapter2 adapter, String url, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        String url = this.url;
        CommentAdapter2 adaper = this.adapter;
        switch (kind) {
            case 0:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adaper, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "img");
                adaper.showImage(url);

                break;


            default:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adaper, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "cover");
                adaper.showImage(url);

        }
    }
}
