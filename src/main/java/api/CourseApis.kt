/*
 * The course service's calls, grouped by subject over one base that builds paths under PATH with a
 * .htm suffix. GET parameters become an encoded query string and POST parameters become form
 * pairs, with any null value left out. Responses are read into entities, arrays, raw JSON or
 * cursor pages; several POST calls ignore the response body.
 */
package api

import cn.callalin.android.core.api.ApiResponse
import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseGoodsEntity
import cn.selnotia.app.android.model.entity.study.CourseHomework
import cn.selnotia.app.android.model.entity.study.CourseResource
import cn.selnotia.app.android.model.entity.study.CoursePacketData
import cn.selnotia.app.android.model.entity.study.EBook
import cn.selnotia.app.android.model.entity.study.EBookCategory
import cn.selnotia.app.android.model.entity.study.LearnRecord
import cn.selnotia.app.android.model.entity.study.LiveUrlEntity
import cn.selnotia.app.android.model.entity.study.MyCourseInfo
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.model.entity.study.VideoViewResponse
import cn.selnotia.app.android.model.entity.vip.VipChannel

/**
 * Base of the course, e-book, VIP channel and address calls: paths under /api/open/selnotia-course/.
 */
abstract class CourseBaseApi : BaseApi() {
    override fun getApiHost(): String = "https://course.example"

    /**
     * For example, get("course/detail", "courseId" to 7) requests PATH +
     * "course/detail.htm?courseId=7". Each value is turned into text by toString and URL-encoded
     * as UTF-8.
     */
    protected fun get(call: String, vararg params: Pair<String, Any?>): ApiResponse =
        httpGet(PATH + call + ".htm" + params.filter { it.second != null }
            .joinToString("&", "?") { it.first + "=" + java.net.URLEncoder.encode(it.second.toString(), "UTF-8") })

    /**
     * Only non-null values are posted, each as its toString text.
     */
    protected fun post(call: String, vararg params: Pair<String, Any?>): ApiResponse =
        httpPost(PATH + call + ".htm", params.filter { it.second != null }.map { KeyValuePair(it.first, it.second.toString()) })

    /**
     * Absent data gives an empty page. An absent itemList stays null, and hasMore falls back to
     * false.
     */
    protected fun <T> ApiResponse.page(type: Class<T>): CommonPageData<T> {
        val page = CommonPageData<T>()
        val data = getData() ?: return page
        page.itemList = data.getJSONArray("itemList")?.toJavaList(type)
        page.cursor = data.getString("cursor")
        page.hasMore = data.getBooleanValue("hasMore")
        return page
    }

    companion object {
        const val PATH = "/api/open/selnotia-course/"
    }
}

class CourseApi : CourseBaseApi() {
    /**
     * The course is fetched by its id and read into the detail entity.
     */
    fun getCourseDetail(courseId: Long): CourseDetailEntity =
        get("course/detail", "courseId" to courseId).getData(CourseDetailEntity::class.java)

    fun getLiveUrl(courseId: Long, chapterVideoId: Long): LiveUrlEntity =
        get("course/live-url", "courseId" to courseId, "chapterVideoId" to chapterVideoId).getData(LiveUrlEntity::class.java)

    /**
     * The response of this POST is not read; callers get nothing back.
     */
    fun submitLearnRecord(courseId: Long, videoId: Long, duration: Long, type: Int) {
        post("course/learn-record", "courseId" to courseId, "videoId" to videoId, "duration" to duration, "type" to type)
    }

    /**
     * The materials are read as a plain array, not as a page.
     */
    fun getMaterials(courseId: Long): List<CourseResource> =
        get("course/materials", "courseId" to courseId).getDataArray(CourseResource::class.java)

    fun getHomework(courseId: Long): CourseHomework =
        get("course/homework", "courseId" to courseId).getData(CourseHomework::class.java)

    /**
     * The courses the user learned lately, newest first.
     */
    fun getRecentStudy(cursor: String?): CommonPageData<LearnRecord> =
        get("course/recent-study", "cursor" to cursor).page(LearnRecord::class.java)

    /**
     * The app version the server offers: versionName, description and the download url.
     */
    fun getNewestVersion(): com.alibaba.fastjson.JSONObject = get("app/version").getData()
}

class CourseGoodsApi : CourseBaseApi() {
    fun getCourseGoods(goodsId: Long): CourseGoodsEntity =
        get("goods/detail", "goodsId" to goodsId).getData(CourseGoodsEntity::class.java)

    /**
     * The receipt's response is discarded.
     */
    fun receiveGoods(goodsId: Long) {
        post("goods/receive", "goodsId" to goodsId)
    }
}

class CoursePackageApi : CourseBaseApi() {
    fun getCoursePackage(coursePackageId: Long): CoursePacketData =
        get("course-package/detail", "coursePackageId" to coursePackageId).getData(CoursePacketData::class.java)
}

