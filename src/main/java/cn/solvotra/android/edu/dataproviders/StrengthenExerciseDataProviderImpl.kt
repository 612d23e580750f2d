/*
 * Gives the strengthen-exercise screen its settings: whether the label from the bundle has VIP
 * practice, the question counts offered, and the default count.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel
import util.ContextUtils

class StrengthenExerciseDataProviderImpl(args: Bundle) :
    StrengthenExerciseViewModel.DataProvider(args) {
    val labelId: Long = args.getLong("label_id")
    override fun hasVipPractice(): Boolean {
        return ContextUtils.isVipLabel(labelId)
    }

    override fun getQuestionNumberOptionList(): List<Int> {
        return listOf<Int>(10, 15, 20, 30)
    }

    /**
     * 15 is one of the listed options 10, 15, 20 and 30.
     */
    override fun getInitialQuestionNumber(): Int {
        return 15
    }
}
