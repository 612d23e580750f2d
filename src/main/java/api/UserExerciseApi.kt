package api

import cn.selnotia.app.android.main.model.UserExerciseSummary

/** How far the user got in a label: questions done, and the latest exam. */
class UserExerciseApi : AnswerBaseApi() {
    fun getSummary(labelId: Long): UserExerciseSummary =
        get("user-exercise/summary", "labelId" to labelId).getData(UserExerciseSummary::class.java)
}
