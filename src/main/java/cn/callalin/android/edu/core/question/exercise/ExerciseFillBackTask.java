/*
 * Callable that restores a saved exercise answer into a page. It looks up the record stored under
 * the fill-back helper's record key and the page item's code. When a record exists, it writes the
 * record's answer and status back into the page data together with the current test context. call
 * runs this lookup and returns Unit, so the task can be submitted anywhere a Callable is expected.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;
import cn.callalin.android.edu.core.question.sync.SyncLog;
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity;
import cn.callalin.android.edu.core.question.test.TestContext;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class ExerciseFillBackTask<V> implements Callable {
    final ExerciseAnswerFillBack back;
    final PageData pageData;

    public final void fillAnswer() {
        ExerciseRecordManager exerciseRecordManager = ExerciseRecordManager.INSTANCE;
        String exerciseRecordKey = this.back.getExerciseRecordKey();
        QuestionIndexItemJsonData indexItem = this.pageData.getItem();
        String code;
        // A missing index item or a missing code falls back to an empty string in the lookup.
        QuestionRecordEntity entity = exerciseRecordManager.getRecord(exerciseRecordKey, (indexItem == null || (code = indexItem.getCode()) == null) ? "" : code);
        // When no record is found there is nothing to restore, and the page keeps whatever answer
        // it already has.
        if (entity != null) {
            SyncLog.log("(exercise fill answer) answer:" + entity.getAnswer() + ",code:" + entity.getCode());
            PageData pageData2 = this.pageData;
            String answer = entity.getAnswer();
            // A stored null answer is passed on as an empty string.
            if (answer == null) {
                answer = "";
            }
            pageData2.updateAnswer(answer, entity.getStatus(), TestContext.current());
        }
    }

    ExerciseFillBackTask(ExerciseAnswerFillBack exerciseAnswerFillBack, PageData pageData2) {
        this.back = exerciseAnswerFillBack;
        this.pageData = pageData2;
    }

    @Override
    public Object call() {
        fillAnswer();
        return Unit.INSTANCE;
    }
}
