package cn.selnotia.app.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.callalin.android.core.navigation.UrlNavigator
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.study.MyCouponActivity
import util.ContextUtils

/**
 * The links the app opens at the answer and coupon screens: …/answer?labelId=&answerType=[&relatedId=]
 * on each host the code writes them with (a homework, type 17, also chapterVideoId), and the
 * user's coupons.
 */
object SelnotiaRoutes {
    private val ANSWER_HOSTS = listOf("https://quiz-app.example", "https://exam-app.nav.example", "https://router.example")

    @JvmStatic
    fun register() {
        val answer = UrlNavigator.Handler { context, url -> openAnswer(context, Uri.parse(url)) }
        ANSWER_HOSTS.forEach { UrlNavigator.register("$it/answer", answer) }
        UrlNavigator.register("https://app.example/coupon/mine") { context, _ ->
            ContextUtils.startActivity(context, Intent(context, MyCouponActivity::class.java))
        }
    }

    private fun openAnswer(context: Context, uri: Uri): Boolean {
        val labelId = uri.getQueryParameter("labelId")?.toLongOrNull() ?: return false
        val answerType = uri.getQueryParameter("answerType")?.toIntOrNull() ?: 0
        val relatedId = uri.getQueryParameter("relatedId")?.toLongOrNull() ?: 0L
        if (answerType == 17) {
            // A course's homework: the questions of the chapter video, in the label's bank.
            AnswerActivity.launchRelated(context, labelId, labelId, uri.getQueryParameter("chapterVideoId")?.toLongOrNull() ?: relatedId)
        } else {
            AnswerActivity.launch(context, labelId, answerType, relatedId)
        }
        return true
    }
}
