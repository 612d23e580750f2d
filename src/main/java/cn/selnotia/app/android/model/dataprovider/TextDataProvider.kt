/*
 * Supplies display text for answer and result screens, and subclasses must override only the
 * exam-name text.
 */
package cn.selnotia.app.android.model.dataprovider

import android.os.Bundle
import iz.ArgsFactory

abstract class TextDataProvider : ArgsFactory(Bundle()) {
    abstract fun exerciseResultShareExamName(answerType: Int, labelId: Long): String
    open fun sortByTimeTextInAnswerPage(labelId: Long): String { return "答错时间" }
}
