package util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.DimenUtils
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.exercise.ExamReportAndRankActivity
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import iz.ServiceLocator
import java.text.DecimalFormat

/**
 * Helpers of the question screens: label names, answer types and question styles, numbers.
 */
object ContextUtils {

    /** The name of one of the user's exam targets (or of a sub-target), "" when it is none. */
    @JvmStatic
    fun getLabelName(labelId: Long): String = find(ServiceLocator.get(ConfigProvider::class.java).getCurrentLabelIds(), labelId)?.name ?: ""

    private fun find(items: List<LabelItem>?, labelId: Long): LabelItem? {
        items?.forEach { item -> (if (item.labelId == labelId) item else find(item.children, labelId))?.let { return it } }
        return null
    }

    @JvmStatic
    fun getSubjectName(labelId: Long): String = getLabelName(labelId)

    @JvmStatic
    fun getStatPrefix(labelId: Long): String = getLabelName(labelId)

    @JvmStatic
    fun isValidLabel(labelId: Long): Boolean = labelId > 0

    /** Whether the label's bank has VIP questions. */
    @JvmStatic
    fun isVipLabel(labelId: Long): Boolean = LocalQuestionDao.getLabel(labelId)?.supportVip == 1

    /**
     * Practices over the label's bank (in order, at random, by set, by tag, undone first, VIP):
     * their questions also show what the user answered before on this device.
     */
    @JvmStatic
    fun isTodayType(answerType: Int): Boolean = answerType in intArrayOf(0, 1, 7, 8, 10, 15, 16)

    /** Case and essay questions, answered in words and graded by the user or by correction. */
    @JvmStatic
    fun isSubjectiveStyle(style: Int): Boolean = style == 4 || style == 5

    @JvmStatic
    @JvmOverloads
    fun formatNumber(value: Number, pattern: String = "0.#"): String = DecimalFormat(pattern).format(value.toDouble())

    @JvmStatic
    fun formatScore(score: Number): String = formatNumber(score)

    /** a / b, 0 when b is 0. */
    @JvmStatic
    fun divide(a: Number, b: Number): Double = if (b.toDouble() == 0.0) 0.0 else a.toDouble() / b.toDouble()

    @JvmStatic
    fun toPx(dp: Int): Int = DimenUtils.dip2px(dp.toFloat())

    @JvmStatic
    fun bundle(labelId: Long): Bundle = Bundle().apply { putLong("label_id", labelId) }

    @JvmStatic
    fun gotoRankPage(labelId: Long) =
        ExamReportAndRankActivity.start(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), labelId)

    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean = sz.ContextUtils.startActivity(context, intent)
}
