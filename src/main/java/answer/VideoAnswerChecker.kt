package answer

import api.PrerogativeApi
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity

/**
 * A chapter video's homework may be answered while the user has the right to its course.
 */
class VideoAnswerChecker {

    fun check(videoId: Long, courseId: Long): PrerogativeEntity =
        PrerogativeApi().getPrerogative(courseId, 2).also {
            if (!it.isGranted) {
                throw InternalException("没有课程${courseId}的权限，不能做视频${videoId}的习题")
            }
        }
}
