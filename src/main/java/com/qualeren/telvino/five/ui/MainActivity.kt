/*
 * Hosts a paged main screen with bottom tab views for shelf, store and settings, and routes back
 * presses, shelf filter buttons and URL-tagged text views. onCreate builds the ViewPager2 with
 * MainPagerAdapter, and onPostCreate wires the tab and shelf-action views to MainClickListener
 * with codes 0 to 4. The init block subscribes to two events through MainEventCallback before any
 * view exists. viewPager and shelfFragment are public fields shared with those helpers. The
 * filter, select-mode and tab-highlight paths do nothing while the field they need is still null.
 */
package com.qualeren.telvino.five.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import app.adapter.MainPagerAdapter
import app.adapter.ShelfFragment
import androidx.core.view.get

class MainActivity : BaseActivity() {
    /**
     * Exposed as a plain field so listener and callback classes can read the pager; set in
     * onCreate.
     */
    @JvmField var viewPager: ViewPager2? = null
    /**
     * Null until assigned from outside this class; onBackPressed and onFilterClick check it before
     * use.
     */
    @JvmField var shelfFragment: ShelfFragment? = null

    /**
     * Runs at construction, so both subscriptions are registered before onCreate inflates the
     * layout.
     */
    init {
        this.observeEvent(
            "{D653DB05-78DD-1BD3-CA83-81495E258FE1}",
            Boolean::class.java,
            MainEventCallback(this, 0)
        )

        observeEvent(
            "{1ED59B22-5D07-129B-90E2-EB812D16DAC6}",
            Fragment::class.java,
            MainEventCallback(this, 1)
        )
    }

    /**
     * Position 0 picks the shelf tab, 1 the store tab and any other value the settings tab. If the
     * pager already shows that position, the label takes the theme's checkbox_check_color, turns
     * bold and gets the selected icon. Otherwise it takes the theme's textColor, normal weight and
     * the plain icon. For example, position 1 while currentItem is 2 resets the store tab. The tab
     * container must hold an ImageFilterView at child 0 and a TextView at child 1, or the casts
     * throw.
     */
    fun updateTabHighlight(position: Int) {
        val viewGroup: ViewGroup
        val clickIcon: Int
        val highlightIcon: Int
        when (position) {
            0 -> {
                viewGroup = findViewById(R.id.bookShelfIdx)
                clickIcon = R.drawable.ic_shelf_image
                highlightIcon = R.drawable.ic_shelf_image_select
            }

            1 -> {
                viewGroup = findViewById(R.id.bookStoreIdx)
                clickIcon = R.drawable.ic_store_image
                highlightIcon = R.drawable.ic_store_image_select
            }

            else -> {
                viewGroup = findViewById(R.id.bookSettingIdx)
                clickIcon = R.drawable.ic_setting_image
                highlightIcon = R.drawable.ic_setting_image_select
            }
        }
        viewPager?.let {
            val imageBtn = viewGroup[0] as ImageFilterView
            val textView = viewGroup[1] as TextView
            val typedValue = TypedValue()
            val colorId: Int
            if (it.currentItem == position) {
                // 设置高亮图标
                theme.resolveAttribute(R.attr.checkbox_check_color, typedValue, true)
                colorId = typedValue.data

                textView.setTextColor(colorId)
                textView.paint.isFakeBoldText = true
                imageBtn.setImageResource(highlightIcon)
            } else {
                theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
                // 恢复默认图标
                colorId = typedValue.data
                textView.setTextColor(colorId)
                textView.paint.isFakeBoldText = false
                imageBtn.setImageResource(clickIcon)
            }

            // The icon is tinted with the same resolved color, so icon and label always match.
            imageBtn.setColorFilter(colorId)
        }
    }


    /**
     * Back is consumed in this order: leave shelf selection mode, then jump to page 0 without
     * animation, and only then use the default handling. From page 2 with nothing selected, the
     * first press shows the shelf and the second one goes to the default handling.
     */
    override fun onBackPressed() {
        val fragment = shelfFragment
        if (fragment != null) {
            val shelfView: BookShelfView? = fragment.bookShelfView
            if (shelfView?.isSelectMode == true) {
                fragment.setSelectMode(false)
                return
            }
        }

        if (viewPager != null) {
            if (viewPager?.getCurrentItem() != 0) {
                viewPager?.setCurrentItem(0, false)
                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewPager = findViewById(R.id.viewPager)

        viewPager?.adapter = MainPagerAdapter(
            supportFragmentManager,
            lifecycle
        )

        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewPager?.setOffscreenPageLimit(3)
        // Swiping is off, so pages change only from code such as tab clicks and onBackPressed.
        viewPager?.setUserInputEnabled(false)

        viewPager?.registerOnPageChangeCallback(
            androidx.viewpager2.adapter.b_2(this, 2)
        )
    }

    //分组显示
    fun onFilterClick(view: View) {
        // The view's tag picks the group, for example "book_tag_comic" shows "comic". Any other
        // String tag returns without changing the shelf. A null or non-String tag throws on the
        // cast.
        if (view is TCheckButton) {
            if (shelfFragment == null) {
                return
            }

            var groupType = "all"
            when (view.tag as String) {
                "book_tag_all" -> {
                    groupType = "all"
                }

                "book_tag_comic" -> {
                    groupType = "comic"
                }

                "book_tag_local" -> {
                    groupType = "local"
                }

                "book_tag_book" -> {
                    groupType = "book"
                }
                else -> {
                    return
                }
            }

            shelfFragment!!.showGroup(groupType)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Each view gets its own code, and MainClickListener uses that code to choose the action.
        findViewById<View>(R.id.bookShelfIdx).setOnClickListener(
            MainClickListener(
                this,
                0
            )
        )
        findViewById<View>(R.id.bookStoreIdx).setOnClickListener(
            MainClickListener(this, 1)
        )

        findViewById<View>(R.id.bookSettingIdx).setOnClickListener(
            MainClickListener(this, 2)
        )

        findViewById<View>(R.id.bookDeleteBtn).setOnClickListener(
            MainClickListener(this, 3)
        )

        findViewById<View>(R.id.bookGroupBtn).setOnClickListener(
            MainClickListener(this, 4)
        )
    }

    // 跳转到浏览器
    fun onTextViewClick(view: View) {
        // The tag must be a non-null String, which is parsed as the URI to view. If no activity
        // can handle it, startActivity throws, and the exception is printed instead of crashing.
        if (view.getTag() == null) {
            return
        }
        if (view.getTag() !is String) {
            return
        }
        val schemeUrl: String = view.getTag() as String
        val uri = Uri.parse(schemeUrl)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object{
        const val DEFAULT_TAB = 0
    }

}
