/*
 * Shows VIP courses in a three-column grid under one full-width VIP info header. Pages come from
 * MyCourseApi, scoped by the related id given to newInstance. The first page puts the cached VIP
 * info in front, and later VIP info changes replace or insert that header in place. Courses and
 * e-books take one column each, while the header spans all three and gets extra side insets.
 */
package cn.selnotia.app.android.vip

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.MyCourseApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.EBook
import cn.selnotia.app.android.model.entity.study.MyCourseInfo
import cn.selnotia.app.android.model.entity.study.SimpleCourseInfo
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.utils.VipManager
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.MultiTypeAdapter
import q1.WebLauncher
import sz.ContextUtils
import sz.GridSpacingDecoration
import viewbinder.CourseItemBinder
import zz.VipInfoBinder

/**
 * 会员课程
 */
class VipCourseFragment : BaseListFragment<Any>(), VipInfoBinder.OnVipClickListener {
    
    /**
     * Defaults to -1 when the fragment has no arguments; newInstance stores the value under the
     * same "related_id" key that onContentInit reads.
     */
    private var relatedId = -1L
    
    override fun onContentInit(bundle: Bundle?) {
        bundle?.let { data ->
            relatedId = data.getLong("related_id", relatedId)
        }
    }
    
    override fun isPagingEnabled(): Boolean = true
    
    override fun isRefreshEnabled(): Boolean = false
    
    override fun getStatName(): String = "会员课程"
    
    /**
     * The clicked type is ignored; any tap on the header only asks VipManager to require login.
     */
    override fun onVipClick(type: Long) {
        VipManager.requireLogin(requireActivity())
    }
    
    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(adapter)
        recyclerView.layoutManager = gridLayoutManager
        val edgePredicate = EdgeItemPredicate
        val decoration = GridSpacingDecoration(ContextUtils.dp(20))
        decoration.setEdgePredicate(edgePredicate)
        recyclerView.addItemDecoration(decoration)
        // Adds 20dp left and right insets only to the VipInfo header, on top of the grid spacing;
        // positions past the end of items give null and get no inset.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                val obj = items.getOrNull(position)
                if (obj is VipInfo) {
                    outRect.left = ContextUtils.dp(20)
                    outRect.right = ContextUtils.dp(20)
                }
            }
        })
        adapter.register(VipInfo::class.java, VipInfoBinder(this, 4))
        adapter.register(MyCourseInfo::class.java, CourseItemBinder { info: SimpleCourseInfo ->
            WebLauncher.open("https://courses.example/course/detail?goodsId=" + info.goodsId)
        })
        // The observer is bound to the view lifecycle; a null VipInfo becomes an empty one, so a
        // header row is still shown.
        VipManager.observeVipInfo(viewLifecycleOwner, object : Observer<VipInfo?> {
            override fun onChanged(info: VipInfo?) {
                insertVipInfo(info ?: VipInfo())
            }
        })
    }
    
    override fun createDataLoader(): DataLoader<Any> {
        return object : DataLoader<Any> {
            override fun loadPage(cursor: String?): CommonPageData<Any> {
                val pageData = CommonPageData<Any>()
                val result = MyCourseApi().fetchCourses(relatedId, cursor)
                val list = result.itemList
                // An empty or missing page comes back with no items and with cursor and hasMore
                // unset, and it adds no header, even on the first load.
                if (list.isNullOrEmpty()) {
                    return pageData
                }
                pageData.cursor = result.cursor
                pageData.hasMore = result.hasMore
                
                val copyList = ArrayList<Any>()
                // A null cursor marks the first page, so the header is added once; e.g. a first
                // page of 6 courses gives 7 items: the header row, then two rows of three.
                if (cursor == null) {
                    copyList.add(VipManager.getVipInfo() ?: VipInfo())
                }
                copyList.addAll(result.itemList)

                pageData.itemList = copyList
                return pageData
            }
        }
    }
    
    /**
     * Keeps a single header at index 0: a VipInfo already there is replaced, otherwise the new one
     * goes in front of the courses. The whole list is redrawn because positions may shift by one.
     */
    private fun insertVipInfo(vipInfo: VipInfo) {
        val obj = items.getOrNull(0)
        if (obj is VipInfo) {
            items[0] = vipInfo
        } else {
            items.add(0, vipInfo)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Reads the adapter's own item list, so span sizes follow exactly what the grid is drawing.
     */
    private class GridSpanSizeLookup(private val adapter: MultiTypeAdapter) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Returns the number of span occupied by the item at `position`.
         *
         * @param position The adapter position of the item
         * @return The number of spans occupied by the item at the provided position
         */
        override fun getSpanSize(position: Int): Int {
            // EBooks and courses take one of three spans, so three fit per row. Every other item,
            // including the header and out-of-range positions, fills the whole row.
            val obj = adapter.items.getOrNull(position)
            if (obj is EBook || obj is MyCourseInfo) {
                return 1
            }
            return 3
        }
    }
    
    private object EdgeItemPredicate: GridSpacingDecoration.EdgePredicate {
        
        /**
         * True for child 0, any negative child, or a child one less than spanIndex; e.g. with
         * spanIndex 3, child 2 is an edge and child 1 is not.
         */
        override fun isEdge(child: Int, spanIndex: Int): Boolean {
            return child == 0 || child < 0 || child == spanIndex - 1
        }
    }
    
    companion object {
        
        fun newInstance(relatedId: Long): VipCourseFragment {
            val fragment = VipCourseFragment()
            val args = Bundle()
            args.putLong("related_id", relatedId)
            fragment.arguments = args
            return fragment
        }
    }
}
