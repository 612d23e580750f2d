package ly

import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.share.refactor.ShareManager
import cn.callalin.android.share.refactor.ShareListener
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult
import cn.selnotia.app.android.model.entity.study.VideoResponse
import cn.selnotia.app.android.model.entity.study.VideoSpecResponse
import sz.AnalyticsHelper

/**
 * Course sharing, and the pick of a video's file by definition.
 */
object ShareTracker {

    /**
     * The spec of the given definition, else the video's default one, else its first.
     */
    @JvmStatic
    @JvmOverloads
    fun selectVideoSpec(video: VideoResponse?, definition: String? = null): VideoSpecResponse? {
        val specs = video?.videos ?: return null
        return specs.firstOrNull { definition != null && it.quality == definition }
            ?: specs.firstOrNull { it.quality == video.defaultQuality }
            ?: specs.firstOrNull()
    }

    /**
     * Shares the course (or the package it was opened from) to WeChat, and tells the user how it went.
     */
    @JvmStatic
    @JvmOverloads
    fun shareCourse(courseId: Long, coursePackageId: Long = 0, courseName: String? = null) {
        AnalyticsHelper.onEvent("分享课程-$courseId-$coursePackageId-$courseName")
        val shareParams = mapOf("courseId" to courseId.toString(), "coursePackageId" to coursePackageId.toString(), "courseName" to courseName)
        ShareManager.getInstance().share(ShareManager.Params("selnotia-course").setShareParams(shareParams), object : ShareListener {
            override fun onComplete(params: ShareManager.Params, result: ShareResult?) = ToastUtils.showToast("分享成功")

            override fun onFail(params: ShareManager.Params, errorCode: Int, cause: Throwable) =
                ToastUtils.showToast("分享失败" + (cause.message?.let { "：$it" } ?: ""))

            override fun onCancel(params: ShareManager.Params) = ToastUtils.showToast("分享已取消")
        })
    }
}
