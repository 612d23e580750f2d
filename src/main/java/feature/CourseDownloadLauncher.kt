package feature

import android.content.Context
import android.content.Intent
import cn.selnotia.app.android.course.CourseResourceActivity
import sz.ContextUtils

/**
 * Opens the materials of a course, where they can be downloaded.
 */
object CourseDownloadLauncher {

    @JvmStatic
    fun start(context: Context, courseId: Long) {
        ContextUtils.startActivity(
            context,
            Intent(context, CourseResourceActivity::class.java).putExtra(CourseResourceActivity.EXTRA_COURSE_ID, courseId)
        )
    }
}
