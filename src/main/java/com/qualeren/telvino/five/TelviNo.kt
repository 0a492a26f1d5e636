/*
 * Prepares process-wide state before any screen runs. onCreate loads the app and read settings
 * from JSON files in internal storage, routes crashes to AppCrashActivity and picks the theme
 * style. It then turns the companion's directory suffixes into absolute paths and creates those
 * folders. After that it installs font injection, sets download-pool options, loads the code
 * editor's themes and grammars, and registers two notification channels. The companion keeps all
 * results as static state; many of its fields are meaningful only after onCreate has run once, and
 * several alias names point at the same values.
 */
package com.qualeren.telvino.five

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.activity.f_2
import app.util.CrashReportUtils
import app.config.RequestConfig
import app.core.AppContextHolder
import app.download.db.NoOpDownloadDao
import app.download2.DownloadConnection
import f8.ConvertType as ConversionType
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel
import app.image2.MultiTypeHolder
import app.image2.PoolHolder
import io.github.rosemoe.sora.langs.textmate.registry.provider.AssetsFileResolver
import io.github.rosemoe.sora.langs.textmate.registry.provider.FileResolver
import app.image.AppDataUtils
import io.github.inflationx.viewpump.ViewPump
import app.theme.AppSettingsHolder
import app.util.CommonUtils
import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry
import io.github.rosemoe.sora.langs.textmate.registry.GrammarRegistry
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry
import com.qualeren.telvino.five.config.AppConfig
import com.qualeren.telvino.five.config.ReadConfig
import app.config2.CookieStore
import app.theme.ReadTheme
import com.qualeren.telvino.five.ui.AppCrashActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.rosemoe.sora.langs.textmate.registry.reader.LanguageDefinitionReader
import java.io.File
import java.util.ArrayList
import java.util.Hashtable
import java.util.stream.Collectors
import me.weishu.reflection.Reflection
import org.eclipse.tm4e.core.registry.IThemeSource

class TelviNo : Application() {

