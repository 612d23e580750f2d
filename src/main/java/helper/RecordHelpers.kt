package helper

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import cn.selnotia.app.android.model.entity.answer.BlockedContent
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData

object ContentUtils {
    /** Whether the text holds a formula (TeX between $ or MathML). */
    @JvmStatic
    fun containsFormula(content: BlockedContent?): Boolean = content?.content?.let { it.contains("$") || it.contains("<math") } == true
}

/** Shows a question's analysis, with its material when it has one. */
object AnalysisNavigator {
    @JvmStatic
    fun open(activity: Activity, material: MaterialData?, question: SimpleQuestionData) {
        AlertDialog.Builder(activity).setTitle("解析")
            .setMessage(listOfNotNull(material?.content, question.question?.content, "参考答案：" + question.answer.orEmpty(), question.explain).joinToString("\n\n"))
            .setPositiveButton("关闭", null).show()
    }
}
