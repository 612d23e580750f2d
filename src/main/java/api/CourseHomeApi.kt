/*
 * Fetches the course tab's data from the server: first the channels for an exam label, then the
 * sections of one chosen channel. Each response's data array is parsed into entity lists.
 */
package api

import cn.callalin.android.core.api.BaseApi
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseChannelEntity

/**
 * The course tab: its channels, and the sections of courses in one channel.
 */
class CourseHomeApi : BaseApi() {
    override fun getApiHost(): String = "https://app.example"

    /**
     * The label id is placed straight into the query string. A caller takes a channel id from this
     * list and passes it to getChannelSections.
     */
    fun getChannels(labelId: Long): List<CourseChannelEntity> =
        httpGet("/api/open/app-shell/course-channels.htm?labelId=$labelId").getDataArray(CourseChannelEntity::class.java)

    fun getChannelSections(channelId: Long): List<CourseChannelDetailEntity> =
        httpGet("/api/open/app-shell/course-channel-sections.htm?channelId=$channelId").getDataArray(CourseChannelDetailEntity::class.java)
}
