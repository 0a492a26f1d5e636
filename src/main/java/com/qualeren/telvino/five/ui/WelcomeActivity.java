/*
 * Launch screen. In onCreate it lets the window draw into display cutouts on API 28 and up, clears
 * the cache and opens the database. It then deletes book folders under the books directory whose
 * name matches no shelf entry's guid. onPostCreate finishes at once when the activity was only
 * brought to the front. Otherwise it posts a task to the root view that runs one second later.
 */
package com.qualeren.telvino.five.ui;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import app.book.ServiceActions;
import app.bookshelf.BookShelfUtils;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.services.CacheClearService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class WelcomeActivity extends BaseThemeActivity {
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // Short-edge mode lets content extend into a cutout along the short screen edges. The
            // field exists only from API 28, hence the version check.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(attributes);
        }
        int cacheFlag = CacheClearService.defaultFlag;
        Application application = this.getApplication();
        ServiceActions.clearCache(application);
        this.setContentView(R.layout.activity_welcome);
        androidx.core.view.m_2.D0(this);
        androidx.core.view.m_2.C0(this);
        androidx.core.view.m_2.u0(this, 4);
        androidx.core.view.m_2.u0(this, 2);
        FunDatabaseHelper databaseHelper = FunDatabaseHelper.instance;
        // The database is opened before the shelf query below, which reads the book records from
        // it.
        AppContextHolder.getDatabase(this, true);
        ArrayList bs = BookShelfUtils.queryBookInfos(this, null);
        File dir = new File(TelviNo.booksDir);
        // Used as a set: only the keys matter, so duplicate guids collapse and the stored 0 is
        // never read.
        HashMap<String,Integer> hm = new HashMap<String,Integer>();

        // book folders that no shelf entry refers to any more are cleared
        Iterator iter1 = bs.iterator();
        while (iter1.hasNext()) {
            TBookInfo info = (TBookInfo)iter1.next();
            hm.put(info.getGuid(), 0);
        }
        File[] dirFiles = dir.listFiles();
        File[] iter2 = dirFiles;
        int i = 0;
        int len = dirFiles.length;
        while (i < len) {
            File folder = iter2[i];
            // Plain files in the books directory are skipped, and only folders are candidates.
            // With shelf guids A and B and folders A and C, only C is cleared.
            if (folder.isDirectory() && !hm.containsKey(folder.getName())) {
                int folderFlag = CacheClearService.defaultFlag;
                ServiceActions.clearBookDir(this, folder);
            }
            ++i;
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if ((this.getIntent().getFlags() & 0x400000) != 0) {
            this.finish();
        } else {
            // The delayed runnable is posted on the root view, so it runs on the main thread after
            // 1000 ms.
            this.getWindow().getDecorView().getRootView().postDelayed(new androidx.activity.b_2(this, 12), 1000L);
        }
    }
}