/**
 * The user's right to a course (type 2), a VIP question bank or an e-book.
 */
class PrerogativeApi : CourseBaseApi() {
    /**
     * The type is sent as given and selects which kind of right relatedId refers to.
     */
    fun getPrerogative(relatedId: Long, type: Int): PrerogativeEntity =
        get("prerogative", "relatedId" to relatedId, "type" to type).getData(PrerogativeEntity::class.java)
}

class VideoViewApi : CourseBaseApi() {
    /**
     * The chapter video as the course has it now, with how far the user watched; null when the
     * course no longer has it.
     */
    fun getVideoView(courseId: Long, chapterVideoId: Long): VideoViewResponse? =
        get("course/video-view", "courseId" to courseId, "chapterVideoId" to chapterVideoId)
            .getData(VideoViewResponse::class.java)

    /**
     * Posts the video id and ignores the reply.
     */
    fun recordPlay(videoId: Long) {
        post("course/video-play", "videoId" to videoId)
    }
}

class MyCourseApi : CourseBaseApi() {
    fun fetchPage(cursor: String?): CommonPageData<MyCourseInfo> =
        get("course/mine", "cursor" to cursor).page(MyCourseInfo::class.java)

    /**
     * The courses of a VIP channel (relatedId), or of a course group.
     */
    fun fetchCourses(relatedId: Long, cursor: String?): CommonPageData<MyCourseInfo> =
        get("course/list", "relatedId" to relatedId, "cursor" to cursor).page(MyCourseInfo::class.java)
}

class VipChannelApi : CourseBaseApi() {
    /**
     * A null labelIds is left out of the query.
     */
    fun getChannels(itemType: Int, labelIds: String?): CommonPageData<VipChannel> =
        get("vip/channels", "itemType" to itemType, "labelIds" to labelIds).page(VipChannel::class.java)
}

class EBookApi : CourseBaseApi() {
    fun getCategories(labelId: Long): CommonPageData<EBookCategory> =
        get("ebook/categories", "labelId" to labelId).page(EBookCategory::class.java)

    /**
     * limit is always sent; cursor is sent only when it is non-null.
     */
    fun getBookList(labelId: Long, cursor: String?, limit: Int): CommonPageData<EBook> =
        get("ebook/list", "labelId" to labelId, "cursor" to cursor, "limit" to limit).page(EBook::class.java)

    fun getBook(ebookId: Long): EBook = get("ebook/detail", "ebookId" to ebookId).getData(EBook::class.java)

    /**
     * Counts one more reader of the book.
     */
    fun recordRead(ebookId: Long) {
        // The reply to this count is not read.
        post("ebook/read", "ebookId" to ebookId)
    }

    /**
     * The books on the user's shelf.
     */
    fun getBookshelf(cursor: String?): CommonPageData<EBook> = get("ebook/shelf", "cursor" to cursor).page(EBook::class.java)
}

class CourseChannelApi : CourseBaseApi() {
    fun getCourseChannel(labelId: Long): CourseChannelDetailEntity =
        get("course/channel", "labelId" to labelId).getData(CourseChannelDetailEntity::class.java)

    /**
     * The courses of a section of a course channel, or with a label (0 for none) of that label.
     */
    fun getSectionCourses(sectionId: Long, labelId: Long, cursor: String?): CommonPageData<MyCourseInfo> =
        get("course/section", "sectionId" to sectionId, "labelId" to labelId, "cursor" to cursor).page(MyCourseInfo::class.java)
}

class ConsigneeApi : CourseBaseApi() {
    /**
     * The addresses come back as a plain array.
     */
    fun list(): List<ConsigneeEntity> = get("consignee/list").getDataArray(ConsigneeEntity::class.java)

    /**
     * Only the fields that are non-null are posted, and the stored entry is returned.
     */
    fun add(consignee: ConsigneeEntity): ConsigneeEntity = post(
        "consignee/add", "name" to consignee.name, "areaCode" to consignee.areaCode,
        "address" to consignee.address, "phone" to consignee.phone
    ).getData(ConsigneeEntity::class.java)

    /**
     * An empty phone keeps the stored number.
     */
    fun update(consignee: ConsigneeEntity): ConsigneeEntity = post(
        "consignee/update", "id" to consignee.id, "name" to consignee.name, "areaCode" to consignee.areaCode,
        "address" to consignee.address, "phone" to consignee.phone
    ).getData(ConsigneeEntity::class.java)

    fun delete(id: Long) {
        // Deletes by id, ignoring the reply.
        post("consignee/delete", "id" to id)
    }

    fun setDefault(id: Long) {
        // Makes the given address the default, ignoring the reply.
        post("consignee/set-default", "id" to id)
    }

    /**
     * Whether a bought course that is sent by post still has no address to go to.
     */
    fun needComplete(): Boolean = get("consignee/need-complete").getData(Boolean::class.java)
}
