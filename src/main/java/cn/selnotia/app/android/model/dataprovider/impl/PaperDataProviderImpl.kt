/*
 * Chooses which PaperApi list endpoint to call using three Bundle values read once at
 * construction: a label id, a paper label id and a mock-exam flag.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.provider.PaperDataProvider
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData
import api.PaperApi

class PaperDataProviderImpl(args: Bundle) : PaperDataProvider(args) {
    private val labelId: Long = args.getLong("label_id")
    /**
     * A missing key reads as 0 through Bundle.getLong, which routes getPaperList to the
     * labelId-based endpoints.
     */
    private val paperLabelId: Long = args.getLong("related_id")
    private val simulateExam = args.getBoolean("simulate_exam")

    override fun getPaperLabelList(cursor: String?): CommonPageData<PaperLabelData> =
        PaperApi().getPaperLabelList(labelId, cursor)

    override fun getPaperList(cursor: String?): CommonPageData<ExamPaperData> {
        // A positive paperLabelId queries by paper label, otherwise the query goes by labelId, and
        // simulateExam then picks the simulate variant. For example, related_id 0 with
        // simulate_exam true calls getSimulatePaperList(labelId, cursor).
        return if (paperLabelId > 0) {
            // 带标签
            if (simulateExam) {
                PaperApi().getSimulatePaperListByLabel(paperLabelId, cursor)
            } else {
                PaperApi().getPaperListByLabel(paperLabelId, cursor)
            }
        } else {
            if (simulateExam) {
                PaperApi().getSimulatePaperList(labelId, cursor)
            } else {
                PaperApi().getPaperList(labelId, cursor)
            }
        }
    }
}
