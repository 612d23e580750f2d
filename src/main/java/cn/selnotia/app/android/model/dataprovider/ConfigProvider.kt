/*
 * Supplies per-label configuration defaults for answer pages, ranking, payment and tips.
 * Subclasses override only the open methods whose behaviour differs. The defaults here ignore
 * labelId, and only the tip methods look at answerType, splitting answerType 2 (mock exam) from
 * every other value.
 */
package cn.selnotia.app.android.model.dataprovider

import android.os.Bundle
import cn.callalin.android.pay.PayChannel
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.entity.common.LabelItem
import iz.ArgsFactory

abstract class ConfigProvider : ArgsFactory(Bundle()) {
    /** 获取答题页类型 */
    open fun answerPageType(labelId: Long, answerType: Int): Int { return 0 }
    /** 是否支持查看排名 */
    open fun canGotoRankPage(labelId: Long): Boolean { return true }
    /** 是否在分类列表中展示难度 */
    open fun showDifficultyInCategoryList(labelId: Long): Boolean { return true }
    /** 是否支持自主评分 */
    open fun canGradeBySelf(labelId: Long): Boolean { return true }
    /** 是否为类申论考试 */
    open fun isShenLunLikeExam(labelId: Long): Boolean { return false }
    /** 强化练习的题目数 */
    open fun getStrengthenPracticeQuesCount(labelId: Long): Int { return 15 }
    /** 根据类型获取支付渠道 */
    open fun getPayChannelByType(type: String): PayChannel = when (type) {
        // Matches the string against each channel's name, so an unrecognised or empty type falls
        // back to ALIPAY_APP and never fails. getPayOrderType below produces those same names from
        // a boolean.
        PayChannel.WEIXIN_APP.getName() -> PayChannel.WEIXIN_APP
        PayChannel.ALIPAY_APP.getName() -> PayChannel.ALIPAY_APP
        else -> PayChannel.ALIPAY_APP
    }
    /** 获取支付订单类型 */
    open fun getPayOrderType(alipay: Boolean): String =
        if (alipay) PayChannel.ALIPAY_APP.getName() else PayChannel.WEIXIN_APP.getName()
    /** 获取当前的标签列表 */
    open fun getCurrentLabelIds(): List<LabelItem> { return emptyList() }
    /** 结果页是否显示正确率 */
    open fun showCorrectRatioInResultPage(labelId: Long): Boolean { return true }
    /** 获取答题页提示的图片资源 ID，answerType 为 2 时为模考 */
    open fun answerTipsImage(labelId: Long, answerType: Int): IntArray {
        // Exam mode gets three images and practice mode gets four. answerTipsText returns captions
        // with the same count and order, so index i of one pairs with index i of the other.
        if (answerType == 2) {
            return intArrayOf(
                R.drawable.selnotia__tips_exam_swipe,
                R.drawable.selnotia__tips_exam_pause,
                R.drawable.selnotia__tips_exam_pin
            )
        }
        return intArrayOf(
            R.drawable.selnotia__tips_practice_swipe,
            R.drawable.selnotia__tips_direct_answer,
            R.drawable.selnotia__tips_exclude,
            R.drawable.selnotia__tips_drag
        )
    }
    /** 获取答题页提示的文字 */
    open fun answerTipsText(labelId: Long, answerType: Int): Array<String> {
        if (answerType == 2) {
            return arrayOf(
                "左右滑动切换题目",
                "模考答题时\n可点击暂停答题",
                "这题拿不准？点击可标记"
            )
        }
        return arrayOf(
            "左右滑动切换题目",
            "这里可以直接查看\n正确答案和解析哦",
            "长按可以\n排除选项哦",
            "可拖拽查看资料与习题\n点击可一键收起"
        )
    }
    /** 获取答题页提示的key */
    open fun getAnswerTipsKey(labelId: Long, answerType: Int): String? {
        // Any answerType other than 2, including 0, shares the practice key.
        if (answerType == 2) {
            return "tip_exam"
        }
        return "tip_practice"
    }
}
