package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.model.entity.common.LabelItem

/**
 * The app's own source of the mine page's exam targets and their practice figures.
 */
abstract class MineDataProvider(val args: Bundle) {
    abstract fun getExerciseInfo(label: LabelItem): UserExerciseModel

    abstract fun getLabelList(): List<LabelItem>
}
