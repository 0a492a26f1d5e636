/*
 * Shows a book cover from a URL string, with a text-file icon as fallback. setURL resets the view
 * to that icon and tags it with the URL. It then tries the string in turn as an http(s) link, an
 * existing absolute file, a cached copy named by the URL's MD5, and last a background download
 * through CoverLoadTask. The download needs a non-blank host set by setHOST first. coverJob holds
 * the pending download, so a newer request cancels the older one.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Locale;

import app.http.HttpUtils;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import app.image.AppDataUtils;

import app.reader.ui.CoverLoadTask;

public final class BookCoverView extends AppCompatImageView {
    public BookCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public Job coverJob;
    public String host = "";

    public final void setHOST(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.host = host;
    }

    public final void setURL(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        setImageResource(R.mipmap.general__shared__txt);
        // The tag is set before any early return, so even an empty URL replaces the one recorded
        // earlier.
        setTag(R.id.cover_url_id, url);
        if (Intrinsics.areEqual(url , "")) {
            return;
        }else{
            String lowerUrl = url;
            lowerUrl = lowerUrl.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerUrl, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if(StringsKt.startsWith(lowerUrl, "http://", false) || StringsKt.startsWith(lowerUrl, "https://", false)){
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                AppDataUtils.loadImageWithDefaults(context, url, this, (RequestOptions) ((RequestOptions)
                        ((RequestOptions) new RequestOptions().centerCrop()).placeholder(R.mipmap.general__shared__txt))
                        .error(R.mipmap.general__shared__txt), true, null, 160);
                return;
            }else{
                // An absolute path that does not exist is not an error; it falls through to the
                // cache lookup below.
                if(StringsKt.startsWith(lowerUrl, "/", false)){
                    File localFile = new File(url);
                    boolean b = localFile.exists();
                    if(b){
                        setImageURI(Uri.fromFile(localFile));
                        return;
                    }
                }
                // The host is captured here and handed to the task, so a later setHOST does not
                // change this request.
                String currentHost = host;
                // Cached covers live in the image directory under the MD5 of the full URL, so the
                // same URL always maps to the same file.
                File file = new File(TelviNo.imageDir + HttpUtils.md5(url));
                if (file.exists()) {
                    setImageURI(Uri.fromFile(file));
                } else {
                    // a relative cover can only be fetched through the book's host
                    if (host.length() <= 0 || StringsKt.isBlank(host)) {
                        return;
                    }
                    if (coverJob != null) {
                        // Only one download runs per view: the earlier job is cancelled before the
                        // new one is launched.
                        coverJob.cancel((java.util.concurrent.CancellationException) null);
                    }
                    coverJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoverLoadTask(this, currentHost, url, file, url, null));
                    coverJob.start();
                }
            }
        }
    }
}
