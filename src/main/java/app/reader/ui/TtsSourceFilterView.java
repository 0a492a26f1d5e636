/*
 * Panel that lists TTS choices. The constructor inflates the layout, attaches the FastScroller, a
 * vertical LinearLayoutManager and a MultiTypeListAdapter with code 12 to the list. It then fills
 * engines with app audio entries from AppDataUtils.loadTextAudios, followed by system engines from
 * BookQuery.getTtsEngines. ttsGuid starts from readConfig's default TTS id. When that id is null
 * or blank, it falls back to the system default engine if that engine resolves, else the first
 * installed engine, else an empty string. The result callback is stored through setBackcall.
 */
package app.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import app.bookshelf.BookQuery;
import app.cache.BookCacheRecordB;
import kotlin.jvm.functions.Function1;
import app.image.AppDataUtils;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.SelteNiaActivity;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import java.util.ArrayList;
import java.util.List;

public final class TtsSourceFilterView extends LinearLayoutCompat {

    public final  ArrayList engines;
     public String ttsGuid ;

    public Function1 callback;

    public TtsSourceFilterView(SelteNiaActivity activity) {
        super(activity,null);
        this.engines =new ArrayList();
        this.ttsGuid = "";
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root =  inflater.inflate(R.layout.layout_source_filter, this, false);
        addView(root );

        // This may return null or blank; the fallback below handles both.
        this.ttsGuid  = TelviNo.readConfig.getDefaultTtsGuid();

        EditText searchEdit = (EditText) findViewById( R.id.searchEdit);
        FastScroller scroller= (FastScroller) findViewById(R.id.scroller);
        RecyclerView listview = (RecyclerView) findViewById( R.id.list);
        if (listview != null) {
            // scroller is not checked for null, so the layout must provide it whenever the list
            // exists.
            scroller.attachRecyclerView(listview);
        }

        if (listview != null) {
            listview.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        }

        if (listview != null) {
            listview.setAdapter(new MultiTypeListAdapter(this, 12));
        }

        for (Object o : AppDataUtils.loadTextAudios(this.getContext())) {
            BookCacheRecordB book = (BookCacheRecordB) o;
            TtsEngineItem item = new TtsEngineItem();
            item.label = book.title;
            // App entries use a "TTS:" prefix before the record url, so a url of abc becomes
            // "TTS:abc", while system entries use the engine's own name.
            item.engineName = "TTS:" + book.url;
            item.system = false;
            this.engines.add(item);
        }

        for (Object o : BookQuery.getTtsEngines(this.getContext())) {
            TextToSpeech.EngineInfo it = (TextToSpeech.EngineInfo) o;
            TtsEngineItem item = new TtsEngineItem();
            item.label = it.label;
            item.engineName = it.name;
            item.system = true;
            this.engines.add(item);
        }

        // Without a configured engine, use the system default engine if installed, else the first available one
        String guid = this.ttsGuid;
        // Null, empty and whitespace-only ids all trigger the fallback.
        if (guid == null || guid.length() == 0 || StringsKt.isBlank(guid)) {
            Context ctx = this.getContext();
            // The TTS_DEFAULT_SYNTH secure setting holds the package name of the user's default
            // engine, or null if none is set.
            String defaultEngine = Settings.Secure.getString(ctx.getContentResolver(), "tts_default_synth");
            boolean installed = false;
            if (defaultEngine != null) {
                PackageManager pm = ctx.getPackageManager();
                Intent intent = new Intent("android.intent.action.TTS_SERVICE");
                intent.setPackage(defaultEngine);
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY; the query looks for TTS_SERVICE
                // services in that one package.
                List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 65536);
                TextToSpeech.EngineInfo engineInfo = null;
                // Only exactly one matching service counts; zero or several matches leave
                // installed false.
                if (resolveInfos.size() == 1) {
                    engineInfo = BookQuery.getEngineInfo(resolveInfos.get(0), pm);
                }
                installed = engineInfo != null;
            }

            String engineName = null;
            if (installed) {
                engineName = defaultEngine;
            } else {
                // The engine list is queried again here, and its first entry wins: with installed
                // engines A and B and no usable default, ttsGuid becomes A's name.
                ArrayList installedEngines = BookQuery.getTtsEngines(ctx);
                if (installedEngines.size() > 0) {
                    engineName = ((TextToSpeech.EngineInfo) installedEngines.get(0)).name;
                }
            }

            // With no default and no installed engine, ttsGuid ends up as an empty string, not
            // null.
            this.ttsGuid = engineName != null ? engineName : "";
        }
    }



    public final void setBackcall(Function1 back) {
        this.callback = back;
    }
}
