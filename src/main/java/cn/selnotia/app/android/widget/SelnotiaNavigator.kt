/*
 * Builds tab titles and a line indicator for a MagicIndicator, either from a fixed text list
 * (bindTitles) or from a ViewPager's page titles (bindPager). In the pager case it registers one
 * DataSetObserver on the pager's adapter and itself as an adapter-change listener, so a data
 * change or an adapter swap rebuilds the TabAdapter from getPageTitle. Tab clicks go through a
 * TabSelectListener, either to the caller's listener or to pager.currentItem. currentIndex records
 * the last page reported through onPageSelected.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.selnotia.app.android.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import theme.ThemeHelper

import cn.callalin.android.core.utils.DimenUtils

class SelnotiaNavigator(context: Context) : CommonNavigator(context), ViewPager.OnAdapterChangeListener {
    /**
     * Created lazily in observePager and reused for every adapter; on an adapter swap it is
     * unregistered from the old adapter and registered on the new one.
     */
    private var adapterObserver: DataSetObserver? = null
    /**
     * Set in bindPager so that rebuilds started by the observer or by an adapter swap, which call
     * observePager without a darkMode argument, keep the same colours.
     */
    private var pagerDarkMode: Boolean = false
    var currentIndex: Int = 0
        private set
    /**
     * Makes sure ViewPagerHelper.bind runs at most once per navigator, even if bindPager is called
     * again.
     */
    private var attached: Boolean = false
    /**
     * 单个tab的左右边距
     */
    var horizontalPaddingDp: Float = 12f

    init {
        isAdjustMode = true
    }

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        // Android's DataSetObservable throws IllegalStateException when it is asked to unregister
        // an observer it does not hold, so the call is wrapped in runCatching.
        adapterObserver?.let { observer ->
            runCatching { oldAdapter?.unregisterDataSetObserver(observer) }
        }
        // Rebuilds from the new adapter. If the new adapter is null, the title list stays empty
        // and the navigator shows no tabs.
        observePager(viewPager)
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        super.onPageSelected(position)
    }

    /**
     * 单个文本
     */
    fun bindTitle(
        indicator: MagicIndicator,
        tab: CharSequence,
        listener: TabSelectListener? = null,
        darkMode: Boolean = false
    ) {
        // Wraps the single title in a one-element list and reuses bindTitles.
        bindTitles(indicator, listOf(tab), listener, darkMode)
    }

    /**
     * 文本数组
     */
    fun bindTitles(
        indicator: MagicIndicator,
        tabs: List<CharSequence>,
        listener: TabSelectListener? = null,
        darkMode: Boolean = false
    ) {
        // The null-safe wrapper allows a null listener. No pager is involved, so clicks only reach
        // the listener and the selected tab is not moved here.
        adapter = TabAdapter(tabs, NullSafeTabSelectListener(listener), darkMode, horizontalPaddingDp)
        indicator.setNavigator(this)
    }

    fun bindPager(indicator: MagicIndicator, pager: ViewPager, darkMode: Boolean = false) {
        pagerDarkMode = darkMode
        // The adapter is set up before setNavigator, so the indicator receives a navigator that
        // already has its titles.
        observePager(pager, darkMode)
        indicator.setNavigator(this)
        if (!attached) {
            attached = true
            // 指示器与ViewPager的联动只绑定一次
            ViewPagerHelper.bind(indicator, pager)
        }
    }

    /**
     * 监听ViewPager的adapter的点击及获取对应标题
     */
    private fun observePager(pager: ViewPager, darkMode: Boolean = pagerDarkMode) {
        val list = mutableListOf<CharSequence>()
        pager.adapter?.let {
            for (i in 0 until it.count) {
                // A null page title becomes an empty string, which keeps the tab count equal to
                // the pager's page count.
                val title: CharSequence = it.getPageTitle(i) ?: ""
                list.add(title)
            }
            if (adapterObserver == null) {
                adapterObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        // Calls observePager without darkMode, so the default value pagerDarkMode
                        // is used.
                        observePager(pager)
                    }
                }
            }
            adapterObserver?.let { observer ->
                runCatching {
                    // Unregistering before registering keeps the observer registered once;
                    // DataSetObservable throws if the same observer is registered twice.
                    it.unregisterDataSetObserver(observer)
                }
                it.registerDataSetObserver(observer)
            }
        }
        // Removing before adding keeps this navigator in the pager's listener list only once
        // across repeated calls.
        pager.removeOnAdapterChangeListener(this)
        pager.addOnAdapterChangeListener(this)
        adapter = TabAdapter(list, PagerTabSelectListener(pager), darkMode, horizontalPaddingDp)
    }

    class TabAdapter(
        private val items: List<CharSequence>,
        private val listener: TabSelectListener?,
        private val darkMode: Boolean = false,
        private val horizontalPaddingDp: Float = 12f
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // Converts the dp padding to pixels for the left and right sides only; top and bottom
            // keep their current padding.
            val padding = DimenUtils.dip2px(horizontalPaddingDp)
            return SelnotiaPagerTitleView(context).apply {
                setPadding(padding, paddingTop, padding, paddingBottom)
                // In dark mode the colours come from ThemeHelper; otherwise they come from fixed
                // colour resources.
                normalColor = if (darkMode) {
                    ThemeHelper.instance.getTabNormalColor()
                } else {
                    ContextCompat.getColor(context, R.color.selnotia__gray)
                }
                selectedColor = if (darkMode) {
                    ThemeHelper.instance.getTabSelectedColor()
                } else {
                    ContextCompat.getColor(context, R.color.selnotia__main_black)
                }
                textSize = 16f
                // index runs from 0 up to getCount() - 1, which is items.size - 1, so it always
                // falls inside items.
                text = items[index]
                setOnClickListener {
                    listener?.onTabSelected(index)
                }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp instead of sizing it
                // to the title.
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = DimenUtils.dip2px(3f).toFloat()
                lineWidth = DimenUtils.dip2px(20f).toFloat()
                roundRadius = DimenUtils.dip2px(2f).toFloat()
                setColors(
                    if (darkMode) {
                        ThemeHelper.instance.getIndicatorColor()
                    } else {
                        Color.rgb(0x21, 0x21, 0x21)
                    }
                )
            }
        }
    }

    fun interface TabSelectListener {
        fun onTabSelected(index: Int)
    }

    /**
     * Forwards to the wrapped listener only when it is not null.
     */
    class NullSafeTabSelectListener(private val listener: TabSelectListener?) : TabSelectListener {
        override fun onTabSelected(index: Int) {
            listener?.onTabSelected(index)
        }
    }

    class PagerTabSelectListener(private val pager: ViewPager) : TabSelectListener {
        override fun onTabSelected(index: Int) {
            // Changing the page raises the pager's page-selected event. Once ViewPagerHelper.bind
            // has linked them, that event reaches onPageSelected and updates currentIndex.
            pager.currentItem = index
        }

    }
}
