/*
 * Runs the bookshelf screen. It routes BookShelfView's item callbacks to selection, group browsing
 * and the readers, and it switches between a browse mode and a multi-select mode that swaps the
 * main menu for a selection toolbar. Selection is held in two fields kept side by side:
 * selectedItems holds list positions, and selectedCount holds books, where a group counts as its
 * number of books. Every reload clears both, because positions only refer to the list currently
 * shown. Importing goes from the import button through a bottom dialog and ClickHandler into the
 * activity-result launchers, which report back through ImportCallback; onViewCreated does the
 * wiring, event subscriptions, a throttled update check and menu sizing, while onResume refreshes
 * the reading-count line.
 */
package app.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.seltenia.SelteNiaInfo
import app.seltenia.BookUpdateEvent
import app.book.BookType
import app.bookshelf3.BookItemListener
import app.bookshelf3.ShelfStyle
import app.http.ObservableList
import app.core.AppContextHolder as AppGlobals
import app.adapter.SelteNiaHandler as IoDispatcher
import app.result.contract.ModalResultContract
import app.dialog.BottomDialog
import app.display.AppUtils
import app.image.AppDataUtils
import app.util.CommonUtils
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.ui.BookGroupActivity
import com.qualeren.telvino.five.ui.book.ReadBookActivity
import com.qualeren.telvino.five.ui.comic.ReadComicActivity
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Random

class ShelfFragment : ObserverRegistryFragment(), BookItemListener, View.OnClickListener {

    /**
     * Stays null until onViewCreated. Most methods below dereference it with !!, so they must only
     * run once the view exists.
     */
    @JvmField var shelfView: BookShelfView? = null
    /** shelfView under the name MainActivity reads. */
    val bookShelfView: BookShelfView? get() = shelfView
    /**
     * onClick matches this view by identity to decide whether to open the import dialog.
     */
    var importButton : View? = null
    @JvmField var refreshLayout: SwipeRefreshLayout? = null
    var toolBar: View? = null
    /**
     * Holds the current menu slide. While it is running, setSelectMode ignores new requests, so
     * mode changes cannot overlap mid-animation.
     */
    var menuAnimator : ValueAnimator? = null
    /**
     * A value of 0 means not yet measured. It is read once from mainMenuLayout's height and then
     * reused as the slide distance for both directions.
     */
    var menuHeight = 0
    /**
     * Counts books, not tiles: a checked group adds its number of books, so this can exceed
     * selectedItems' size.
     */
    @JvmField var selectedCount = 0
    /**
     * Holds adapter positions. It starts with a null handler and is replaced in onViewCreated by a
     * list wired to MenuActionHandler.
     */
    var selectedItems = ObservableList(null)
    @JvmField var query = ""


    /* Kept as decompiled, not compiled: these two bodies take the results as Strings (a book
       uri, a file path), but ModalResultContract(0) and ManageAllFilesContract return the
       permission as a Boolean. The launchers below take ImportCallback kinds 0 and 2, the
       callbacks the app builds for these two contracts: they open the document picker once
       permission is granted, and pickResultLauncher's picked file is imported by kind 1.
    /**
     * Only a non-empty result reloads the shelf.
     */
    val bookImportLauncher = registerForActivityResult(ModalResultContract(0)) { uri ->
        if (uri.isNotEmpty()) {
            shelfView?.reloadWithAnimation("all", R.anim.bookshelf_style_switch_in, false)
            showAllBooks(true)
        }
    }

