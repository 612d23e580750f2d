package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.selnotia.app.android.main.model.UserExerciseSummary

/**
 * The app's own source of a label's practice summary, looked up through ServiceLocator.
 */
abstract class UserExerciseDataProvider(val args: Bundle) {
    abstract fun getSummary(labelId: Long): UserExerciseSummary
}
