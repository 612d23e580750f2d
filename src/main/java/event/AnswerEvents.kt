package event

import cn.selnotia.app.android.db.entity.QuestionStatusEntity

/** Questions were answered again (a review redone): their new statuses. */
class AnswerStatusEvent(val statuses: List<QuestionStatusEntity>?)

/** A question's answer was handed in for smart correction. */
class CorrectionSubmitEvent(val code: String, val logId: String)

/** An exam's result changed (corrected); the result page shows it again. */
class ExamEvent(val examUuid: String)

/** A payment ended: whether it succeeded, and the goods paid for. */
class PayResultEvent(val isSuccess: Boolean, val goodsId: Long) {
    /** Goods bought may need a delivery address: the pages showing one reload it. */
    val needRefresh: Boolean get() = isSuccess
}