    val filePickLauncher =
        registerForActivityResult(ManageAllFilesContract(this)) { path ->
            if (path.isNotEmpty()) {

                // Splits at the last '/'. For example, "/sdcard/Books/a.txt" gives filePath
                // "/sdcard/Books" and fileName "a.txt". The path must contain a '/'.
                val filePath = path.substring(0, path.lastIndexOf("/"))
                var fileName = path.substring(filePath.length + 1)
                if (filePath.isNotEmpty() && fileName.isNotEmpty()) {
                    val localBookName = StorageCompat.importLocalBook(fileName, path, requireContext())

                    shelfView?.reloadWithAnimation(
                        "all",
                        R.anim.slide_bottom_in_50,
                        !localBookName.isNullOrEmpty()
                    )
                    val snackbar = Snackbar.make(
                        requireView(),
                        getString(R.string.app_import_local_book_success, fileName),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAnchorView(requireActivity().findViewById<View>(R.id.floatViewPanel))
                    // Continue reopens the same file picker for another import.
                    snackbar.setAction(R.string.app_continue_import) {
                        filePickLauncher.launch(null)
                    }
                    snackbar.show()
                }
            }

        }
    */

    /**
     * Permission results (READ_EXTERNAL_STORAGE below Android 11, all-files access from 11 on):
     * once granted the document picker opens, a refusal is explained in a dialog.
     */
    val bookImportLauncher = registerForActivityResult(ModalResultContract(0)) {
        // Passes the permission result from ModalResultContract(0) to ImportCallback kind 0, with
        // this fragment as its target.
        ImportCallback(this, 0).onActivityResult(it)
    }

    val filePickLauncher = registerForActivityResult(ManageAllFilesContract(this)) {
        // Passes the ManageAllFilesContract result to ImportCallback kind 2.
        ImportCallback(this, 2).onActivityResult(it)
    }

    /**
     * The picked file is imported by its type (ImportCallback kind 1: TXT via ParseTask, EPUB via
     * ExportTask, PDF). Any result, empty or not, reloads the full shelf without keeping a selection.
     */
    val pickResultLauncher = registerForActivityResult(ModalResultContract()) {
        // The import callback runs first, so the reload that follows can include a newly imported
        // book.
        ImportCallback(this, 1).onActivityResult(it)
        showAllBooks(true)
    }



    /**
     * Starts empty. It is filled here only if a context exists at construction; otherwise onResume
     * loads it on first display.
     */
    var readTips = arrayOf<String>()

    init {
        val tips = context?.resources?.getStringArray(R.array.book_read_tips)
        readTips = tips ?: readTips
    }




    /**
     * Walks mBookList with its own counter i, so keys come out in list order rather than in the
     * order items were checked. A group contributes "gp:" plus its name, for example "gp:Novels",
     * instead of a guid.
     */
    fun getSelectedBookKeys() : ArrayList<String>{
        val result = ArrayList<String>()
        var i = 0
        shelfView!!.mBookList.forEach {
            val iBookInfo = it as TBookInfo
            if (selectedItems.contains(i++)){
                var guid = iBookInfo.guid
                if (iBookInfo.isGroup){
                    guid = "gp:" + iBookInfo.name
                }
                result.add(guid)
            }
        }
        return result
    }

    /**
     * Looks for the cover at booksDir + guid + "/cover.jpg". If that file is missing, the launcher
     * icon is shown instead, so the floating button always has an image.
     */
    fun loadFloatCover(guid: String){
        val bookCoverFile = File("${TelviNo.booksDir}$guid/cover.jpg")
        if (bookCoverFile.exists()){
            val floatCoverImage = requireView().findViewById<ImageView>(R.id.floatCoverImage)
            floatCoverImage.setImageURI(Uri.fromFile(bookCoverFile))
            return
        }
        val floatCoverImage = requireView().findViewById<ImageView>(R.id.floatCoverImage)
        floatCoverImage.setImageResource(R.mipmap.ic_launcher)
    }

    override fun onItemReleased(view: RecyclerView.ViewHolder) {

    }

    override fun onItemPressed(view: RecyclerView.ViewHolder) {
    }

    /**
     * The same tap either toggles selection or opens content, depending on whether the shelf is in
     * check mode.
     */
    override fun onItemClicked(view: RecyclerView.ViewHolder, position: Int) {
        if (shelfView == null) return
        val bookShelfView = shelfView!!
        val enableExpand = bookShelfView.enableCheck
        if (enableExpand) {
            // 处理复选逻辑
            var isChecked =  !(enableExpand && position < shelfView!!.mBookList.size && (shelfView!!.mBookList[position] as TBookInfo).isChecked)
            shelfView?.setItemChecked(position, isChecked, true)

            if (isChecked) {

                // The contains checks keep the two counters in step when the same position is
                // reported twice. A group of 4 books adds 4 to selectedCount but only one entry to
                // selectedItems.
                if (!selectedItems.contains(position)) {
                    if (shelfView!!.getBookAt(position).isGroup) {
                        val groupBookSize = shelfView!!.getBookAt(position).books?.size ?: 0
                        selectedCount += groupBookSize
                    } else {
                        selectedCount++
                    }
                    selectedItems.add(position)
                }

            } else {
                // Unchecking subtracts the same amount that checking added, reading the group's
                // current book list size.
                if (selectedItems.contains(position)) {
                    if (shelfView!!.getBookAt(position).isGroup) {
                        val groupBookSize = shelfView!!.getBookAt(position).books?.size ?: 0
                        selectedCount -= groupBookSize
                    } else {
                        selectedCount--
                    }
                    selectedItems.remove(position)
                }
            }
        } else {
            // 处理书籍点击
            if (shelfView!!.getBookAt(position).isGroup) {
                // 处理组点击
                val targetBook = shelfView!!.mBookList[position] as TBookInfo
                val intent = Intent(requireContext(), BookGroupActivity::class.java).apply {
                    putExtra("group", targetBook.name)
                }
                startActivity(intent)
            } else {
                // 处理普通书籍点击
                ActivityOptions.makeScaleUpAnimation(
                    view.itemView,
                    0,
                    0,
                    view.itemView.measuredWidth,
                    view.itemView.measuredHeight
                )
                val targetBook = shelfView!!.mBookList[position] as TBookInfo
                // The book type alone picks the reader: COMIC goes to ReadComicActivity and every
                // other type to ReadBookActivity. Both receive the guid under "book".
                val intent = if (targetBook.type == BookType.COMIC) {
                    Intent(
                        requireContext(),
                        ReadComicActivity::class.java
                    ).apply {
                        putExtra("book", targetBook.guid)
                    }
                } else {
                    Intent(requireContext(), ReadBookActivity::class.java).apply {
                        putExtra("book", targetBook.guid)
                    }
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Leaves select mode before reloading and clears the selection, because the stored positions
     * would point at items in the new list.
     */
    fun showGroup(group: String) {
        if (shelfView?.enableCheck == true) {
            setSelectMode(false)
        }
        selectedItems.clear()
        selectedCount = 0
        shelfView?.reloadWithAnimation(group, R.anim.bookshelf_style_switch_in, true)
    }

    /**
     * Same reset as showGroup, but loads the full shelf. The caller decides whether the reload is
     * animated.
     */
    fun showAllBooks(animation : Boolean) {
       if (shelfView?.enableCheck == true) {
            setSelectMode(false)
        }
        selectedItems.clear()
        selectedCount = 0
        shelfView?.reloadWithAnimation("all", R.anim.bookshelf_style_switch_in, animation)
    }

    /**
     * Does nothing if the shelf is already in the requested mode or a menu slide is still running.
     * In either case the shelf's enableCheck flag and the menus stay as they are.
     */
    fun setSelectMode(isSelectMode: Boolean){
        if (isSelectMode == (shelfView?.enableCheck ?: false)){
            return
        }
        if (menuAnimator != null){
            if (menuAnimator!!.isRunning){
                return
            }
        }
        shelfView?.enableCheck = isSelectMode
        // Publishes the new mode, true or false, through the named channel from
        // CommonUtils.obtainNamedLock.
        CommonUtils.obtainNamedLock("{D653DB05-78DD-1BD3-CA83-81495E258FE1}").post(isSelectMode)
        // Measured lazily because the height is only known after layout. If the layout height is 0
        // at that point, later slides move nothing.
        if (menuHeight == 0){
            menuHeight = requireView().findViewById<View>(R.id.mainMenuLayout).height
        }
        if (isSelectMode){
             AppDataUtils.animateShow(requireContext(),
                R.anim.alpha_in,
                requireView().findViewById<View>(R.id.toolBarBookMenu),
                300
            )
            menuAnimator?.cancel()
            // Slides the toolbar's top margin from 0 up by the menu height. With menuHeight 120,
            // the margin goes from 0 to -120 over 300 ms.
            menuAnimator = ValueAnimator.ofInt(0,-menuHeight)
            menuAnimator?.duration = 300
            menuAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Int
                    val layoutParams = toolBar!!.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = value
                    toolBar!!.layoutParams = layoutParams
                }
            })

            menuAnimator?.start()
            // 等动画结束后再隐藏主菜单，避免瞬间跳动
            menuAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 隐藏主菜单（菜单已经通过动画移出屏幕）
                    requireView().findViewById<View>(R.id.mainMenuLayout).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }else{
              AppDataUtils.animateVisibility(
                  requireContext(),
                  R.anim.alpha_out,
                  requireView().findViewById<View>(R.id.toolBarBookMenu),
                  300,
                  true
              )
            //立刻显示主菜单，但是设置负的topMargin，让它先移出屏幕外
            requireView().findViewById<View>(R.id.mainMenuLayout)?.visibility = View.VISIBLE

            menuAnimator?.cancel()
            // The reverse slide: with menuHeight 120, the margin returns from -120 to 0.
            // mainMenuLayout was already made visible before the slide starts.
            menuAnimator = ValueAnimator.ofInt(-menuHeight,0)
            menuAnimator?.duration = 300
            menuAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Int
                    val layoutParams = toolBar!!.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = value
                    toolBar!!.layoutParams = layoutParams
                }
            })
            menuAnimator?.start()
        }
    }

    /**
     * Builds a new bottom dialog on each tap. The import_local_book row is handled by ClickHandler
     * type 0.
     */
    override fun onClick(v: View) {
        if (v==importButton){
            val activity = requireActivity()
            val dialog = BottomDialog(activity)
            val importOptions = LayoutInflater.from(this.requireContext()).inflate(R.layout.menu_import_book, null, false)
            importOptions.findViewById<View>(R.id.import_local_book).setOnClickListener(ClickHandler(0,dialog,this))
            dialog.width = -1
            dialog.contentView = importOptions
            dialog.show()
            }
        }

     /**
      * Always hides the dialog first. Only type 0 does anything; every other type just closes the
      * dialog.
      */
     private inner class ClickHandler(private val type: Int, private val dialog: BottomDialog, private val fragment: ShelfFragment) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.hide()
                when (type) {
                    0 -> {
                        // 导入本地书籍
                        if (Build.VERSION.SDK_INT > 29) {
                            fragment.pickResultLauncher.launch("")
                        } else {
                            // Read permission opens the picker; without it the permission is
                            // asked first (below Android 6 it is granted at install).
                            if (ContextCompat.checkSelfPermission(fragment.requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                fragment.pickResultLauncher.launch("")
                            } else {
                                fragment.bookImportLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                    }
                    else -> {}
                }
            }
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Posts the fragment itself on another named channel before its layout is inflated.
        CommonUtils.obtainNamedLock("{1ED59B22-5D07-129B-90E2-EB812D16DAC6}").post(this)
        val view = inflater.inflate(R.layout.fragment_main_shelf, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Fills the tips here if the constructor found no context.
        if (readTips.isEmpty()) {
            readTips = resources.getStringArray(R.array.book_read_tips)
        }

        // Truncates to local midnight. At 15:42:10 today, todayTime is today at 00:00:00.000, so
        // only books read since midnight are counted.
        val today = Calendar.getInstance()
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MILLISECOND, 0)
        val todayTime = today.timeInMillis
        // Counts matching bookShelf rows through the cursor. The use block closes the cursor even
        // if reading it fails.
        val books = AppGlobals.getDatabase(requireContext(), false)
            .query("bookShelf", "WHERE lastReadDate > $todayTime")
            .use { cursor -> cursor.count }
        view?.findViewById<TextView>(R.id.textReadBookCount)?.let {
            it.text = if (books > 0) {
                String.format(getString(R.string.app_read_book_tip), books)
            } else {
                // With no book read today, one of the first six tips is shown at random, since
                // nextInt(6) gives 0 to 5.
                readTips[Random().nextInt(6)]
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolBar = view.findViewById<View>(R.id.toolBar)

        // The search view inside the toolbar gets BookShelfClickListener action 0.
        toolBar?.let {
            val toolBarSearchView = it.findViewById<View>(R.id.toolBarSearchView)
            toolBarSearchView?.setOnClickListener(BookShelfClickListener(this,0))
        }
        refreshLayout = view.findViewById(R.id.swipeRefreshView)
        // Pull-to-refresh goes to ActionDispatcher kind 0. ShelfScrollChecker decides when the
        // swipe may start.
        refreshLayout?.setOnRefreshListener(ActionDispatcher(this,0))
        refreshLayout?.setOnChildScrollUpCallback(ShelfScrollChecker(this))
        shelfView = view.findViewById(R.id.bookShelfView)
        importButton = view.findViewById<View>(R.id.bookShelfImportButton)
        importButton?.setOnClickListener(this)
        shelfView?.onItemListener = this

        // A config shelfStyle of 0 selects GRID and any other value selects LIST.
        if (shelfView != null) {
            shelfView?.setShelfStyle(
                if (AppGlobals.getAppConfig().shelfStyle == 0) ShelfStyle.GRID else ShelfStyle.LIST,
                false
            )
        }
        val shelfStyle = view.findViewById<View>(R.id.bookShelfStyleButton)
        // The button label names the other style, the one a tap would switch to: a LIST shelf
        // shows the grid label.
        if (shelfStyle != null) {
            (shelfStyle as TextView).text = getString(
                if (shelfView!!.shelfStyle == ShelfStyle.LIST) R.string.app_bookshelf_style_grid
                else R.string.app_bookshelf_style_list
            )
            shelfStyle.setOnClickListener(BookShelfClickListener(this,1))
        }
        // Called only after the shelf, buttons and listeners above are in place.
        super.onViewCreated(view, savedInstanceState)

        val layoutReadBookCount =
            view.findViewById<TCheckButton>(R.id.layoutReadBookCount)
        layoutReadBookCount?.isEnabled = false
        val buttonReadBookCount = view.findViewById<TCheckButton>(R.id.layoutReadBookCount)
            buttonReadBookCount?.setOnClickListener(OptionClickListener(0))

        // The first load shows all books with the third argument false.
        shelfView?.reloadWithAnimation("all", R.anim.slide_bottom_in_50, false)
        // Each event key is handled by an IoDispatcher bound to this fragment: kind 1 for update
        // checks, kind 2 for page reloads, and kind 0 for the service event below.
        observe("book_update_check", BookUpdateEvent::class.java,IoDispatcher(this,1))

        observe("book_shelf_page_reload",Boolean::class.java,IoDispatcher(this,2))
        // Replaced only now because MenuActionHandler needs the inflated view and the formatted
        // count string.
        selectedItems = ObservableList(MenuActionHandler(this, 0, getString(R.string.app_book_select_count),view))
        view.findViewById<View>(R.id.menuCancelSelect).setOnClickListener(BookShelfClickListener(this,2))
        view.findViewById<View>(R.id.menuAllSelect).setOnClickListener(BookShelfClickListener(this,3))

        // Stores the time of the last update check as milliseconds in UTF-8 text. When the file is
        // missing, or the stored time is more than 120 minutes old (7,200,000 ms), the time is
        // rewritten and BookShelfView.postBookUpdate runs. A check stored 90 minutes ago is
        // skipped.
        val cacheFile = requireContext().filesDir.path + "/app_update"
        if (File(cacheFile).exists()) {
            val timeStr =
                String(CommonUtils.readFileBytes(File(cacheFile)), Charsets.UTF_8)
            if (System.currentTimeMillis() - 1000 * 60 * 120 > timeStr.toLong()) {
                val cacheFile = requireContext().filesDir.path + "/app_update"
                AppDataUtils.writeCacheFile(
                    cacheFile,
                    System.currentTimeMillis().toString().toByteArray(Charsets.UTF_8)
                )
                BookShelfView.postBookUpdate()
            }
        } else {
            val cacheFile = requireContext().filesDir.path + "/app_update"
            AppDataUtils.writeCacheFile(
                cacheFile,
                System.currentTimeMillis().toString().toByteArray(Charsets.UTF_8)
            )
            BookShelfView.postBookUpdate()
        }

        // Derives equal side margins for both menus from the screen width. With a 1080 px width
        // and 103 dp equal to 206 px, (1080 - 618) / 3 / 5 * 4 = 123.2, giving 123 px.
        val itemSpacing = AppUtils.dpToPx(context, 103)
        val ComicwidthPixels = AppUtils.getScreenSize(context)[0]
        val totalSpacing = itemSpacing * 3f

        val contain5 = ((ComicwidthPixels - totalSpacing) / 3f / 5f * 4).toInt()

        val libLayout = view.findViewById<View>(R.id.mainMenuLayout)

        (toolBar?.layoutParams as ConstraintLayout.LayoutParams).marginStart = contain5
        (toolBar?.layoutParams as ConstraintLayout.LayoutParams).marginEnd = contain5

         (libLayout?.layoutParams as CoordinatorLayout.LayoutParams).marginStart = contain5
         (libLayout?.layoutParams as CoordinatorLayout.LayoutParams).marginEnd = contain5

        // Needed because the margins were changed on the existing layout params, which has no
        // visible effect until the views are laid out again.
        toolBar?.requestLayout()
        libLayout?.requestLayout()

        observe("SELTENIA_SERVICE_EVENT",SelteNiaInfo::class.java,IoDispatcher(this,0))
        val floatingActionButton = requireView().findViewById<View>(R.id.floatingActionButton)
        val state = SelteNiaService.playState
        // The floating button is shown only when SelteNiaService.playState is 0, 1 or 2. Its cover
        // is the one for currentBookGuid.
        floatingActionButton.visibility = if (state == 1 || state == 2||state == 0) View.VISIBLE else View.GONE
        floatingActionButton.setOnClickListener(BookShelfClickListener(this,4))
        val guid = SelteNiaService.currentBookGuid
        loadFloatCover(guid)
        val currentState = SelteNiaService.playState
        // The cover only spins for play states 1 and 2. In state 0 the button is visible but
        // still.
        if (currentState == 1||currentState == 2) {
            val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation)
            val floatCoverImage = requireView().findViewById<ImageView>(R.id.floatCoverImage)
            floatCoverImage.startAnimation(rotateAnimation)
        }


    }

    /**
     * A long press only enters select mode. If select mode is already on, it returns without
     * changing anything.
     */
    override fun onItemLongPressed(view: RecyclerView.ViewHolder, position: Int) {
        val enableDragDrop = shelfView?.enableCheck ?: false
        if (!enableDragDrop) {
            setSelectMode(true)
        }else{
            return
        }

        // The selection restarts from just this item: selectedCount is reset to 0 and then set to
        // 1, or to the group's book count, and selectedItems holds only this position.
        shelfView?.setItemChecked(position, true, false)
        selectedCount = 0
        if (shelfView!!.getBookAt(position).isGroup) {
            val groupBookSize = shelfView!!.getBookAt(position).books?.size ?: 0
            selectedCount += groupBookSize
        }else{
            selectedCount++
        }
        selectedItems.clear()
        selectedItems.add(position)
    }

    companion object {
        const val ZERO = 0
    }
}
