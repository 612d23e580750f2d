/*
 * Loads the recommendation entries for a topic and shows them in an ItemSelectDialog, then sends
 * edits made there back as an update. Both execute and updateItems show a loading dialog on the
 * current activity and pass the work to RecommendLoadRunnable or RecommendUpdateRunnable through
 * CallalinConfig.execute. showRecommendDialog builds the selection dialog from a data list. An
 * optional RecommendCallback is kept for reporting success and failure.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.api.data.manager.RecommendListJsonData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.model.RecommendItem;
import cn.callalin.android.saturn.core.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendTopicTask extends PagedTask
        implements ItemSelectDialog.ItemSelectCallback<RecommendListJsonData> {
    final long topicId;
    final PageLocationData location;
    /**
     * This field is not final and is set after construction, so it stays null if setCallback is
     * never called.
     */
    RecommendCallback callback;

    public RecommendTopicTask(long topicId, int topicType, PageLocationData location) {
        super(topicType);
        this.topicId = topicId;
        this.location = location;
    }

    public void setCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    /**
     * Each entry becomes a RecommendItem that keeps the data, its product label and its hot flag.
     * An empty list still opens a dialog, just one with no items.
     */
    final void showRecommendDialog(List<RecommendListJsonData> datas) {
        List<RecommendItem<RecommendListJsonData>> items = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(datas)) {
            for (RecommendListJsonData data : datas) {
                items.add(new RecommendItem<>(data, data.getProduct(), data.isHot()));
            }
        }
        Activity context = CallalinConfig.getCurrentActivity();
        // Without a current activity the dialog cannot be built, so the loaded data is dropped
        // silently.
        if (context == null) {
            return;
        }
        ItemSelectDialog<RecommendListJsonData> dialog = new ItemSelectDialog<>(context);
        dialog.setCallback(this);
        dialog.setItems(items);
        dialog.show();
    }

    /**
     * Does nothing when no activity is current. Otherwise the loading dialog is handed to
     * RecommendLoadRunnable through CallalinConfig.execute.
     */
    public void execute() {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showLoading("载入推荐中...");

        CallalinConfig.execute(new RecommendLoadRunnable(this, dialog));
    }

    @Override
    public void onDataChanged(List<RecommendItem<RecommendListJsonData>> items) {
    }

    @Override
    public boolean canSelect(RecommendItem<RecommendListJsonData> item) {
        return false;
    }

    /**
     * Only deleteItems is passed to RecommendUpdateRunnable; the items argument is not forwarded.
     */
    @Override
    public void updateItems(List<RecommendItem<RecommendListJsonData>> items, List<RecommendItem<RecommendListJsonData>> deleteItems) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // As in execute, the loading dialog is attached to whichever activity is current at this
        // moment.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showLoading("修改中...");

        CallalinConfig.execute(new RecommendUpdateRunnable(this, deleteItems, dialog));
    }

    public interface RecommendCallback {
        void onSuccess();

        void onFail();
    }
}
