/*
 * Backs a course purchase screen that loads either a single course goods item with the user's
 * prerogative, or a course package whose goods are picked by choosing one item per attribute type.
 * Loading a package builds goodsMap, keyed by sorted attribute item ids, and gives each item a
 * BitSet of the goods that contain it. Each clickAttributeItem call updates selectedItems,
 * recomputes which items stay enabled, narrows the matching goods and posts price text. Once every
 * attribute type has a pick, it stores the selection in the shared attributesCaches, which
 * getSelectedGoods reads. Results reach the UI through LiveDataResource fields filled by
 * SimpleLoader.
 */
package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import api.CourseGoodsApi
import api.CoursePackageApi
import api.PrerogativeApi
import api.VipApi
import base.BaseViewModel
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.AttributeData
import cn.selnotia.app.android.model.entity.study.AttributeGoodsData
import cn.selnotia.app.android.model.entity.study.AttributeItemData
import cn.selnotia.app.android.model.entity.study.CourseGoodsEntity
import cn.selnotia.app.android.model.entity.study.CoursePacketData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.model.entity.vip.VipStatus
import sz.LoginHelper
import sz.toSimpleString
import livedata.EmptyCheckable
import livedata.LiveDataResource
import livedata.PlayResultState
import cn.callalin.android.core.utils.ToastUtils
import java.util.BitSet
import kotlin.math.max
import kotlin.math.min

class CourseDetailViewModel(application: Application) : BaseViewModel(application) {
    val courseDetailLiveData = LiveDataResource<CourseGoodsInfo>()
    val priceLiveData = LiveDataResource<PriceState>()
    val attributesLiveData = LiveDataResource<List<AttributeData>>()
    val coursePacketLiveData = LiveDataResource<CoursePacketData>()
    val goodsLiveData = LiveDataResource<PlayResultState>()
    val vipGoodsLiveData = LiveDataResource<PlayResultState>()
    val attributeStrLiveData = LiveDataResource<String>()

    /**
     * Holds at most one item per attributeType, because clickAttributeItem removes same-type items
     * before adding.
     */
    val selectedItems = mutableListOf<AttributeItemData>()
    val allItems = mutableListOf<AttributeItemData>()
    /**
     * Keys are sorted item id lists, so every lookup must sort its ids the same way.
     */
    val goodsMap = mutableMapOf<List<Long>, AttributeGoodsData>()
    private var moduleId: Long = 0
    private var mode: Int = MODE_SINGLE

    /**
     * Keeps the goods whose key contains every selected id, or all goods when nothing is selected;
     * selections 3 and 7 match key [3, 7, 9] but not [3, 8].
     */
    private fun refreshGoods() {
        val ids = selectedItems.map { it.id }
        val goodsList = if (ids.isEmpty()) {
            goodsMap.values.toList()
        } else {
            goodsMap.filter {
                it.key.containsAll(ids)
            }.values.toList()
        }

        val coursePacket = coursePacketLiveData.value?.attributes ?: return

        updatePriceInfo(goodsList)
        // Equal counts mean one pick per attribute type, since selectedItems never holds two of
        // the same type.
        if (selectedItems.size == coursePacket.size) {
            coursePacketLiveData.value?.run {
                // Copies the list so later clicks do not change the cached selection.
                attributesCaches[id] = ArrayList(selectedItems)
            }
            if (mode == MODE_MULTI) {
                // The return leaves refreshGoods without loading when the cached combination has
                // no goods.
                loadPrerogative(getSelectedGoods()?.courseId ?: return)
            }
        } else {
            coursePacketLiveData.value?.run {
                attributesCaches[id] = ArrayList(allItems)
            }
        }
    }

