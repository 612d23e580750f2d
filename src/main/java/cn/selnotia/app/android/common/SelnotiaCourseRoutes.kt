/*
 * Registers four link handlers with UrlNavigator. The two course links read an id from the query
 * and open the matching screen. The two VIP links ignore the URL and open the VIP subject screen
 * on its course or book tab.
 */
package cn.selnotia.app.android.common

import android.net.Uri
import cn.callalin.android.core.navigation.UrlNavigator
import cn.selnotia.app.android.course.CourseDetailActivity
import cn.selnotia.app.android.course.CourseLearningActivity
import cn.selnotia.app.android.vip.VipSubjectActivity

/**
 * The links the course, e-book and VIP screens are opened with: a course goods' detail, learning a
 * course, and the VIP courses and books.
 */
object SelnotiaCourseRoutes {

    @JvmStatic
    fun register() {
        // Returns false without opening anything when goodsId is missing or not a Long, e.g.
        // goodsId=abc.
        UrlNavigator.register("https://courses.example/course/detail") { context, url ->
            val goodsId = Uri.parse(url).getQueryParameter("goodsId")?.toLongOrNull() ?: return@register false
            CourseDetailActivity.start(context, goodsId)
            true
        }
        UrlNavigator.register("https://course.example/course/learn") { context, url ->
            val uri = Uri.parse(url)
            val courseId = uri.getQueryParameter("courseId")?.toLongOrNull() ?: return@register false
            // courseId follows the same false-on-missing rule, while courseName is passed as read
            // and is null when the link lacks it.
            CourseLearningActivity.start(context, courseId, uri.getQueryParameter("courseName"))
            true
        }
        UrlNavigator.register("https://app.example/vip/course") { context, _ ->
            VipSubjectActivity.start(context, VipSubjectActivity.TYPE_COURSE)
            true
        }
        UrlNavigator.register("https://app.example/vip/ebook") { context, _ ->
            VipSubjectActivity.start(context, VipSubjectActivity.TYPE_BOOK)
            true
        }
    }
}
