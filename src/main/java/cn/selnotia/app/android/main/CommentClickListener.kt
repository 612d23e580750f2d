/*
 * Stateless singleton listener that sends every click to ContextUtils.openAppComment, ignoring the
 * view.
 */
package cn.selnotia.app.android.main

import android.view.View
import sz.ContextUtils

/**
 * 关于页面，点击评分的处理
 */
object CommentClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ContextUtils.openAppComment()
    }

}