    private fun updateEnabledAttributes() {
        val coursePacket = coursePacketLiveData.value?.attributes ?: return

        val items = mutableListOf<AttributeItemData>()
        coursePacket.forEach {
            items.addAll(it.itemList)
        }
        items.forEach { it.enable = true }

        // An item stays selectable only if some goods also match the selections of the other attribute types
        if (selectedItems.size > 0) {
            for (item in items) {
                // Rebuilding from bytes gives a copy, so the AND below does not change the item's
                // stored courseData; bits 0110 ANDed with another type's 0011 leave 0010,
                // cardinality 1, so the item stays enabled.
                val bitSet = BitSet.valueOf(item.courseData.toByteArray())
                for (selected in selectedItems) {
                    // Skipping the item's own type keeps its siblings enabled, so the user can
                    // switch within a type.
                    if (selected.attributeType == item.attributeType) continue
                    bitSet.and(selected.courseData)
                }
                item.enable = bitSet.cardinality() > 0
            }
        }
        attributesLiveData.postValue(coursePacket)
    }

    fun getSelectedGoods(): AttributeGoodsData? {
        val coursePacket = coursePacketLiveData.value ?: return null
        // Returns null when this package has no cached selection or the sorted ids name no goods.
        return attributesCaches[coursePacket.id]?.map { it.id }?.sorted()?.let { goodsMap[it] }
    }

    fun loadCourseDetail(goodsId: Long) {
        SimpleLoader<CourseGoodsInfo>()
            .loadTask {
                val courseGoods = CourseGoodsApi()
                    .getCourseGoods(goodsId)
                val courseId = courseGoods.data.courseId
                // The prerogative is fetched only when logged in, which matches what
                // CourseGoodsInfo.isEmpty requires.
                CourseGoodsInfo(courseGoods, if (LoginHelper.isLoggedIn()) PrerogativeApi()
                    .getPrerogative(courseId, 2) else null)
            }
            .onSuccess {
                setGoodsId(goodsId)
            }
            .loadInto(courseDetailLiveData, goodsLiveData)
    }

    fun loadCoursePacket(coursePackageId: Long) {
        SimpleLoader<CoursePacketData>().loadTask {
            CoursePackageApi().getCoursePackage(coursePackageId).apply {
                // The index is built inside the load task, before the packet is posted, so
                // courseData is set on every item before it can be shown or clicked.
                buildGoodsIndex(this)
            }
        }.onSuccess {
            attributesLiveData.postValue(it.attributes)
        }.loadInto(coursePacketLiveData, null)
    }

    fun loadPrerogative(courseId: Long) {
        SimpleLoader<CourseGoodsInfo>().loadTask {
            // Keeps the current courseGoods and replaces only the prerogative.
            CourseGoodsInfo(
                courseDetailLiveData.value?.courseGoods,
                PrerogativeApi().getPrerogative(courseId, 2)
            )
        }.loadInto(courseDetailLiveData, vipGoodsLiveData)
    }

    fun getModuleId(): Long = moduleId

