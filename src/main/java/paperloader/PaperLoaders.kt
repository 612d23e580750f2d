package paperloader

import answerkey.AnswerKeyGenerator
import api.ExamResultApi
import api.PaperApi
import api.QuestionRecordApi
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData
import cn.selnotia.app.android.model.entity.answer.PaperChapter
import cn.selnotia.app.android.model.entity.answer.PaperChaptersWithCurrentEntity
import cn.selnotia.app.android.model.entity.answer.QuestionCodesWithCurrentEntity
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import cn.selnotia.app.android.sync.QuestionStatus
import practice.DonePracticeChecker
import remote.AnswerUploader
import source.LocalStatusSource
import source.PaperSource
import source.XingCeExamSource
import store.ExamStore

/** One unnamed chapter holding the given codes in order. */
private fun dump(codes: List<String>, current: String? = null): PaperChaptersWithCurrentEntity {
    val chapter = PaperChapter.dumpChapter()
    chapter.questions = codes.mapTo(ArrayList()) { code -> BaseQuestionData().also { it.code = code } }
    return PaperChaptersWithCurrentEntity(listOf(chapter), current)
}

private fun QuestionCodesWithCurrentEntity.toChapters(): PaperChaptersWithCurrentEntity {
    val chapter = PaperChapter.dumpChapter()
    chapter.questions = ArrayList(questions)
    return PaperChaptersWithCurrentEntity(listOf(chapter), current)
}

private fun location(labelId: Long, answerType: Int, relatedId: Long = 0L) =
    AnswerUploader.getLocation(AnswerKeyGenerator.create(labelId, answerType, relatedId))

private fun List<QuestionStatus>.toEntities(): List<QuestionStatusEntity> = map { s ->
    QuestionStatusEntity().also { it.code = s.code; it.answer = s.answer; it.status = s.status; it.elapsed = s.elapsed }
}

/** Type 0: every chapter of the label in order, from where the user stopped. */
class DefaultPaperLoader(private val labelId: Long) : PaperSource {
    override fun loadChapters() = LocalQuestionDao.getPaperChapters(labelId, location(labelId, 0))
}

/** Type 1: every question of the label at random, the undone ones first. */
class LabelOnlyPaperLoader(private val labelId: Long) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity {
        val (done, undone) = LocalQuestionDao.getActiveQuestions(labelId).map { it.code }.partition { DonePracticeChecker.isDone(it) }
        return dump(undone.shuffled() + done.shuffled())
    }
}

/** Type 3: the user's wrong questions of a tag (0: all) within the last days (0: all), at most count of them. */
class DayRandomPaperLoader(private val labelId: Long, private val tagId: Long, private val day: Int, private val count: Int) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity {
        val codes = QuestionRecordApi().getWrongQuestions(labelId, tagId, day).map { it.code }.distinct().shuffled()
        return dump(if (count > 0) codes.take(count) else codes)
    }
}

/** Type 4: the given wrong answers, shown as answered. */
class ErrorListPaperLoader(private val questions: List<QuestionStatusEntity>) : PaperSource, LocalStatusSource {
    override fun loadChapters() = dump(questions.map { it.code })
    override fun loadStatuses() = questions
}

/** Type 4: the wrong answers of a submitted exam. */
class UuidPaperLoader(private val uuid: String) : PaperSource, LocalStatusSource {
    private val statuses by lazy { ExamResultApi().getExamAnswers(uuid).filter { it.status == 2 }.toEntities() }
    override fun loadChapters() = dump(statuses.map { it.code })
    override fun loadStatuses() = statuses
}

/** Type 14: the answers of a submitted exam within one tag. */
class TagPaperLoader(private val uuid: String, private val tagId: Long) : PaperSource, LocalStatusSource {
    private val statuses by lazy { ExamResultApi().getExamAnswers(uuid).filter { it.tagId == tagId }.toEntities() }
    override fun loadChapters() = dump(statuses.map { it.code })
    override fun loadStatuses() = statuses
}

/** Type 13: the given answers of one category of a practice result. */
class SpecialListPaperLoader(private val questions: List<QuestionStatusEntity>?) : PaperSource, LocalStatusSource {
    override fun loadChapters() = dump(questions.orEmpty().map { it.code })
    override fun loadStatuses() = questions
}

/**
 * Type 6: the daily practice, ten questions picked for the day that is day days before today;
 * the same day always gives the same questions.
 */
class DayPaperLoader(private val labelId: Long, private val relatedId: Long, private val day: Int) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity {
        val today = System.currentTimeMillis() / 86_400_000L - day
        val codes = LocalQuestionDao.getActiveQuestions(labelId).map { it.code }.sorted()
            .shuffled(java.util.Random(today * 31 + relatedId))
        return dump(codes.take(10), location(labelId, 6, relatedId))
    }
}

