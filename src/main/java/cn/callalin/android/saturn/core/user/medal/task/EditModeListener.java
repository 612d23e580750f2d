/*
 * Handles the edit button on the owner's medal wall by toggling the fragment's editMode and
 * rebinding the shared model. Leaving edit mode copies the adapter's current item order into the
 * fragment's medalList and asks the fragment to save that order. Entering edit mode only logs an
 * event.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MedalItemModel;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MyOwnMedalModel;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.MyOwnMedalPresenter;

import java.util.List;

class EditModeListener implements MyOwnMedalPresenter.OnEditClickListener {
    final BindOwnMedalTask bindTask;
    final MyOwnMedalPresenter medalPresenter;
    final MyOwnMedalModel ownMedalModel;

    EditModeListener(BindOwnMedalTask bindOwnMedalTask, MyOwnMedalPresenter medalPresenter, MyOwnMedalModel ownMedalModel) {
        this.bindTask = bindOwnMedalTask;
        this.medalPresenter = medalPresenter;
        this.ownMedalModel = ownMedalModel;
    }

    @Override
    public void onEditClick() {
        MedalFragment medalFragment = bindTask.loadTask.fragment;
        medalFragment.editMode = !medalFragment.editMode;
        // The flag is already flipped, so false here means the user has just finished editing.
        if (!bindTask.loadTask.fragment.editMode) {
            //完成后退出操作模式,保存排列顺序
            List<MedalItemModel> data = medalPresenter.getAdapter().getData();

            // An empty adapter list ends the call after the flip, with no save and no rebind.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }

            // medalList is rebuilt in place from the adapter order, so it must be the non-null
            // list set by LoadOwnMedalTask.
            bindTask.loadTask.fragment.medalList.clear();
            for (MedalItemModel itemModel : data) {
                bindTask.loadTask.fragment.medalList.add(itemModel.getMedal());
            }
            medalFragment.saveMedalOrder(medalFragment.medalList);
        } else {
            EventLogger.onEvent("主人态勋章墙-点击排序按钮");
        }

        ownMedalModel.setEditMode(bindTask.loadTask.fragment.editMode);
        ownMedalModel.setMedalDetailList(bindTask.loadTask.fragment.medalList);
        medalPresenter.bind(ownMedalModel);
    }
}