    fun setGoodsId(goodsId: Long) {
        this.moduleId = goodsId
    }

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
    }


    fun receiveOrPayVipGoods(goodsId: Long, courseId: Long, doPayProcessor: () -> Unit) {
        val vipPrice = courseDetailLiveData.value?.courseGoods?.vipPrice
        val isVip = courseDetailLiveData.value?.courseGoods?.isVip ?: false
        // The receive path runs only for VIP goods whose VIP price is zero or less; all other
        // cases go straight to payment.
        if (isVip && vipPrice != null && vipPrice <= 0) {
            SimpleLoader<CourseGoodsInfo>().loadTask {
                // VIP status is rechecked with the server before receiving.
                if (VipApi().getVipInfo()?.vipStatus == VipStatus.VIP.value) {
                    CourseGoodsApi().receiveGoods(goodsId)
                    CourseGoodsInfo(
                        courseDetailLiveData.value?.courseGoods,
                        PrerogativeApi().getPrerogative(courseId, 2)
                    )
                } else {
                    ToastUtils.post(Runnable { doPayProcessor() })
                    // Throwing makes the loader treat the attempt as failed, so the success toast
                    // is not shown after the payment callback has been posted.
                    throw InternalException("不能领取课程，非代码异常")
                }
            }.onSuccess {
                ToastUtils.showToast("报名成功")
            }.loadInto(courseDetailLiveData, vipGoodsLiveData)
        } else {
            doPayProcessor()
        }
    }

    private fun buildGoodsIndex(data: CoursePacketData) {
        goodsMap.clear()
        // Each attribute item records, by goods index, which goods contain it
        data.attributes.forEach { attr ->
            attr.itemList.forEach { item ->
                val bitSet = BitSet(data.goodsList.size)
                // Bit i is set when goods i contains the item; with three goods and the item in
                // goods 0 and 2, the bits are {0, 2}.
                data.goodsList.forEachIndexed { index, goods ->
                    bitSet[index] = goods.attributeItemIds.contains(item.id)
                }
                item.courseData = bitSet
            }
        }

        data.goodsList.forEach { goods ->
            val key = goods.attributeItemIds.sortedBy { it }
            // Goods with the same set of item ids share a key, so the later one replaces the
            // earlier one.
            goodsMap[key] = goods
        }
    }

    /**
     * Tapping a selected item clears it, and tapping another replaces that type's pick. Enabled
     * flags are updated before goods are refreshed.
     */
    fun clickAttributeItem(item: AttributeItemData) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.removeAll {
                it.attributeType == item.attributeType
            }
            selectedItems.add(item)
        }
        updateEnabledAttributes()
        refreshGoods()
    }

    fun updatePriceInfo(goodsList: List<AttributeGoodsData>?) {
        goodsList ?: return

        val goods = goodsList.getOrNull(0) ?: return

        // With more than one matching goods, the package name is shown instead of a goods name.
        val priceName = if (goodsList.size > 1) {
            coursePacketLiveData.value?.name ?: ""
        } else {
            goods.goodsName
        }

        // This range text goes into the PriceState price field.
        val priceNamePrefix = this.formatPriceRange(goodsList)

        // The VIP icon is shown only when exactly one goods matches; the VIP price text always
        // uses the first goods.
        val vipIcon = if (goodsList.size == 1) goods.isVip else false
        val vipPrice = "会员专享价${goods.vipPrice.toSimpleString()}元"

        priceLiveData.postValue(
            PriceState(
                priceName,
                priceNamePrefix,
                vipIcon,
                vipPrice
            )
        )
    }

    fun updateAttributeStr(selectedItems: List<Long>?) {
        selectedItems ?: return
        val coursePacket = coursePacketLiveData.value?.attributes ?: return
        // Values are joined in package order, not in the order of the given ids.
        val allSelectedItems = coursePacket.flatMap { it.itemList }
            .filter { selectedItems.contains(it.id) }
            .joinToString("、") { it.attributeValue }
        attributeStrLiveData.postValue(allSelectedItems)
    }

    fun formatPriceRange(goodsList: List<AttributeGoodsData>?): String {
        goodsList ?: return ""
        val goods = goodsList.getOrNull(0) ?: return ""

        // Two goods priced 10–20 and 5–15 give min 5 and max 20, formatted as "¥5~20"; equal
        // bounds of 0 give the free label.
        var (minPrice, maxPrice) = goods.minPrice to goods.maxPrice

        if (goodsList.size > 1) {
            goodsList.forEach {
                minPrice = min(minPrice, it.minPrice)
                maxPrice = max(maxPrice, it.maxPrice)
            }
        }

        return if (minPrice == maxPrice) {
            if (minPrice == 0.0) "免费" else "¥" + minPrice.toSimpleString()
        } else {
            "¥" + minPrice.toSimpleString() + "~" + maxPrice.toSimpleString()
        }
    }

    class PriceState(
        val name: String,
        val price: String,
        val vip: Boolean,
        val vipPrice: String
    )

    /**
     * Whether the info counts as empty depends on the login state when it is checked, not when it
     * was loaded.
     */
    class CourseGoodsInfo(
        var courseGoods: CourseGoodsEntity? = null,
        var prerogative: PrerogativeEntity? = null
    ) : EmptyCheckable {
        override fun isEmpty(): Boolean {
            if (LoginHelper.isLoggedIn()) {
                return courseGoods == null || prerogative == null
            } else {
                return courseGoods == null
            }
        }
    }

    companion object {
        const val MODE_SINGLE = 1
        const val MODE_MULTI = 2

        /**
         * Lives in the companion object, so it is shared by all instances, keyed by package id,
         * and outlives any one view model.
         */
        val attributesCaches = mutableMapOf<Long, List<AttributeItemData>>()

    }
}
