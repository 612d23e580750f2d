/*
 * Stateless singleton listener that opens the fixed feedback page through WebLauncher on every
 * click.
 */
package cn.selnotia.app.android.main

import android.view.View
import q1.WebLauncher

/**
 * 关于页面，点击反馈的处理
 */
object FeedbackClickListener : View.OnClickListener {


    override fun onClick(v: View) {
        WebLauncher.open("https://share.example/activity/subjecterror/feedback.html")
    }
}
