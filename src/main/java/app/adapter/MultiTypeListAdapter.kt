/*
 * Serves thirteen unrelated lists from a single RecyclerView adapter, choosing one by the
 * constructor's viewType and reading its rows from the owner object passed in. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on that mode, cast owner to the screen or
 * view type expected for it and use that type's list, so a mode paired with the wrong owner fails
 * with a ClassCastException on the first call. onCreateViewHolder inflates the mode's row layout
 * into its holder, and onBindViewHolder casts the holder back and fills it from the list element
 * at the position. Only the theme mode yields two row kinds, through getItemViewType. Most rows
 * get their position as tag and a click listener built from the owner, and the group mode keeps
 * cached text colors between binds.
 */
package app.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.m_2
import androidx.recyclerview.widget.RecyclerView
import app.book.BookApi
import app.book.BookType
import app.book.SourceType
import app.cache.BookCacheRecord
import app.download.DownloadState
import app.download.DownloadStatus
import androidx.core.graphics.ColorUtils
import app.image.AppDataUtils
import app.listener.ClickHandler
import app.reader.ui.BookGroupView
import app.reader.ui.EmptyViewHolder
import app.reader.ui.FilterMoreView
import app.reader.ui.GroupClickListener
import app.reader.ui.NameIconHolder
import app.reader.ui.ResultViewHolder
import app.reader.ui.SelectableItemHolder
import app.reader.ui.ShareFilterView
import app.reader.ui.SourceClickListener
import app.reader.ui.SourceFilterView
import app.reader.ui.SourceItemHolder
import app.reader.ui.SourceSearchView
import app.reader.ui.SourceViewHolder
import app.reader.ui.TtsEngineItem
import app.reader.ui.TtsSourceFilterView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.core.AppContextHolder
import app.source.ui.ImportViewHolder
import app.text.PathBuilder
import com.bumptech.glide.e_2
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.config.AppConfig
import com.qualeren.telvino.five.ui.SourceViewHolder as AppInterfaceHolder
import com.qualeren.telvino.five.ui.AppInterfaceManager
import com.qualeren.telvino.five.ui.AppUpdateActivity
import com.qualeren.telvino.five.ui.BookDownloadActivity
import com.qualeren.telvino.five.ui.DownloadViewHolder
import com.qualeren.telvino.five.ui.InterfaceMenuClickListener
import com.qualeren.telvino.five.ui.InterfaceSyncActivity
import com.qualeren.telvino.five.ui.InterfaceSyncClickListener
import com.qualeren.telvino.five.ui.SourceViewHolder2
import com.qualeren.telvino.five.ui.MultiLongClickHandler
import com.qualeren.telvino.five.ui.TextViewHolder
import com.qualeren.telvino.five.ui.ThemeActivity
import com.qualeren.telvino.five.ui.ThemeClickListener
import com.qualeren.telvino.five.ui.ThemeGroupHolder
import com.qualeren.telvino.five.ui.ThemeViewHolder
import com.qualeren.telvino.five.ui.ThemeItemViewHolder
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import com.qualeren.telvino.five.widgets.TCheckButton

/**
 * The adapter is driven entirely by the owner's list and this fixed mode. The mode never changes
 * after construction, so one instance always shows one kind of list. Any mode outside 0 to 11
 * falls into the else branches and is treated as a text-to-speech engine list.
 */
