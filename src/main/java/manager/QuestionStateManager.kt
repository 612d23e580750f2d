package manager

import android.app.Activity
import api.CourseApi
import cn.callalin.android.core.utils.AppUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import dialog.CommonDialog
import q1.WebLauncher

/**
 * The app's update check (about page): asks the server for the newest version and offers it when
 * it is newer than the installed one.
 */
class QuestionStateManager private constructor() {

    fun checkUpdate(activity: Activity) {
        ThreadPool.execute {
            val newest = runCatching { CourseApi().getNewestVersion() }.getOrNull()
            activity.runOnUiThread {
                when {
                    activity.isFinishing -> Unit
                    newest == null -> ToastUtils.showToast(cn.selnotia.app.android.R.string.selnotia__net_error)
                    compare(newest.getString("versionName"), AppUtils.getVersionName()) <= 0 -> ToastUtils.showToast("当前已是最新版本")
                    else -> CommonDialog.DialogBuilder(activity)
                        .setTitle("发现新版本 " + newest.getString("versionName"))
                        .setMessage(newest.getString("description"))
                        .setNegativeButton("以后再说", null)
                        .setPositiveButton("立即更新") { _, _ -> WebLauncher.open(newest.getString("url")) }
                        .show()
                }
            }
        }
    }

    companion object {
        private val instance = QuestionStateManager()

        @JvmStatic
        fun getInstance() = instance

        /**
         * Compares dotted versions part by part: 1.10.0 is newer than 1.9.3.
         */
        fun compare(a: String?, b: String?): Int {
            val x = a.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (d != 0) return d
            }
            return 0
        }
    }
}
