package cn.selnotia.app.android.exercise.provider

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData
import cn.selnotia.app.android.model.entity.exercise.QuestionFavoriteCountData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData
import cn.selnotia.app.android.model.entity.exercise.RankListData
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData
import cn.selnotia.app.android.sync.ExamResultResponse
import iz.ArgsFactory

/** The user's exam results. */
abstract class ExamResultDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getExamResult(uuid: String): ExamResultResponse
    abstract fun getExamResultList(labelId: Long, type: Int, cursor: String?): CommonPageData<SimpleExamResultData>
    abstract fun examResult(labelId: Long, examTime: Long, content: String): ExamResultResponse
}

/** The exam papers of a label ("label_id"), or of a group of papers ("related_id"). */
abstract class PaperDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getPaperLabelList(cursor: String?): CommonPageData<PaperLabelData>
    abstract fun getPaperList(cursor: String?): CommonPageData<ExamPaperData>
}

/** The user's favourite questions by category. */
abstract class QuestionFavoriteDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getCount(labelId: Long): QuestionFavoriteCountData
    abstract fun getCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData>
}

/** The user's wrong questions by category; days limits them to the last days (null or 0: all). */
abstract class QuestionWrongDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getCount(labelId: Long): QuestionWrongCountData
    abstract fun getCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData>
}

/** The score ranking of a label, by area and by period. */
abstract class RankDataProvider(args: Bundle) : ArgsFactory(args) {
    abstract fun getRankListData(labelId: Long, areaScope: String, timeScope: String): RankListData
}
