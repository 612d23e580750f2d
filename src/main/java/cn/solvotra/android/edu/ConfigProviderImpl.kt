/*
 * Supplies label and answer-tip configuration: the labels that pass ContextUtils.isValidLabel, and
 * tip drawables with matching captions chosen by answer type.
 */
package cn.solvotra.android.edu

import label.LabelListHelper
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.common.LabelItem
import util.ContextUtils

class ConfigProviderImpl : ConfigProvider() {
    override fun getCurrentLabelIds(): List<LabelItem> {
        return LabelListHelper.labels.filter { ContextUtils.isValidLabel(it.labelId) }
    }

    override fun answerTipsImage(labelId: Long, answerType: Int): IntArray {
        // answerType 2 gets three exam tips; any other value, whatever labelId is, gets five
        // practice tips.
        return if (answerType == 2) {
            intArrayOf(R.drawable.selnotia__tips_exam_swipe, R.drawable.selnotia__tips_exam_pause, R.drawable.selnotia__tips_exam_pin)
        } else {
            intArrayOf(R.drawable.selnotia__tips_practice_swipe, R.drawable.selnotia__tips_direct_answer,
                R.drawable.selnotia__tips_exclude, R.drawable.selnotia__tips_press_select, R.drawable.selnotia__tips_drag)
        }
    }

    override fun answerTipsText(labelId: Long, answerType: Int): Array<String> {
        // Captions pair with the drawables in answerTipsImage by index, so both arrays must keep
        // the same order and length.
        return if (answerType == 2) {
            arrayOf("左右滑动切换题目", "模考答题时\n可点击暂停答题", "这题拿不准？点击可标记")
        } else {
            arrayOf(
                "左右滑动切换题目",
                "这里可以直接查看\n正确答案和解析哦",
                "长按可以\n排除选项哦", "长按文字\n可划重点哦", "可拖拽查看资料与习题\n点击可一键收起")
        }
    }
}
