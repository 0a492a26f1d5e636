/*
 * Drives the in-app update screen: onPostCreate installs the list adapter and calls
 * checkForUpdate, which resets the update state and launches AppUpdateCheckCoroutine on the IO
 * dispatcher while LoadView shows a loading message. The update button's onClick reads the status
 * of the download tracked under downloadKey. It then starts a fresh download of downloadUrl into
 * TelviNo.transferDir, resumes or pauses that download, or, once installReady is set, hands the
 * saved file to installApk. installApk opens either the package installer (request 1025) or this
 * app's unknown-sources settings (request 1024), and onActivityResult follows up on both request
 * codes.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.LoadView;

import app.adapter.DialogClickListener;
import app.download3.DownloadRequest;
import app.download3.DownloadRunnable;
import app.download3.DownloadTask;
import app.image2.MultiTypeHolder;
import app.lang.StringJoiner;
import app.adapter.MultiTypeListAdapter;
import app.dialog.Md3AlertDialog;
import app.http.KeyedTrackedItem;
import app.http.OrdinalMapping;
import app.http.PostedViewAction;
import app.http.SegmentCollector;
import app.http.TrackedItem;
import app.http.TrackedItemPair;
import app.http.TrackedItemRegistry;
import app.listener.DialogClickHandler;
import app.toast.ToastUtils;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import threading.ExecutorProvider;

public final class AppUpdateActivity extends BaseThemeActivity implements View.OnClickListener {
    public static final int $stable = 0;

    public ProgressBar progressBar;

    public TextView updateButton;
    /** updateButton under the name MultiActionLambda and DownloadProgressLambda read. */
    public TextView actionView;

    public LoadView loadView;

    public RecyclerView recyclerView;

    public Job updateJob;

    /**
     * When true, a button click installs the saved file instead of touching the download;
     * checkForUpdate clears it before every check.
     */
    public boolean installReady;

    public final String updateUrl = "https://updates.example/app/raw/master/app_update.json";

    /**
     * Rows backing the recycler; checkForUpdate empties it before each check.
     */
    public final ArrayList itemList = new ArrayList<>();

    /**
     * Registry key of the current download; onClick replaces it with the current time whenever it
     * starts a new download, so each download attempt has its own key.
     */
    public long downloadKey = System.currentTimeMillis();

    public String downloadUrl = "";

    /**
     * File name of the download inside TelviNo.transferDir; installApk appends it to that
     * directory with no separator in between, so transferDir must end with one.
     */
    public String saveFileName = "";

    public String pendingInfo = "";

    public long lastCheckTime = System.currentTimeMillis();

    /**
     * Clears the results of any earlier check and starts a new one unless one is still running;
     * the fields are cleared before the running-job test, so a call that ends at the toast still
     * leaves them empty.
     */
    public final void checkForUpdate() {
        this.installReady = false;
        this.saveFileName = "";
        this.downloadUrl = "";
        this.pendingInfo = "";
        if (!this.itemList.isEmpty()) {
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.Adapter adapter;
            if (recyclerView != null && (adapter = recyclerView.getAdapter()) != null) {
                // The removal must be reported while the old size is still known, that is before
                // clear() below, so the adapter's count matches the emptied list.
                adapter.notifyItemRangeRemoved(0, this.itemList.size());
            }
            this.itemList.clear();
        }
        Job job = this.updateJob;
        // An active job means a check is in flight: the user only gets a toast asking them to
        // wait, and no second coroutine starts.
        if (job != null && job.isActive()) {
            ToastUtils.showToast(this, "正在检查更新, 请稍等.");
            return;
        }
        Job job2 = this.updateJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        LoadView loadView = this.loadView;
        if (loadView != null) {
            String string = getString(R.string.app_updateing);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_updateing)");
            LoadView.showLoading(loadView, string, 2);
        }
        LoadView loadView2 = this.loadView;
        if (loadView2 != null) {
            loadView2.setOnClickListener(null);
        }
        // The coroutine receives this activity and runs on the IO dispatcher; the Job is kept so
        // the next call can tell whether it is still active.
        Job launchedJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppUpdateCheckCoroutine(this, null));
        launchedJob.start();
        this.updateJob = launchedJob;
    }

    /**
     * Needs saveFileName to name a file already in TelviNo.transferDir. With install permission it
     * shares that file through the FileProvider authority built from the package name plus
     * ".fileprovider" and opens it as an APK; without permission it opens the unknown-sources
     * settings for this package and leaves the rest to onActivityResult.
     */
    public final void installApk() {
        PackageManager packageManager = getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
        if (packageManager.canRequestPackageInstalls()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(268435456);
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(TelviNo.transferDir + this.saveFileName));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(1);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivityForResult(intent, 1025);
            return;
        }
        Uri parse = Uri.parse("package:com.qualeren.telvino.five");
        Intrinsics.checkNotNullExpressionValue(parse, "parse(\"package:\" + BuildConfig.APPLICATION_ID)");
        startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", parse), 1024);
    }

    public final UpdateActivityLambda retryAction = new UpdateActivityLambda(this, 0);

    /**
     * Listener attached to every tracked item that onClick creates; it is invoked once with 100
     * right after a download is queued.
     */
    public final DownloadProgressLambda downloadListener = new DownloadProgressLambda(this, 1);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the unknown-sources settings: if permission is still missing, a dialog offers
        // to ask again. If it was granted, nothing installs here; a later click, with installReady
        // still set, reaches installApk again.
        if (requestCode == 1024) {
            PackageManager packageManager = getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
            if (!packageManager.canRequestPackageInstalls()) {
                Md3AlertDialog md3AlertDialog = new Md3AlertDialog(this);
                md3AlertDialog.applyTitle("无法安装");
                md3AlertDialog.applyMessage("由于你拒绝了App安装权限, 所以我没办法给你安装上更新, 想要安装更新, 请点击授权按钮");
                md3AlertDialog.applyButton(-1, "授权", new DialogClickHandler(this, 2));
                md3AlertDialog.applyButton(-2, "取消", new DialogClickListener(5));
                md3AlertDialog.show();
                return;
            }
            return;
        }
        if (requestCode == 1025) {
            // Back from the installer: a -1 result is only logged. Any other result posts
            // UpdateActivityLambda(this, 3) on the decor view 500 ms later, and only when a window
            // and decor view exist.
            if (resultCode == -1) {
                Log.e("FRead", "更新安装成功");
                return;
            }
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.postDelayed(new PostedViewAction(new UpdateActivityLambda(this, 3), decorView, 1), 500);
                }
            }
        }
    }

    /**
     * Chooses between install, restart, resume and pause for the current download; a null view is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (this.installReady) {
            installApk();
            return;
        }
        HashMap registry = TrackedItemRegistry.trackedItems;
        Long currentKey = Long.valueOf(this.downloadKey);
        Intrinsics.checkNotNullParameter(currentKey, "key");
        int currentIndex = TrackedItemRegistry.indexOfKey(currentKey);
        // Translate the status of the current download into the action for this click
        int downloadAction;
        // Trace: with no registry entry the action is 0. A task in state 0 maps to -1. A registry
        // entry whose task has left the queue is read as state 7 and mapped through OrdinalMapping
        // like any other non-zero state. Actions -1 and 0 start a new download and 2 resumes.
        if (currentIndex != -1) {
            DownloadTask currentTask = (DownloadTask) ((Map) MultiTypeHolder.getInstance().first).get(currentIndex);
            int status;
            if (currentTask != null) {
                status = currentTask.state;
            } else {
                status = 7;
            }
            int statusCase;
            if (status == 0) {
                statusCase = -1;
            } else {
                statusCase = OrdinalMapping.ordinalMap[StringJoiner.ordinal(status)];
            }
            if (statusCase == 1) {
                downloadAction = 100;
            } else if (statusCase == 2) {
                downloadAction = 1;
            } else if (statusCase == 3) {
                downloadAction = 2;
            } else if (statusCase == 4) {
                downloadAction = 101;
            } else if (statusCase != 5) {
                downloadAction = -1;
            } else {
                downloadAction = 0;
            }
        } else {
            downloadAction = 0;
        }
        if (downloadAction == -1 || downloadAction == 0) {
            Long key = Long.valueOf(this.downloadKey);
            Intrinsics.checkNotNullParameter(key, "key");
            int indexOfKey = TrackedItemRegistry.indexOfKey(key);
            // The registry's index for a key is the task id (trackedItem.index is set to it when a
            // download starts), which is also the key of the queue map in MultiTypeHolder.first.
            if (indexOfKey != -1) {
                MultiTypeHolder queue = MultiTypeHolder.getInstance();
                DownloadTask downloadTask = (DownloadTask) ((Map) queue.first).get(indexOfKey);
                if (downloadTask != null) {
                    // Stops the old task in this order: mark it state 5, interrupt its running
                    // future, post DownloadRunnable(task, 3) on the main executor and queue a
                    // disk-executor job with the task id and its savePath/fileName path. It is
                    // then dropped from the queue map and the registry so the new download never
                    // meets it.
                    downloadTask.state = 5;
                    Future future = downloadTask.future;
                    if (future != null) {
                        future.cancel(true);
                    }
                    ExecutorProvider.getInstance().executors.mainExecutor.execute(new DownloadRunnable(downloadTask, 3));
                    String filePath = m_2.Z(downloadTask.savePath, downloadTask.fileName);
                    int taskId = downloadTask.taskId;
                    ExecutorProvider.getInstance().executors.diskExecutor.execute(new androidx.viewpager2.widget.p_2(taskId, 1, filePath));
                    ((Map) queue.first).remove(Integer.valueOf(downloadTask.taskId));
                }
                TrackedItemRegistry.trackedItems.remove(key);
            }
            // A fresh time-based key keeps the new download apart from the registry entry removed
            // above.
            Long key2 = Long.valueOf(System.currentTimeMillis());
            this.downloadKey = key2.longValue();
            String url = this.downloadUrl;
            String savePath = TelviNo.transferDir;
            String saveFile = this.saveFileName;
            Intrinsics.checkNotNullParameter(key2, "key");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(savePath, "savePath");
            Intrinsics.checkNotNullParameter(saveFile, "saveFile");
            DownloadRequest downloadRequest = new DownloadRequest(url, savePath, saveFile);
            DownloadTask downloadTask2 = new DownloadTask(downloadRequest);
            TrackedItem trackedItem = new TrackedItem();
            // Stays -1 until the task id is computed below; every callback shares this tracked
            // item, so all of them see the index once it is set.
            trackedItem.index = -1;
            trackedItem.listener = this.downloadListener;
            downloadTask2.startCallback = new TrackedItemPair(trackedItem, downloadTask2);
            downloadTask2.completeCallback = new TrackedItemPair(trackedItem, downloadTask2);
            downloadTask2.errorCallback = new SegmentCollector(trackedItem, key2, downloadTask2);
            downloadTask2.sourceCallback = new TrackedItemPair(trackedItem, downloadTask2);
            downloadTask2.taskInfo = new KeyedTrackedItem(trackedItem, key2, downloadTask2);
            // The task id is derived from the MD5 of url, save path and file name
            StringBuilder builder = new StringBuilder(downloadTask2.url);
            String separator = File.separator;
            String idSource = builder.append(separator).append(downloadTask2.savePath).append(separator).append(downloadTask2.fileName).toString();
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(idSource.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 0xff;
                if (value < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(value));
            }
            downloadTask2.taskId = hex.toString().hashCode();
            MultiTypeHolder queue2 = MultiTypeHolder.getInstance();
            ((Map) queue2.first).put(downloadTask2.taskId, downloadTask2);
            // State 1 and the next value of the shared counter in MultiTypeHolder.second are set
            // before the task goes to the priority pool.
            downloadTask2.state = 1;
            downloadTask2.sequence = ((AtomicInteger) queue2.second).incrementAndGet();
            downloadTask2.future = ExecutorProvider.getInstance().executors.priorityPool.submit(new t5.c_2(downloadTask2));
            // The index is set before the item enters the registry, so a lookup by key2 yields the
            // task id rather than -1.
            trackedItem.index = downloadTask2.taskId;
            TrackedItemRegistry.trackedItems.put(key2, trackedItem);
            kotlin.jvm.functions.Function3 function3 = trackedItem.listener;
            if (function3 != null) {
                function3.invoke(downloadTask2, downloadTask2.taskId, 100);
                return;
            }
            return;
        }
        if (downloadAction == 2) {
            Long key3 = Long.valueOf(this.downloadKey);
            Intrinsics.checkNotNullParameter(key3, "key");
            int indexOfKey3 = TrackedItemRegistry.indexOfKey(key3);
            if (indexOfKey3 == -1) {
                return;
            }
            // Resume: the same task object goes back to the priority pool in state 1, keeping its
            // id and its queue entry.
            DownloadTask downloadTask3 = (DownloadTask) ((Map) MultiTypeHolder.getInstance().first).get(indexOfKey3);
            if (downloadTask3 != null) {
                downloadTask3.state = 1;
                downloadTask3.future = ExecutorProvider.getInstance().executors.priorityPool.submit(new t5.c_2(downloadTask3));
            }
            return;
        }
        // Pause for 1, 3 and 100; 101 and any other value leave the download untouched.
        if (downloadAction == 1 || downloadAction == 3 || downloadAction == 100) {
            TrackedItemRegistry.pause(this.downloadKey);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_update);
        this.updateButton = (TextView) findViewById(R.id.updateBtn);
        this.actionView = this.updateButton;
        this.progressBar = (ProgressBar) findViewById(R.id.updateProgress);
        TextView textView = this.updateButton;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        this.loadView = (LoadView) findViewById(R.id.loadView);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        HashMap registry = TrackedItemRegistry.trackedItems;
        Long key = Long.valueOf(this.downloadKey);
        DownloadProgressLambda progressListener = new DownloadProgressLambda(this, 0);
        Intrinsics.checkNotNullParameter(key, "key");
        TrackedItem trackedItem = (TrackedItem) TrackedItemRegistry.trackedItems.get(key);
        if (trackedItem != null) {
            trackedItem.listener = progressListener;
        }
        if (trackedItem == null) {
            String str = "TDownloadManager: Not found key: " + key;
            Intrinsics.checkNotNullParameter(str, "e");
            Log.e("FRead", str);
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        // The adapter is installed before checkForUpdate, so the removal notice there reaches an
        // adapter and the check runs with every view already looked up.
        super.onPostCreate(bundle);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(new MultiTypeListAdapter(this, 2));
        }
        checkForUpdate();
    }
}
