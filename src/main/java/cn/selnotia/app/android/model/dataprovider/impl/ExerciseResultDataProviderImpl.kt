/*
 * Turns the question states carried in the args Bundle into a JSON array and posts it with the
 * label id to ExerciseResultApi. It returns the per-category results that come back.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.answerresult.viewmodel.ExerciseResultDataProvider
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.entity.answer.CategoryData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import api.ExerciseResultApi

class ExerciseResultDataProviderImpl(args: Bundle) : ExerciseResultDataProvider(args) {
    var labelId = 0L
    var questions: List<QuestionStatusEntity>? = null

    override fun exerciseResult(): List<CategoryData> {
        // Both fields are re-read from args on every call, so anything assigned to them beforehand
        // is overwritten.
        labelId = args.getLong("label_id")
        questions = args.getSerializable("question_state_list") as List<QuestionStatusEntity>?
        val postQuestions = JSONArray()
        // A null list posts an empty array. Otherwise each question becomes one object with code,
        // status, elapsed and answer, in list order.
        questions?.forEach { question ->
            val answerItem: MutableMap<String, Any> = JSONObject()
            answerItem["code"] = question.code
            answerItem["status"] = question.status
            answerItem["elapsed"] = question.elapsed
            answerItem["answer"] = question.answer
            postQuestions.add(answerItem)
        }
        return ExerciseResultApi().postExerciseResult(labelId, postQuestions.toString())
    }
}
