package source

import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.entity.answer.PaperChaptersWithCurrentEntity
import cn.selnotia.app.android.model.entity.answer.ShenLunPaper
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.model.entity.answer.XingCePaper

/** The question codes of a practice, in chapters, with the code to start at. */
interface PaperSource {
    fun loadChapters(): PaperChaptersWithCurrentEntity?
}

/** An objective exam paper; a paper taken for an exam carries its local exam id. */
interface XingCeExamSource {
    fun load(): XingCePaper
}

/** An essay exam paper with its materials. */
interface ShenLunExamSource {
    fun loadPaper(): ShenLunPaper?
}

/** A source that also carries the answers given before (reviews). */
interface LocalStatusSource {
    fun loadStatuses(): List<QuestionStatusEntity>?
}

/** A source that already holds the full question data. */
interface QuestionListSource {
    fun getQuestions(): List<SimpleQuestionData>
}

/** Loads the full data of questions by code. */
interface PageDataSource {
    fun loadQuestions(codes: List<String>): CommonPageData<SimpleQuestionData>?
}
