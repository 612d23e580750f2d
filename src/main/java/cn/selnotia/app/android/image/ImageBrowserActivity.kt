/*
 * Shows a list of image strings full screen inside an ImageBrowserFragment. The list and starting
 * index travel as intent extras written by start and read back in onCreate. A missing or empty
 * list closes the screen at once, and a tap on any image closes it as well. The enter animation is
 * set in onCreate and the matching exit animation in finish.
 */
package cn.selnotia.app.android.image

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.callalin.android.core.utils.CollectionUtils
import sz.ContextUtils
import imagebrowser.ImageBrowserFragment
import java.io.Serializable

/**
 * 图片浏览Activity。
 * 请使用[start]进行启动
 */
class ImageBrowserActivity : SelnotiaBaseActivity(), ImageBrowserFragment.OnImageClickListener {
    /**
     * Every image tap closes the browser, whatever the position or view.
     */
    override fun onImageClick(position: Int, itemView: View?) {
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing screen slides out as a bottom panel while the
        // screen beneath stays put; this covers both image taps and the empty-list exit.
        overridePendingTransition(R.anim.selnotia__activity_stay, R.anim.core__bottom_panel_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the slide-in applies to this screen's opening.
        overridePendingTransition(R.anim.core__bottom_panel_in, R.anim.selnotia__activity_stay)
        super.onCreate(savedInstanceState)
        // navigationBarColor only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = Color.TRANSPARENT
        }
        setContentView(R.layout.selnotia__framelayout_container)
        setStatusBarMode(0)
        // These layout flags let the content draw behind the status and navigation bars; with both
        // bar colors transparent the images fill the whole screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setStatusBarColor(Color.TRANSPARENT)
        // Unchecked cast that matches the Serializable list written in start.
        val images: List<String>? =
            intent.getSerializableExtra(EXTRA_IMAGE_LIST) as List<String>?
        val initialIndex: Int = intent.getIntExtra(EXTRA_INITIAL_INDEX, 0)
        // A null or empty list finishes without adding a fragment, and the return keeps the
        // images!! below from running on null.
        if (CollectionUtils.isEmpty(images)) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ImageBrowserFragment.newInstance(images!!, initialIndex))
            .commit()
    }

    override fun getStatName(): String = ""

    companion object {
        const val EXTRA_IMAGE_LIST: String = "image_list"
        const val EXTRA_INITIAL_INDEX: String = "initial_index"

        @JvmStatic
        fun start(context: Context, imageList: List<String>, initialIndex: Int = 0) {
            val intent = Intent(context, ImageBrowserActivity::class.java)
            // The cast throws ClassCastException if the given List implementation is not
            // Serializable.
            intent.putExtra(EXTRA_IMAGE_LIST, imageList as Serializable)
            intent.putExtra(EXTRA_INITIAL_INDEX, initialIndex)
            ContextUtils.startActivity(context, intent)
        }
    }
}
