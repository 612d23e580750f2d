package prerogative

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import api.CorrectionApi
import api.PrerogativeApi
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity

fun interface OnPrerogativeLoaded {
    fun onLoaded(info: PrerogativeEntity)
}

fun interface OnPrerogativeFailed {
    fun onFailed(code: Int, id: Long)
}

fun interface OnPrerogativeRecord {
    fun onRecord(code: Int, id: Long, info: PrerogativeEntity)
}

/**
 * Loads one of the user's prerogatives (by type) after a delay: a granted one is loaded, one not
 * granted (or expired) is a record, a failed request (not signed in, no network) fails.
 */
object PrerogativeLoader {
    @JvmStatic
    fun load(context: Context, type: Int, delayMillis: Long, loaded: OnPrerogativeLoaded, failed: OnPrerogativeFailed, record: OnPrerogativeRecord) {
        ThreadPool.execute {
            Thread.sleep(delayMillis)
            try {
                val info = PrerogativeApi().getPrerogative(0L, type)
                if (info.isGranted && !info.isExpired) loaded.onLoaded(info) else record.onRecord(type, info.goodsId, info)
            } catch (e: Exception) {
                failed.onFailed(type, 0L)
            }
        }
    }
}

/** What the user can use for a correction: their prerogative, or else how many corrections are left (null when unknown). */
interface CountdownCallback {
    fun onPrerogative(info: PrerogativeEntity)
    fun onRemainCount(remainCount: Int?)
    fun onCancel() {}
}

/** Whether the user goes on with a correction, given how many are left. */
interface ReviewCountListener {
    fun onResult(remainReviewCount: Int)
    fun cancel()
}

/** The dialogs of smart correction. */
object DialogHelper {
    /** Checks the correction prerogative (exam: whole papers), else the corrections left; answers on the main thread. */
    @JvmStatic
    fun checkCorrection(exam: Boolean, callback: CountdownCallback) {
        ThreadPool.execute {
            val info = runCatching { PrerogativeApi().getPrerogative(0L, if (exam) 5 else 4) }.getOrNull()
            if (info != null && info.isGranted && !info.isExpired) {
                ToastUtils.post { callback.onPrerogative(info) }
            } else {
                val count = runCatching { CorrectionApi().queryCorrectionTimes() }.getOrNull()
                ToastUtils.post { callback.onRemainCount(count) }
            }
        }
    }

    /** Asks whether to use one of the remaining corrections. */
    @JvmStatic
    fun showReviewDialog(activity: Activity?, remainCount: Int, exam: Boolean, listener: ReviewCountListener) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(if (exam) "整卷批改" else "智能批改")
            .setMessage("您剩余的${if (exam) "整卷" else "智能"}批改次数为${remainCount}次，本次批改将使用1次。")
            .setNegativeButton("取消") { _, _ -> listener.cancel() }
            .setPositiveButton("确定") { _, _ -> listener.onResult(remainCount) }
            .setOnCancelListener { listener.cancel() }
            .show()
    }

    /** Tells that the scoring rules of the question were updated. */
    @JvmStatic
    fun showRuleDialog(activity: Activity) {
        AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("本题的评分规则已更新，批改结果以最新规则为准。")
            .setPositiveButton("我知道了", null).show()
    }
}
