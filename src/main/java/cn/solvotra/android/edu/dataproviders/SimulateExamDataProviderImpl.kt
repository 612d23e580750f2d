/*
 * Loads a simulated exam paper and returns it paired with the loader that produced it.
 * XingCePaperLoader is tried first, and another loader is used when it fails.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import androidx.annotation.WorkerThread
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel
import cn.selnotia.app.android.model.entity.answer.BasePaper
import paperloader.LabelPaperLoader
import paperloader.PaperLoader
import paperloader.XingCePaperLoader
import source.XingCeExamSource

class SimulateExamDataProviderImpl(args: Bundle) : SimulateExamViewModel.DataProvider(args) {
    private val labelId: Long = args.getLong("label_id")

    @WorkerThread
    override fun getDataAndCorrespondingDataSource(paperId: Long): Pair<BasePaper, Any?> {
        var dataSource: XingCeExamSource = XingCePaperLoader(labelId, paperId)
        var paper: BasePaper
        try {
            paper = dataSource.load()
        } catch (e: Throwable) {
            // 加载失败时改用备用数据源
            dataSource = if (paperId > 0) {
                // A paperId above zero picks the paper-specific PaperLoader. Zero or a negative id
                // picks LabelPaperLoader, which takes only the label id.
                PaperLoader(
                    labelId,
                    paperId,
                    true,
                )
            } else {
                LabelPaperLoader(
                    labelId,
                    true,
                )
            }
            // This second load has no catch, so if it fails too, its exception reaches the caller.
            // On return, the Pair always holds the source whose load succeeded.
            paper = dataSource.load()
        }
        return Pair(paper, dataSource)
    }
}