class MultiTypeListAdapter(@JvmField val owner: Any?,val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the group name's original text colors, captured the first time the reset row recolors
     * a holder. Recycled holders reach later rows carrying the reset row's color, and this value
     * is how they get their normal color back.
     */
    private var groupNameColors: ColorStateList? = null

    /**
     * The count is read live from the owner's list on every call, so the owner must notify the
     * adapter after changing that list. Example: mode 3 with three downloads gives 3.
     */
    override fun getItemCount(): Int {
       return  when(viewType) {
            0 -> (owner as StoreFragment).items.size
            1 -> {
                (owner as AppInterfaceManager).interfaces.size
            }

            2 -> (owner as AppUpdateActivity).itemList.size
            3 -> (owner as BookDownloadActivity).bookList.size
            4 -> {
                (owner as InterfaceSyncActivity).items.size
            }
            5 -> {
                (owner as ThemeActivity).themes.size
            }

            6 -> {
                (owner as LocalSourceImportActivity).sourceItems.size
            }

            7 -> {
                (owner as BookGroupView).groupNames.size
            }
            8 -> {
                (owner as ShareFilterView).items.size
            }
            9 -> {
                (owner as SourceFilterView).items.size
            }
            10 -> {
                (owner as SourceSearchView).results.size
            }
            11 -> {
                (owner as FilterMoreView).filters.size
            }
            else -> {
                (owner as TtsSourceFilterView).engines.size
            }


        }
    }

    /**
     * The branch is chosen by the adapter's own mode (this.viewType), not by the viewType
     * parameter. The parameter is the per-row type from getItemViewType and matters only in the
     * theme branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (this.viewType) {
            0 -> {
                holder = BookViewHolder(
                    LayoutInflater.from(
                        (owner as StoreFragment).requireContext())
                        .inflate(R.layout.layout_search_list_item, parent, false))
            }
            1 -> {
                // For these Activity owners the owner itself is the Context passed to
                // LayoutInflater.from.
                holder = AppInterfaceHolder(LayoutInflater.from(owner as AppInterfaceManager)
                    .inflate(R.layout.layout_share_select_item, parent, false))
            }

            2 -> {
                holder = TextViewHolder(LayoutInflater.from(owner as AppUpdateActivity)
                    .inflate(R.layout.layout_appupdate_item, parent, false))
            }
            3 -> {
                holder = DownloadViewHolder(LayoutInflater.from(owner as BookDownloadActivity)
                    .inflate(R.layout.item_layout_book_download, parent, false))
            }
            4 -> {
                holder = SourceViewHolder2(LayoutInflater.from(owner as InterfaceSyncActivity)
                    .inflate(R.layout.layout_share_select_item, parent, false))
            }
            5 -> {
                // Here viewType is the parameter, so 1 means a row whose theme has resId -1 and
                // gets the group header layout. Every other theme row gets the item layout. Both
                // holders receive the activity.
                holder  = if(viewType == 1)  ThemeGroupHolder((owner as ThemeActivity), LayoutInflater.from(owner as ThemeActivity).inflate(
                    R.layout.list_item_theme_group, parent, false))
                else ThemeItemViewHolder((owner as ThemeActivity), LayoutInflater.from(owner as ThemeActivity).inflate(R.layout.list_item_theme, parent, false))
            }

            6 -> {

                // This branch inflates through the activity's own layoutInflater instead of
                // LayoutInflater.from.
                holder = ImportViewHolder((owner as LocalSourceImportActivity).layoutInflater.inflate(R.layout.layout_source_import_item, parent, false))
            }

            7 -> {

                // The view-based owners supply their Context through getContext, because a View is
                // not itself a Context.
                holder = ResultViewHolder(LayoutInflater.from((owner as BookGroupView).getContext())
                    .inflate(R.layout.layout_book_group_item,parent, false))
            }

            8 -> {

                holder = NameIconHolder(LayoutInflater.from((owner as ShareFilterView).getContext())
                    .inflate(R.layout.layout_share_select_item, parent, false))
            }

            9 -> {

                holder = SelectableItemHolder(LayoutInflater.from((owner as SourceFilterView).getContext())
                    .inflate(R.layout.layout_source_import_item, parent, false))
            }

            10 -> {

                holder = SourceViewHolder(LayoutInflater.from((owner as SourceSearchView).getContext())
                    .inflate(R.layout.layout_search_source_item, parent, false))
            }

            11 -> {

                // The row layout's root must be a TCheckButton whose first child is a TextView,
                // because the bind step casts to both.
                holder = EmptyViewHolder(LayoutInflater.from((owner as FilterMoreView).getContext())
                    .inflate(R.layout.layout_menu_book_filter_item, parent, false))
            }
            else -> {

                holder = SourceItemHolder(LayoutInflater.from((owner as TtsSourceFilterView).getContext())
                    .inflate(R.layout.layout_source_import_item, parent, false))
            }

        }

        return holder
    }

    /**
     * Only the theme mode splits rows into two types. Example: a theme with resId -1 gives 1, the
     * header, and resId 5 gives 0, an item. Every other mode returns the base adapter's default,
     * 0, so all its rows share one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return  when(viewType) {
            5 -> {
                if((owner as ThemeActivity).themes[position].resId == -1) 1 else 0
            }
            else -> super.getItemViewType(position)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            0 -> {
                val holder = holder as BookViewHolder
                val obj = (owner as StoreFragment).items[position]
                // Each element of the fragment's items must be a TSearchInfo, or this cast throws.
                val info = obj as TSearchInfo

                holder.nameView.text = info.author;
                var intro =
                    info.intro ?: "暂无简介"
                intro = intro.replace(" ", "")
                holder.authorView.text = String.format(
                    "%s%s%s", info.url, if (info.id
                            .isNullOrEmpty()
                    ) "" else " " + info.id, if (info.cover
                            .isNullOrEmpty()
                    ) "" else " " + info.cover
                )
                // The author line ends up showing only info.url.
                holder.authorView.text = info.url;
                holder.introView.text = intro
                // The comic marker is visible only when the format is BookType.COMIC and is hidden
                // otherwise, so a recycled row never keeps a stale marker.
                holder.typeView.visibility =
                    if (info.format == BookType.COMIC) View.VISIBLE else View.GONE
                val url = info.latestChapter
                val tags = info.tags
                // The cover is set only when tags has visible text. In that case latestChapter is
                // passed as the host and tags as the URL.
                if (!tags.isNullOrEmpty() && !tags.isBlank()) {
                    holder.coverView.setHOST(url)
                    holder.coverView.setURL(tags?:"")
                }
                // The row index is put on the view's tag, and the same index is passed straight to
                // the ItemClickListener together with the fragment and the holder.
                holder.itemView.tag =position;
                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        holder,
                        owner as StoreFragment,
                        position,
                        0
                    )
                )
            }

            1  -> {
                holder as AppInterfaceHolder
                val itemList = (owner as AppInterfaceManager).interfaces;
                val title = (itemList[position] as BookCacheRecord).title
                holder.nameText.text = title;
             // The label depends on the author field, compared after lowercasing, so "Share" and
             // "SHARE" both match "share". Example: author "backup" and url "u" give the sync
             // prefix followed by "u". Any other value shows the invalid-type text without a URL.
             val host =   when((itemList[position] as BookCacheRecord).author.lowercase()) {
                 "share" -> {
                     "分享接口 " + (itemList[position] as BookCacheRecord).url;
                 }
                 "backup" -> {
                     "同步接口 " + (itemList[position] as BookCacheRecord).url;
                 }
                 else -> {
                     "无效的接口类型"
                 }

                }

                holder.hostText.text =host;
                // ClickHandler below gets only a code, the owner and this adapter, with no
                // position. The row index stored on the row and on the menu view is the only
                // per-row value attached here.
                holder.itemView.tag = position;
                holder.menuView.tag = position;
                val d = (itemList[position] as BookCacheRecord).data
                val hasImg = d != null && d.isNotEmpty()
                if (hasImg) {
                    // Icon bytes are decoded fresh on each bind. Both memory and disk caching are
                    // turned off, so nothing from one record's icon is reused for another row.
                    Glide.with((owner as AppInterfaceManager)).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).load(d).into(holder.iconView)
                } else {
                    // Without icon data, a built-in share icon is shown and tinted with the name's
                    // current text color, so it follows the row's text color.
                    holder.iconView.setImageResource(R.drawable.ic_share)
                    holder.iconView.setColorFilter(holder.nameText.currentTextColor)
                }
                holder.itemView.setOnClickListener(InterfaceMenuClickListener(owner as AppInterfaceManager, 4));
                holder.menuView.setOnClickListener(ClickHandler(3, owner as AppInterfaceManager,this));
            }
            2 -> {
                holder as TextViewHolder
               val text = (owner as AppUpdateActivity).itemList[position] as CharSequence?
               holder.text.text = text;
                // Positions 0 to 3 are drawn in fake bold and later ones in normal weight.
                // Example: position 3 is bold and position 4 is not. The flag is set both ways so
                // recycled views are reset.
                holder.text.paint.isFakeBoldText = position <= 3;
            }
            3 -> {
                holder as DownloadViewHolder
                val owner1 = owner as BookDownloadActivity
                val status = owner1.bookList[position] as DownloadStatus
                holder.bookName.text = status.name
                holder.skipText.text =
                    if (status.failCount > 0) "跳过 " + status.failCount else ""
                val state = status.action
                val progressBar = holder.progressBar
                val imageView = holder.imageButton
                // A waiting download shows the spinner and hides the action button; any other
                // state does the reverse. INVISIBLE is used instead of GONE, so the row keeps its
                // layout size.
                if (state === DownloadState.WAIT) {
                    progressBar.visibility = View.VISIBLE
                    imageView.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.INVISIBLE
                    imageView.visibility = View.VISIBLE
                }
                // The count and the bar share the same numbers. Example: 3 of 10 succeeded shows
                // "3/10" and a bar at max 10, progress 3.
                holder.downCount.text = status.successCount.toString() + "/" + status.totalCount
                holder.downProgress.max = status.totalCount
                holder.downProgress.progress = status.successCount

                // The icon is chosen by the state's position in the DownloadState declaration, not
                // by name. Reordering that enum's constants changes which icon each state shows.
                when (state.ordinal) {
                    0 -> imageView.setImageResource(R.drawable.ic_book_switch)
                    1, 5 -> imageView.setImageResource(R.drawable.ic_book_play_pause1)
                    else -> imageView.setImageResource(R.drawable.ic_book_play_play)
                }
                holder.itemView.tag = position
                (holder.itemView as View).setOnLongClickListener(
                    MultiLongClickHandler(
                        0,
                        owner1,
                        this
                    )
                )
                // The cover is loaded from a path built from TelviNo.booksDir, the download's guid
                // and "/cover.jpg". Placeholder and error use the same image, so a missing cover
                // file looks the same as one still loading.
                AppDataUtils.loadImageWithDefaults(
                    owner1,
                    PathBuilder.buildPath(StringBuilder().append(TelviNo.booksDir), status.guid, "/cover.jpg"),
                    holder.coverImage,
                    RequestOptions().centerCrop()
                        .placeholder(R.mipmap.general__shared__txt)
                        .error(R.mipmap.general__shared__txt),
                    false
                )
                (holder.itemView as View).setOnClickListener(
                    ClickHandler(
                        4,
                        owner1,
                        this
                    )
                )

            }
            4 -> {
                holder as SourceViewHolder2;
                // This mirrors the interface branch for the sync screen, with the same
                // case-insensitive author labels and the same icon fallback.
                val bookCacheRecord = (owner as InterfaceSyncActivity).items[position] as BookCacheRecord;
                holder.nameView.text = bookCacheRecord.title
           val host =     when(bookCacheRecord.author.lowercase()) {
               "share" -> {
                   "分享接口 " + bookCacheRecord.url
               }
               "backup" -> {
                   "同步接口 " + bookCacheRecord.url
               }
               else -> {
                   "无效的接口类型"
               }
           }
                holder.hostView.text = host;
                holder.itemView.tag = position;
                holder.menuView.tag = position
                val d = bookCacheRecord.data
                val hasImg = d != null && d.isNotEmpty()
                if (hasImg) {
                    Glide.with((owner as InterfaceSyncActivity)).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).load(d).into(holder.iconView)
                } else {
                    holder.iconView.setImageResource(R.drawable.ic_share)
                    holder.iconView.setColorFilter(holder.nameView.currentTextColor)
                }
                holder.itemView.setOnClickListener(
                    InterfaceSyncClickListener(
                        owner as InterfaceSyncActivity,
                        1
                    )
                )
                // Unlike the other ClickHandler calls, owner is passed here without a cast.
                holder.menuView.setOnClickListener(ClickHandler(5, owner,this));
            }
            5 -> {
               // The holder from onCreateViewHolder is either a group header or an item. Both are
               // treated as ThemeViewHolder, and only items get the colors, check state and menu
               // icon.
               val themeItem = (owner as ThemeActivity).themes[position];

                holder as ThemeViewHolder;
                holder.nameView.text = themeItem.name;
                holder.itemView.tag = position;

                if(holder is ThemeItemViewHolder) {
                    // Colors are stored as longs and narrowed to Int ARGB values. The shadow uses
                    // mainColor at alpha 50, 25 and 10, so it fades from the strongest layer to
                    // the weakest.
                    holder.cardView.setBackgroundColor(themeItem.bgColor.toInt())
                    holder.shadowView
                        .setColors(*intArrayOf(ColorUtils.setAlphaComponent(themeItem.mainColor.toInt(),
                            50),
                            ColorUtils.setAlphaComponent(themeItem.mainColor.toInt(), 25),
                            ColorUtils.setAlphaComponent(themeItem.mainColor.toInt(), 10)))
                    holder.checkBox.setCheckColor(themeItem.mainColor.toInt())
                    holder.checkBox.setUnCheckColor(themeItem.mainColor.toInt())
                    holder.checkBox.setStrokeColor(Color.TRANSPARENT)
                    holder.nameView.setTextColor(if (themeItem.isDark) -0x37000001 else -0x38000000)

                    // A theme shows as checked only when its resId equals the app's current
                    // TelviNo.themeResId. Both outcomes are set so recycled rows are cleared.
                    if (TelviNo.themeResId == themeItem.resId) {
                        holder.checkBox.setChecked(true, false)
                    } else {
                        holder.checkBox.setChecked(false, false)
                    }

                    val appConfig: AppConfig = TelviNo.appConfig
                    // Positions, not theme ids, are compared with the day and night default theme
                    // indexes. Example: if dayDefaultTheme is 2, the row at position 2 gets the
                    // bookmark icon and the others get the more icon.
                    val moreImgId = if (
                        position == AppContextHolder.getCurrent().dayDefaultTheme
                        || position == AppContextHolder.getCurrent().nightDefaultTheme
                    ) {
                        R.drawable.ic_bookmark
                    } else {
                        R.drawable.baseline_more_horiz_24
                    }
                    holder.imageView.setImageResource(moreImgId)
                    holder.imageView.setColorFilter(themeItem.mainColor.toInt())
                    holder.imageView.tag = position
                    holder.imageView.setOnClickListener(
                        ClickHandler(6, owner, this)
                    )
                }
                holder.itemView.setOnClickListener(ThemeClickListener(owner as ThemeActivity, 2));

            }

            6 -> {
                holder as ImportViewHolder
                holder.itemView.tag = position
                val activity = owner as LocalSourceImportActivity
                val sourceItems = activity.sourceItems
                // Book and comic sources go to the second branch, which also shows tags and
                // selection. Every other source type uses the first branch, where the check box
                // reflects only whether the source is new.
                if ((sourceItems[position] as BookApi).sourceType != SourceType.BOOK && (sourceItems[position] as BookApi).sourceType != SourceType.COMIC) {
                    val sourceType = (sourceItems[position] as BookApi).sourceType
                    holder.typeText.text = if (sourceType != null) sourceType.name else null
                    // Types without a mapping count as already present. Share and sync interfaces are
                    // kept as rule sources, speech interfaces in the text-to-audio table.
                    val isExist = when (sourceType) {
                        SourceType.SHARE_API, SourceType.SYNC_API -> activity.savedRuleSources.contains((sourceItems[position] as BookApi).author)
                        SourceType.TTS_API -> activity.savedBookSources.contains((sourceItems[position] as BookApi).author)
                        else -> true
                    }
                    // 可以选择的状态和是否已经存在的状态是相反的
                    holder.checkBox.isChecked = !isExist;
                    val name = (sourceItems[position] as BookApi).name ?: "暂未命名"
                    // Example: an already present source named "A" shows "A" followed by the
                    // exists marker. A null name shows the unnamed placeholder instead.
                    holder.nameText.text = if (isExist) name + " (已存在)" else name
                } else {
                    // Book and comic sources count as stored when their author appears in
                    // savedSources. The check box instead follows the activity's selection set,
                    // whose value must be non-null at bind time, or the !! throws.
                    val isStored = activity.savedSources.contains((sourceItems[position] as BookApi).author);
                    val name = (sourceItems[position] as BookApi).name ?: "暂未命名"

                    holder.nameText.text = if (isStored) name + " (已存在)" else name;
                    val sourceType = (sourceItems[position] as BookApi).sourceType
                    // A null source type is labeled with the fixed "js源" text, where the other
                    // branch leaves the label null.
                    holder.typeText.text = if (sourceType != null) sourceType.name else "js源"
                    val selected = activity.selectionState.value!!.contains(position);
                    holder.checkBox.isChecked = selected
                    val store = (sourceItems[position] as BookApi).intro
                    // The store tag shows only when intro has visible text, and the account tag
                    // only when key does.
                    holder.storeTag.visibility = if (store.isNullOrEmpty() || store.isBlank()) View.GONE else View.VISIBLE;
                    val key = (sourceItems[position] as BookApi).key
                    holder.accountTag.visibility = if(key.isNullOrEmpty() || key.isBlank()) View.GONE else View.VISIBLE;
                }
                // This listener receives the holder and the activity instead of a position and the
                // adapter.
                holder.itemView.setOnClickListener(ClickHandler(11, holder, activity))

            }
            7 -> {
                holder as ResultViewHolder
                var group = (owner as BookGroupView).groupNames.get(position) as CharSequence;
                holder.nameText.text = group;
                holder.itemView.tag =position;
                // Without the reset entry, every row shows its book count. With it, position 0
                // becomes the reset row and the count starts at position 1.
                if (!(owner as BookGroupView).showReset) {
                    holder.space.visibility = View.VISIBLE;
                    holder.imageView.visibility = View.GONE;
                    // The count is the size of the list mapped to this group name. A missing or
                    // null entry counts as 0. Example: three books give "  (共 3 本书籍)".
                    val size = ((owner as BookGroupView).groupMap.get((owner as BookGroupView).groupNames.get(position)) as List<*>?)?.size?: 0
                    val result = "  (共 ${size} 本书籍)";
                    holder.countText.text = result;
                } else {
                    if(position == 0) {
                        holder.space.visibility = View.GONE;
                        holder.imageView.visibility = View.VISIBLE;
                        holder.imageView.setImageResource(R.drawable.ic_reset);
                        // The reset row's name takes the icon's tint color, or transparent if the
                        // icon has no tint list. The original name colors are saved once before
                        // the first recolor.
                        val colorState = holder.imageView.getImageTintList()
                        val color = colorState?.defaultColor ?: Color.TRANSPARENT
                        if (groupNameColors == null) groupNameColors = holder.nameText.textColors
                        holder.nameText.setTextColor(color)
                        holder.countText.text = ""
                    } else {
                        holder.space.visibility = View.VISIBLE;
                        holder.imageView.visibility = View.GONE;
                        // The saved colors are restored here because a recycled holder may still
                        // carry the reset row's color. Nothing is changed if no reset row has been
                        // bound yet.
                        groupNameColors?.let { holder.nameText.setTextColor(it) }
                        val size = ((owner as BookGroupView).groupMap.get((owner as BookGroupView).groupNames.get(position)) as List<*>?)?.size?: 0
                        val result = "  (共 ${size} 本书籍)";
                        holder.countText.text = result;
                    }
                }
                holder.itemView.setOnClickListener( GroupClickListener((owner as BookGroupView),
                    2));

            }

            8 -> {
                holder as NameIconHolder
               val source = (owner  as ShareFilterView)
                val itemList = source.items;
                // A null title falls back to the unnamed placeholder, and the icon follows the
                // same data-or-default rule as the interface list.
                val title = (itemList[position] as BookCacheRecord).title?: "暂未命名";
                holder.nameText.text = title;
                holder.itemView.tag = position;
                val d = (source.items[position] as BookCacheRecord).data
                val hasImg = d != null && d.isNotEmpty()
                if (hasImg) {
                    Glide.with(source.getContext()).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).load(d).into(holder.iconView)
                } else {
                    holder.iconView.setImageResource(R.drawable.ic_share)
                    holder.iconView.setColorFilter((holder.nameText).currentTextColor)
                }

                holder.itemView.setOnClickListener(
                    ClickHandler(
                        source, 15
                    )
                )

            }
            9 -> {
                holder as SelectableItemHolder
                val source =  owner as SourceFilterView;
                val name = (source.items[position] as BookApi).name?: "暂未命名";
                (holder.nameText).text = name;
                holder.itemView.tag = position;
                holder.itemView.setOnClickListener(ClickHandler(source, 16));
                val appConfig: AppConfig = TelviNo.appConfig
                val storeHost = AppContextHolder.getCurrent().storeHost
                // A row is checked only when storeHost has visible text and equals the source's
                // author. Example: storeHost "h" checks only sources whose author is "h". A blank
                // storeHost leaves every row unchecked.
                holder.checkBox.isChecked = if (!storeHost.isNullOrEmpty()
                    && !storeHost.isBlank()
                ) {
                    AppContextHolder.getCurrent().storeHost == (source.items[position] as BookApi).author
                } else {
                    false
                }
                // The store tag depends on intro being non-empty, and the account tag is always
                // hidden in this list.
                holder.storeTag.visibility = if ((source.items[position] as BookApi).intro == null || (source.items[position] as BookApi).intro.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.accountTag.visibility = View.GONE
                val typeCode = (source.items[position] as BookApi).priority
                // 0 stands for a source without a type
                val typeIndex = if (typeCode == 0) -1 else typeCode
                // Example: priority 1 or 2 gives the JS support label, 3 gives the fixed PY label,
                // and 0 (mapped to -1) or any other value gives the unsupported label.
                val typeStr = when (typeIndex) {
                    1, 2 -> source.getContext().getString(R.string.source_support_js)
                    3 -> "PY书源"
                    else -> source.getContext().getString(R.string.source_support_err)
                }
                holder.typeTextView.text = typeStr;

            }

            10 -> {
                holder as SourceViewHolder
                val source =  owner as SourceSearchView;
                val obj = source.results[position]
                val info = obj as TSearchInfo
                holder.checkLayout.visibility =
                    if (!source.host.isNullOrBlank() && source.host == info.latestChapter && source.bookId == info.title) View.VISIBLE else View.GONE
                // When the check on intro passes, the source line shows the intro followed by
                // latestChapter in parentheses; otherwise it shows latestChapter alone.
                holder.sourceName.text = if (e_2.L(info.intro)
                ) StringBuilder().append(info.intro).append(" (").append(info.latestChapter).append(')')
                    .toString() else info.latestChapter
                holder.bookName.text = info.author
                holder.authorName.text = info.url

                // A non-blank status wins, shown after the last-update label. Otherwise a blank
                // updateTime gives the no-update string, and a set one is shown after the same
                // label.
                val info2 =
                    if (!info.status.isNullOrBlank()) source.context.getString(R.string.book_lastupdate) + ": " + info.status else if (info.updateTime.isNullOrBlank()
                    ) source.context.getString(R.string.book_lastupdate_no) else source.context.getString(
                        R.string.book_lastupdate
                    ) + ": " + info.updateTime


                holder.lastChapter.text = info2
                holder.itemView.tag = position;
                holder.itemView.setOnClickListener(
                    SourceClickListener(source, 2)
                )

            }
            11 -> {
                holder as EmptyViewHolder
                var rl = holder.itemView as TCheckButton;
                (rl.getChildAt(0) as TextView).text =
                    (owner as FilterMoreView).filters[position] as CharSequence;
                // Exactly the row at selectedIndex is selected; the rest are explicitly deselected
                // so recycled buttons don't keep a stale state.
                rl.isSelected = position == (owner as FilterMoreView).selectedIndex;
                rl.tag = position
                rl.setOnClickListener(ClickHandler(13, (owner as FilterMoreView),this));

            }
            else -> {
                holder as SourceItemHolder
                val source = (owner as TtsSourceFilterView)
                val name = (source.engines[position] as TtsEngineItem).label
                (holder.nameText).text = name;
                // An engine is checked when its engineName equals the view's ttsGuid, so at most
                // the matching engines show as selected.
                val b = (source.ttsGuid == (source.engines[position] as TtsEngineItem).engineName)
                holder.checkBox.isChecked = b
               val ttsEngineItem = source.engines[position] as TtsEngineItem
                val engine: Boolean =
                   ttsEngineItem.system
                // System engines show the type tag with the in-app service label written into
                // typeText. Other engines show the store tag with the synthesis-interface label
                // written into storeText. The visibility of both tags is set in either case.
                val typeStr =
                    if (engine) {
                        holder.storeTag.visibility = View.GONE;
                        holder.typeTag.visibility = View.VISIBLE;
                         "App 语音服务";

                    } else {
                        holder.storeTag.visibility = View.VISIBLE;
                        holder.typeTag.visibility =  View.GONE;
                        "语音合成接口";
                    }
                if(engine ) holder.typeText.text = typeStr;  else holder.storeText.text = typeStr;
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(
                   ClickHandler(source, 18)
                )
            }
        }
    }


}
