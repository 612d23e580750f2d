/*
 * Builds the exam name text used when sharing an exercise result.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.model.dataprovider.TextDataProvider
import text.AnswerTypeNames

class TextDataProviderImpl(budle: Bundle) : TextDataProvider() {

    override fun exerciseResultShareExamName(answerType: Int, labelId: Long): String {
        val label = LocalQuestionDao.getLabel(labelId)
        val labelName = label?.getName()
        // If no label is found, labelName is null, and string concatenation puts the word null
        // inside the parentheses.
        return "练习类型：" + AnswerTypeNames.nameOf(answerType) + "(" + labelName + ")"
    }
}
