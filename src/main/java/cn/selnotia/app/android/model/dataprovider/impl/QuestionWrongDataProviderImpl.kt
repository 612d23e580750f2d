/*
 * Reads counts and per-category lists of wrongly answered questions for a label from a new
 * QuestionRecordApi on each call.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.provider.QuestionWrongDataProvider
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData
import api.QuestionRecordApi

class QuestionWrongDataProviderImpl(args: Bundle) : QuestionWrongDataProvider(args) {
    /**
     * days may be null and reaches getWrongCategoryList unchanged.
     */
    override fun getCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData> {
        return QuestionRecordApi().getWrongCategoryList(labelId, days)
    }

    override fun getCount(labelId: Long): QuestionWrongCountData {
        return QuestionRecordApi().getWrongCount(labelId)
    }
}
