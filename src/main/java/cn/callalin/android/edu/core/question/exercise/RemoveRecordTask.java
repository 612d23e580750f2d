/*
 * Callable that deletes the exercise records stored under the logic's exercise key, returning Unit
 * so it can run as a task.
 */
package cn.callalin.android.edu.core.question.exercise;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RemoveRecordTask<V> implements Callable {
    final ExerciseRecordLogic logic;

    public final void removeRecord() {
        // An interceptor that returns true for the logic's main data vetoes the deletion; when
        // there is no interceptor, the records are always deleted.
        if (this.logic.getInterceptor() != null) {
            RemoveLogicInterceptor interceptor = this.logic.getInterceptor();
            if (interceptor != null ? interceptor.interceptor(this.logic.getMainData()) : false) {
                return;
            }
        }
        ExerciseRecordManager.INSTANCE.deleteRecords(this.logic.getExerciseKey());
    }

    RemoveRecordTask(ExerciseRecordLogic exerciseRecordLogic) {
        this.logic = exerciseRecordLogic;
    }

    @Override
    public Object call() {
        removeRecord();
        return Unit.INSTANCE;
    }
}