    // App settings read through the application object (AppContextHolder.getInstance()).
    fun getStoreHost(): String = appConfig.storeHost
    /**
     * Each getter reads the lateinit companion appConfig, so calling one before onCreate assigns
     * it throws UninitializedPropertyAccessException.
     */
    fun getStoryStyle(): Int = appConfig.storyStyle
    fun getThemeID(): Int = appConfig.themeID

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Any Throwable from unseal is swallowed, so startup goes on whether or not the call
        // succeeds.
        try {
            Reflection.unseal(base)
        } catch (e: Throwable) {
            // 失败时忽略
        }
    }

    override fun onCreate() {
        super.onCreate()

        //初始化数据
        val conversionTypes = arrayOf(ConversionType.SIMPLE_TO_TRADITIONAL)
        // Here run is Kotlin's scope function on the new Thread, not Thread.run. The block marks
        // the thread as a daemon and start() does the conversion setup on that thread, so onCreate
        // does not wait for it and the thread does not keep the process alive.
        Thread(f_2(conversionTypes, 14)).run {
            isDaemon = true
            start()
        }

        CrashReportUtils.init(this)

        // 获取全局配置
        val requestConfig = CrashReportUtils.config

        // 有选择性修改配置并重新赋值给全局配置
        val config = RequestConfig().apply {
            // 新的配置内容
            limit = requestConfig.limit
            autoStart = requestConfig.autoStart
            cacheEnabled = requestConfig.cacheEnabled
            retryEnabled = requestConfig.retryEnabled
            resumable = requestConfig.resumable
            verbose = requestConfig.verbose
            timeoutMillis = requestConfig.timeoutMillis
            errorCode = requestConfig.errorCode
            fallbackType = requestConfig.fallbackType
            errorType = AppCrashActivity::class.java
        }
        // 重新赋值给全局配置
        CrashReportUtils.config = config

        // 初始化配置文件
        instance = this
        // A missing file, or a directory at that path, gives a default AppConfig. Unlike the read
        // config below, a Gson error here is not caught, so it leaves onCreate.
        val configFile = File(filesDir.path + "/app")
        appConfig =
            if (configFile.exists() && configFile.isFile) {
                val appConfig = Gson().fromJson(
                    CommonUtils.readFileText(File(filesDir.path + "/app")),
                    AppConfig::class.java
                )
                appConfig
            } else AppConfig()


        // 初始化阅读配置
        val readConfigPath = "${filesDir.path}/readConfig"
        val readConfig1 = if (File(readConfigPath).exists() && File(readConfigPath).isFile) {
            val r = CommonUtils.readFileText(File(readConfigPath))
                try {
                    // Only fields marked @Expose are read from the file, and the others keep their
                    // ReadConfig defaults. Any parse error falls back to a whole default
                    // ReadConfig.
                    val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                        .create()
                    gson.fromJson(r, ReadConfig::class.java)
                } catch (e: Exception) {
                    ReadConfig()
                }
        } else {
            ReadConfig()
        }
        val inputStream = assets.open("ReadTheme.json")
        val readThemes = String(inputStream.use { it.readBytes() })
        // The bundled asset themes are converted with toTheme and appended to whatever list
        // readConfig1 already holds. Index 0 below therefore means the first entry after this
        // append.
        val readThemeList = Gson().fromJson(readThemes, Array<ReadConfig.MyTheme>::class.java)
        readConfig1.apply {
            this.readThemeList.addAll(readThemeList.map { it.toTheme() }.toList())
        }
        // On the first run readStyle.json is missing, so the first theme in the list is written
        // there, pretty-printed, and used. Later runs read the file back and convert it with
        // toTheme. An empty theme list would make readThemeList[0] throw.
        val readTheme = if (!File(filesDir.path + "/readStyle.json").exists()) {
            val rs = GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(readConfig1.readThemeList[0].toMyTheme())
            AppDataUtils.writeCacheFile(
                "${filesDir.path}/readStyle.json",
                rs.toByteArray()
            )

            readConfig1.readThemeList[0]
        } else {
            val rs = CommonUtils.readFileText(File(filesDir.path + "/readStyle.json"))
            val s = Gson().fromJson(rs, ReadConfig.MyTheme::class.java)
            s.toTheme()
        }
        readConfig1.apply {
            this.readTheme = readTheme
        }
        // A stored left/right margin that TypeSettingMarginsSpaceLRMax does not contain is reset
        // to 15f, so only margins inside that range survive a restart.
        if (ReadConfig.TypeSettingMarginsSpaceLRMax.contains(readConfig1.typeSettingMarginsSpaceLR).not()) {
            readConfig1.typeSettingMarginsSpaceLR = 15f
        }
        // Both names get the same object, so a change made through readConfig is also seen through
        // config, and the other way round.
        readConfig = readConfig1
        TelviNo.config = readConfig1


        //主题
        followSystem = AppContextHolder.getConfig().followSystem
        // Maps the stored theme id to a style. Ids 0 and 5 both give AppTheme and -1 gives the
        // wallpaper theme. An unlisted id such as 9 keeps the current themeResId, which starts as
        // AppTheme. The id comes from AppContextHolder.getConfig(), not from the appConfig loaded
        // above.
        TelviNo.themeResId = when (AppContextHolder.getConfig().themeID) {
            1 -> R.style.ThemeLightSunrise
            2 -> R.style.ThemeLightGlacier
            3 -> R.style.ThemeLightSpring
            4 -> R.style.ThemeLightGirl
            0, 5 -> R.style.AppTheme
            6 -> R.style.ThemeDarkSunset
            7 -> R.style.ThemeDarkFluorescence
            -1 -> R.style.WallpaperTheme
            else -> TelviNo.themeResId
        }
        // 初始化缓存目录
        webDir = externalCacheDir!!.path + webDir
        // webDir now holds an absolute path: "/web/" becomes the external cache path followed by
        // "/web/", and mkdirs also creates missing parents. Every directory field is prefixed in
        // place like this, so a second onCreate would prefix it twice. externalCacheDir!! throws
        // if no external cache is available.
        if (!File(webDir).exists()) {
            File(webDir).mkdirs()
        }
        TelviNo.cacheDir = externalCacheDir!!.path + TelviNo.cacheDir
        if (!File(TelviNo.cacheDir).exists()) {
            File(TelviNo.cacheDir).mkdirs()
        }
        imageDir = externalCacheDir!!.path + imageDir
        if (!File(imageDir).exists()) {
            File(imageDir).mkdirs()
        }
        ttsCacheDir = externalCacheDir!!.path + ttsCacheDir
        if (!File(ttsCacheDir).exists()) {
            File(ttsCacheDir).mkdirs()
        }

        transferDir = externalCacheDir!!.path + transferDir
        if (!File(transferDir).exists()) {
            File(transferDir).mkdirs()
        }
        // 书籍保存目录
        booksDir = getExternalFilesDir(null)!!.path + booksDir
        if (!File(booksDir).exists()) {
            File(booksDir).mkdirs()
        }
        // debugDir keeps its trailing slash, which callers rely on when they append a file name
        // such as detail.json.
        debugDir = getExternalFilesDir(null)!!.path + debugDir
        if (!File(debugDir).exists()) {
            File(debugDir).mkdirs()
        }
        sourceCacheDir = getExternalFilesDir(null)!!.path + sourceCacheDir
        if (!File(sourceCacheDir).exists()) {
            File(sourceCacheDir).mkdirs()
        }
        // The same folders under the names Java readers use as fields.
        FREAD_FOLDER_BOOKS = booksDir
        cacheFileDir = TelviNo.cacheDir
        TEMP_CACHE = TelviNo.cacheDir
        transferFilesDir = transferDir

        val assetProvider1 = AppSettingsHolder.settings
        assetProvider1.enabled = true
        assetProvider1.options.enabled = false

        // Each interceptor in the list is added to ViewPump, and the single Calligraphy
        // interceptor carries the default asset font. ViewPump is set up here in the Application,
        // so it is ready before the first activity inflates a layout.
        val fontRegex: MutableList<CalligraphyInterceptor> = ArrayList()
        val defaultFont = "fonts/Zen圓体-Regular233.ttf"
        val calligraphyConfig: CalligraphyConfig =
            CalligraphyConfig.Builder().setDefaultFontPath(defaultFont).build()
        fontRegex.add(CalligraphyInterceptor(calligraphyConfig))
        ViewPump.init(
            ViewPump.builder().apply { fontRegex.forEach { addInterceptor(it) } }
                .setPrivateFactoryInjectionEnabled(true).setCustomViewInflationEnabled(true).build()
        )
        val httpClientExecutor = DownloadConnection()
        applicationContext
        val config1: PoolHolder = PoolHolder.INSTANCE
        // Both timeouts are in milliseconds, so each is 30 seconds.
        config1.readTimeoutMillis = 30000
        config1.connectTimeoutMillis = 30000
        config1.userAgent = "PRDownloader"
        config1.arrayPool = httpClientExecutor
        config1.bitmapPool = NoOpDownloadDao()
        MultiTypeHolder.getInstance()

        //Sora-editor初始化
        val provider = FileProviderRegistry.getInstance()
        val assetsProvider = AssetsFileResolver(applicationContext.assets)
        // The assets resolver must be registered before the loops below, because the theme files
        // and languages.json are opened through FileProviderRegistry.
        synchronized(provider) {
            if (assetsProvider !== FileResolver.DEFAULT) {
                provider.addFileProvider(assetsProvider)
            }
        }
        val colorSchemes = arrayOf("darcula", "quietlight")
        val themeRegistry = ThemeRegistry.getInstance()
        for (name in colorSchemes) {
            val themePath = "textmate/$name.json"
            val themeModel = ThemeModel(
                IThemeSource.fromInputStream(FileProviderRegistry.getInstance().tryGetInputStream(themePath), themePath, null),
                name
            )
            // Only quietlight stays a light scheme; darcula is marked dark.
            if (name != "quietlight") {
                themeModel.isDark = true
            }
            themeRegistry.loadTheme(themeModel)
        }
        val languageDefinitions = LanguageDefinitionReader.read("textmate/languages.json")
        val languageRegistry = GrammarRegistry.getInstance()
        /* Kept as decompiled, not compiled: sora-editor's GrammarRegistry.prepareLoadGrammars, which
           only pulls each scope name's grammar id through the private getOrPullGrammarId;
           loadGrammar below pulls the ids itself.
        // Each definition must be a LanguageEntry or the cast throws; grammars load only after
        // every language is registered.
        for (languageDefinition in languageDefinitions) {
            languageRegistry.loadLanguage((languageDefinition as LanguageEntry).grammarDefinition)
        }
        */
        // The stream is collected only to run loadGrammar on each definition.
        languageDefinitions.stream().map { languageRegistry.loadGrammar(it) }
            .collect(Collectors.toList())

        //渠道初始化 听书
        val chan1 = NotificationChannel(
            "FunSelteNiaChannel",
            "听书控制服务",
            NotificationManager.IMPORTANCE_DEFAULT
        )
            .apply {
                // Both channels are silent, with no lights, vibration or sound, and their
                // notifications show in full on the lock screen.
                enableLights(false)
                enableVibration(false)
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
        //渠道初始化 调试服务
        val chan2 = NotificationChannel(
            "FunHttpDebugChannel",
            "远程调试服务",
            NotificationManager.IMPORTANCE_DEFAULT
        )
            .apply {
                enableLights(false)
                enableVibration(false)
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannels(
            listOf(chan1, chan2)
        )

    }

    companion object {
        /**
         * Assigned in onCreate before the config files are read; as a lateinit it throws if read
         * earlier.
         */
        lateinit var instance: TelviNo
        lateinit var appConfig: AppConfig
        /**
         * Holds a default ReadConfig until onCreate replaces it with the loaded one.
         */
        @JvmField var readConfig: ReadConfig = ReadConfig()

        @JvmField var followSystem: Boolean = false

        @JvmField var themeResId: Int = R.style.AppTheme

        /**
         * Each directory field starts as a relative suffix and becomes an absolute path only in
         * onCreate, so code that reads it earlier gets the suffix alone.
         */
        @JvmField var debugDir: String = "/temp/debug/"
        @JvmField var transferDir: String = "/temp/transfer/"

        @JvmField var cacheDir: String = "/temp/cache/"
        @JvmField var imageDir: String = "/temp/img/"
        @JvmField var ttsCacheDir: String = "/temp/ttsCache/"
        @JvmField var booksDir: String = "/books/"
        var webDir: String = "/web/"
        var sourceCacheDir: String = "/source/cache/"

        /**
         * Hashtable methods are synchronized, and a Hashtable rejects null keys and values with a
         * NullPointerException.
         */
        @JvmField val lookupTable: Hashtable<String, Any> = Hashtable()

        @JvmField val registry: Hashtable<String, Any> = Hashtable()

        // Other names readers use for the members above (one value each; the @JvmField copies
        // are set with their originals in onCreate).
        /** The read settings (= readConfig). */
        @JvmField var config: ReadConfig = readConfig
        @JvmField var FREAD_FOLDER_BOOKS: String = booksDir
        @JvmField var cacheFileDir: String = cacheDir
        @JvmField var TEMP_CACHE: String = cacheDir
        @JvmField var transferFilesDir: String = transferDir
        /**
         * These are getters, so each read returns the current value of its backing field. For
         * example, bookPath equals booksDir both before and after onCreate prefixes it.
         */
        val bookPath: String get() = booksDir
        val bookDataDir: String get() = booksDir
        val bookDir: String get() = booksDir
        val dataPath: String get() = debugDir
        val sourceDir: String get() = sourceCacheDir
        val coverDir: String get() = imageDir
        /** Guids of the books being updated (= registry). */
        val updatingBooks: Hashtable<String, Any> get() = registry
        /** New-chapter marks by guid (= lookupTable). */
        val loadedBooks: Hashtable<String, Any> get() = lookupTable
        /** The current read theme (Java: TelviNo.Companion.getTheme()). */
        val theme: ReadTheme get() = readConfig.getTheme()
        /**
         * Each call asks CookieStore.getInstance with the given context; nothing is stored in this
         * class.
         */
        fun cookieStore(context: Context): CookieStore = CookieStore.getInstance(context)
    }
}
