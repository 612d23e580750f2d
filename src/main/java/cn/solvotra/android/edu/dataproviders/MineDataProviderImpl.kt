/*
 * Turns one label's exercise counts from UserExerciseCountApi into the display model for the
 * user's own page, and hands out the label list from LabelListHelper. getExerciseInfo fetches the
 * counts by label id, and createModel turns them into text fields, showing placeholders for
 * negative values.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import cn.solvotra.android.edu.R
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.main.model.UserExerciseCount
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.model.entity.common.LabelItem
import label.LabelListHelper
import api.UserExerciseCountApi
import util.ContextUtils

class MineDataProviderImpl(args: Bundle) : MineDataProvider(args) {
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getExerciseInfo(label: LabelItem): UserExerciseModel {
        return createModel(label, UserExerciseCountApi().getDone(label.labelId))
    }

    private fun createModel(item: LabelItem, count: UserExerciseCount): UserExerciseModel {
        val model = UserExerciseModel()
        model.doneCount = count.exerciseQuestionCount.toString()
        // The ratio is treated as a fraction: 0.857 becomes 85.7, toInt truncates it to 85, and
        // the text is "85%". Any negative ratio shows "--".
        model.bottomText1 =
            if (count.exerciseCorrectRatio >= 0) (count.exerciseCorrectRatio * 100).toInt()
                .toString() + "%" else "--"
        model.examCount = count.examCount.toString()
        // A negative last score still keeps the 分 suffix after the placeholder, so the unit shows
        // either way.
        model.bottomText2 =
            if (count.examLastScore >= 0) ContextUtils.formatNumber(
                count.examLastScore
            ) + "分" else "--分"
        model.bottomTitle1 = "正确率"
        model.bottomTitle2 = "最新成绩"
        model.labelId = item.labelId
        model.title = CallalinConfig.getContext().getString(R.string.page_name_prefix)
        return model
    }

    override fun getLabelList(): List<LabelItem> {
        return LabelListHelper.labels
    }
}
