/*
 * Callable for the direction screen: it takes the subject list of the selected direction, saves
 * its first entry through MineApi with education id 0 and a last argument of 0, and posts a
 * DirectionSaveRunnable to apply it.
 */
package cn.callalin.android.edu.core.subject_select;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.edu.core.mine.api.MineApi;
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Submits the default subject of the selected direction, then applies the selection on the main thread.
 */
final class DirectionSaveTask<V> implements Callable {
    final EduSelectDirectionActivity activity;

    @Override
    public Object call() {
        save();
        return Unit.INSTANCE;
    }

    public final void save() {
        try {
            List<SubNodeJsonData> subjectList = ((EducationPhaseJsonData) this.activity.getCourseList().get(EduSelectDirectionActivity.getSelectedPosition(this.activity))).getSubjectList();
            // A null or empty list gives no subject, so id 0 and an empty name are saved.
            SubNodeJsonData select = subjectList != null ? kotlin.collections.CollectionsKt.firstOrNull(subjectList) : null;
            int id = (select == null || (select.getId()) == null) ? 0 : select.getId().intValue();
            String name = (select == null || select.getName() == null) ? "" : select.getName();
            // The save runs before the post, so the runnable is queued only if saveSubject
            // returns. If it throws, the user gets the failure toast instead.
            new MineApi().saveSubject(0, id, name, 0);
            ToastUtils.post(new DirectionSaveRunnable(this, select, id, name));
        } catch (Exception e) {
            ToastUtils.showToast("提交失败");
        }
    }

    DirectionSaveTask(EduSelectDirectionActivity activity) {
        this.activity = activity;
    }
}
