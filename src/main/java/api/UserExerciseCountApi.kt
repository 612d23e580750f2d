package api

import cn.callalin.android.core.api.BaseApi
import cn.selnotia.app.android.main.model.UserExerciseCount

/**
 * The user's practice and exam figures for one exam target (the mine page).
 */
class UserExerciseCountApi : BaseApi() {
    override fun getApiHost(): String = "https://app.example"

    fun getDone(labelId: Long): UserExerciseCount =
        httpGetData("/api/open/app-shell/user-exercise-count.htm?labelId=$labelId", UserExerciseCount::class.java)
}
