/*
 * Reads counts and per-category lists of favorited questions for a label from a new
 * QuestionRecordApi on each call.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.provider.QuestionFavoriteDataProvider
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.QuestionFavoriteCountData
import api.QuestionRecordApi

class QuestionFavoriteDataProviderImpl(args: Bundle) : QuestionFavoriteDataProvider(args) {
    override fun getCount(labelId: Long): QuestionFavoriteCountData = QuestionRecordApi().getFavoriteCount(labelId)

    /**
     * days may be null and is passed on unchanged, and no filtering happens here.
     */
    override fun getCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData> {
        return QuestionRecordApi().getFavoriteCategoryList(labelId, days)
    }
}
