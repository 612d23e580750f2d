/*
 * Callable that saves one answer for a page: it passes the page data, status and answer text to
 * the record manager under the logic's exercise key, and returns Unit. The values are captured at
 * construction, so the saved answer is the one the task was created with.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SaveAnswerTask<V> implements Callable {
    final String answer;
    final ExerciseRecordLogic logic;
    final PageData pageData;
    final AnswerStatus status;

    public final void saveAnswer() {
        ExerciseRecordManager.INSTANCE.saveAnswer(this.pageData, this.status, this.answer, this.logic.getExerciseKey());
    }

    SaveAnswerTask(ExerciseRecordLogic exerciseRecordLogic, PageData pageData2, AnswerStatus answerStatus, String str) {
        this.logic = exerciseRecordLogic;
        this.pageData = pageData2;
        this.status = answerStatus;
        this.answer = str;
    }

    @Override
    public Object call() {
        saveAnswer();
        return Unit.INSTANCE;
    }
}
