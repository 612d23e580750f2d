/*
 * Receives answer events from an exercise binder and records them in the page data of its question
 * item. An edit is stored as a just-updated answer. A submission also appends the exercise's
 * result items to the list adapter and stores the answer as right or wrong.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import cn.callalin.android.edu.core.binder.ExerciseBinder;
import cn.callalin.android.edu.core.model.ExerciseEntity;
import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.Nullable;

public final class AnswerCallback implements ExerciseBinder.AnswerListener {
    final MultiTypeAdapter adapter;
    final ExerciseEntity data;
    final QuestionItemLogic itemLogic;

    @Override
    public void onAnswerUpdated(@Nullable View view, @Nullable List<Boolean> list, @Nullable String content) {
        PageData it = this.itemLogic.getPageData();
        // Without page data the edit is dropped; a null content is stored as an empty string.
        if (it != null) {
            PageData.PageDataUpdater.updateAnswer(it, content == null ? "" : content, AnswerStatus.JUST_UPDATE, null, 4, null);
        }
    }

    @Override
    public void onAnswerSubmitted(@Nullable View view, boolean isRight, @Nullable List<Boolean> list, @Nullable String content) {
        // A fresh list is built from the current adapter items followed by the exercise's result
        // list, then handed to the adapter, so the results appear below the existing rows after
        // each submission.
        ArrayList items = new ArrayList();
        items.addAll(this.adapter.getItems());
        items.addAll(this.data.getResultList());
        this.adapter.setItems(items);
        PageData it = this.itemLogic.getPageData();
        if (it != null) {
            // The isRight flag alone chooses between the right and wrong submit status; a null
            // content again becomes an empty string.
            PageData.PageDataUpdater.updateAnswer(it, content == null ? "" : content, isRight ? AnswerStatus.SUBMIT_RIGHT : AnswerStatus.SUBMIT_WRONG, null, 4, null);
        }
    }

    AnswerCallback(QuestionItemLogic logic, ExerciseEntity exerciseEntity, MultiTypeAdapter adapter) {
        this.itemLogic = logic;
        this.data = exerciseEntity;
        this.adapter = adapter;
    }
}