/** Type 7: a special set of the label: 0 error-prone, 1 undone, 2 done, 3 single choice, 4 multiple choice. */
class ChapterPaperLoader(private val labelId: Long, private val type: Int) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity? {
        val current = location(labelId, 7, type.toLong())
        return when (type) {
            0 -> LocalQuestionDao.getAdvancedQuestions(labelId, current).toChapters()
            1 -> dump(LocalQuestionDao.getNotDoneQuestions(labelId).map { it.code })
            2 -> LocalQuestionDao.getAlreadyDoneQuestions(labelId, current).toChapters()
            3 -> LocalQuestionDao.getStyleOneQuestions(labelId, current).toChapters()
            4 -> LocalQuestionDao.getStyleTwoQuestions(labelId, current).toChapters()
            else -> null
        }
    }
}

/** Type 8: the questions of one tag of the label. */
class LabelRelatedPaperLoader(private val labelId: Long, private val tagId: Long) : PaperSource {
    override fun loadChapters() = LocalQuestionDao.getQuestionsByTag(labelId, tagId, location(labelId, 8, tagId)).toChapters()
}

/** Type 9: one chapter of the label's VIP questions. */
class RelatedPaperLoader(private val labelId: Long, private val relatedId: Long) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity {
        val all = LocalQuestionDao.getVipPaperChapters(labelId, location(labelId, 9, relatedId))
        return PaperChaptersWithCurrentEntity(all.chapterList?.filter { it.chapter?.chapterId == relatedId }, all.current)
    }
}

/** Type 10: count questions of the label (all with 0), the undone ones first when asked. */
class UndoneFirstLabelLoader(private val labelId: Long, private val undoneFirst: Boolean, private val count: Int) : PaperSource {
    override fun loadChapters() = dump(pick(LocalQuestionDao.getActiveQuestions(labelId).map { it.code }, undoneFirst, count))
}

/** Type 15: every VIP chapter of the label. */
class AllPaperLoader(private val labelId: Long) : PaperSource {
    override fun loadChapters() = LocalQuestionDao.getVipPaperChapters(labelId, location(labelId, 15))
}

/** Type 16: the strengthening practice, count VIP questions of the label, the undone ones first when asked. */
class UndoneFirstPaperLoader(private val labelId: Long, private val undoneFirst: Boolean, private val count: Int) : PaperSource {
    override fun loadChapters(): PaperChaptersWithCurrentEntity {
        val codes = LocalQuestionDao.getVipPaperChapters(labelId, null).chapterList.orEmpty().flatMap { c -> c.questions.map { it.code } }
        return dump(pick(codes, undoneFirst, count))
    }
}

private fun pick(codes: List<String>, undoneFirst: Boolean, count: Int): List<String> {
    val ordered = if (undoneFirst) codes.partition { !DonePracticeChecker.isDone(it) }.let { it.first + it.second } else codes
    return if (count > 0) ordered.take(count) else ordered
}

/** Type 17: one tag of another label's bank. */
class BackupPaperLoader(private val labelId: Long, private val tagId: Long) : PaperSource {
    override fun loadChapters() = LocalQuestionDao.getQuestionsByTag(labelId, tagId, null).toChapters()
}

/** Type 987: one question by its code. */
class DebugPaperLoader(private val code: String) : PaperSource {
    override fun loadChapters() = dump(listOf(code))
}

/**
 * Type 2: a given paper (paperId > 0) or one composed by the latest rules. Unless only previewed,
 * the paper is taken: a new exam of it starts.
 */
open class PaperLoader(private val labelId: Long, private val paperId: Long, private val preview: Boolean) : XingCeExamSource {
    override fun load(): XingCePaper {
        val paper = PaperApi().getPaper(labelId, paperId)
        if (!preview) paper.examId = ExamStore.createExam(labelId, paper)
        return paper
    }
}

/** Type 2 on a label's composed paper. */
class LabelPaperLoader(labelId: Long, preview: Boolean) : PaperLoader(labelId, 0L, preview)

/** Type 2, continuing: the unfinished exam of the paper (0: composed papers); fails when there is none. */
class XingCePaperLoader(private val labelId: Long, private val relatedId: Long) : XingCeExamSource {
    override fun load(): XingCePaper =
        ExamStore.getLastExam(relatedId, labelId)?.takeIf { it.status == 0 }?.let { ExamStore.loadPaper(it) }
            ?: throw IllegalStateException("no unfinished exam")
}

/** Type 5: a submitted exam's paper with its answers. */
class UuidXingCePaperLoader(private val uuid: String) : XingCeExamSource, LocalStatusSource {
    override fun load(): XingCePaper = ExamResultApi().getExamPaper(uuid)
    override fun loadStatuses() = ExamResultApi().getExamAnswers(uuid).toEntities()
}
