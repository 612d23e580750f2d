/*
 * Shows an upload overlay on the activity's decor view while chosen images upload in the
 * background, then adds an image model to the editor adapter for each one. startUpload drops
 * missing files, checks the remaining quota, attaches the overlay, starts the dots and hands the
 * paths to SaveDraftRunnable on the CallalinConfig executor. Per-image callbacks advance position,
 * and completion or onCancel removes the overlay.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.publish.editor.EditItemAdapter;
import cn.callalin.android.saturn.owners.publish.editor.ImageLimitCalculator;
import cn.callalin.android.saturn.owners.publish.advance.model.AbsEditBaseModel;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadPanel {

    /**
     * Adapter index where the next uploaded image goes. UpdateProgressRunnable increments it after
     * each image, so a batch lands in order.
     */
    int position;

    int dotCount = 0;

    List<DraftImageEntity> draftImages = new ArrayList<>();

    /**
     * When true, an update may fill an existing image model at position whose url is empty instead
     * of inserting a new one.
     */
    boolean needUpdate;

    DraftImageStore.UploadCallback uploadCallback = new UploadCallbackImpl(this);

    Runnable dotRunnable = new DotAnimationRunnable(this);

    Activity activity;
    EditItemAdapter<AbsEditBaseModel> adapter;

    View progressView;
    TextView progressText;
    TextView dotsText;

    public ImageUploadPanel(Activity activity, EditItemAdapter<AbsEditBaseModel> adapter) {
        this.activity = activity;
        this.adapter = adapter;

        // 创建上传进度视图
        progressView = LayoutInflater.from(activity)
                .inflate(R.layout.saturn__pannel_image_upload_prograss,
                        (ViewGroup) CallalinConfig.getCurrentActivity().getWindow().getDecorView(),
                        false);
        // The inflate above passes the decor view only for layout params; the overlay is not
        // attached until startUpload.
        progressText = (TextView) progressView.findViewById(R.id.tv_progress);
        dotsText = (TextView) progressView.findViewById(R.id.tv_dot_loading);
    }

    public void uploadImages(int position, List<String> imagePaths) {
        startUpload(position, imagePaths, false);
    }

    final void onCancel() {
        // Marks the shared callback as cancelled. startUpload resets the flag to false, so a later
        // batch does not start out cancelled.
        uploadCallback.cancelled = true;
        ToastUtils.removeCallbacks(dotRunnable);
        ViewGroup decorView = (ViewGroup) CallalinConfig.getCurrentActivity().getWindow().getDecorView();
        decorView.removeView(progressView);
    }

    private List<String> filterValidPaths(List<String> imagePaths) {
        List<String> list = new ArrayList<>();

        for (String imagePath : imagePaths) {

            if (!FileUtils.exists(imagePath)) {
                continue;
            }

            list.add(imagePath);
        }
        return list;
    }

    private int maxImageCount() {
        List<AbsEditBaseModel> dataList = adapter.getDataList();
        // With an empty data list the quota is 0, so any non-empty selection hits the limit
        // dialog.
        if (CollectionUtils.isNotEmpty(dataList)) {
            return new ImageLimitCalculator().getRemainingImageCount(dataList);
        }
        return 0;
    }

    public void startUpload(int position, List<String> list, boolean needUpdate) {
        // Paths whose files are missing are dropped. If none remain, the call returns without
        // showing anything.
        list = filterValidPaths(list);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // 已选中图片数量超过最大数量限制，不允许再添加，显示弹框提示
        if (list.size() > maxImageCount()) {
            showOutOfLimitDialog();
            return;
        }

        this.position = position;
        this.needUpdate = needUpdate;

        final int totalCount = list.size();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(progressView);
        progressView.findViewById(R.id.tv_progress_cancel).setOnClickListener(new CancelClickListener(this));
        // dotCount starts at 1, so the first frame, 300 ms later, shows one dot.
        dotCount = 1;
        ToastUtils.postDelayed(dotRunnable, 300);

        progressText.setText("0 / " + totalCount);

        if (uploadCallback != null) {
            uploadCallback.cancelled = false;
        }

        CallalinConfig.execute(new SaveDraftRunnable(this, list));
    }

    private void showOutOfLimitDialog() {
        new AlertDialog.Builder(CallalinConfig.getCurrentActivity())
                .setMessage("图片数量已达最大数量，不能再添加啦")
                .setPositiveButton("确定", null)
                .create()
                .show();
    }
}
