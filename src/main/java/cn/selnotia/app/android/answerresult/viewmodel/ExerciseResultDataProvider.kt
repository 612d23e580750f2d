/*
 * Abstract provider, built from a Bundle of arguments, that supplies an exercise's result
 * categories; the constant names one extra.
 */
package cn.selnotia.app.android.answerresult.viewmodel

import android.os.Bundle
import cn.selnotia.app.android.model.entity.answer.CategoryData
import iz.ArgsFactory

abstract class ExerciseResultDataProvider(args: Bundle) : ArgsFactory(args) {

    abstract fun exerciseResult(): List<CategoryData>

    companion object {
        const val EXTRA_QUESTION_STATE_LIST = "question_state_list"
    }
}
