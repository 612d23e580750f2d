/*
 * Lets the user pick local images, uploads them to draft storage with live progress, then syncs
 * the uploaded URLs to the server. onInflated wires the views, presenter, controller and a
 * progress panel that is inflated but not yet attached. A pick returns through onActivityResult,
 * which attaches the panel when new images are pending and hands UploadTask to
 * CallalinConfig.execute. UploadProgressCallback then posts AddImageTask for each image and
 * RemoveProgressTask at the end, while DotAnimationTask reposts itself to animate the dots. The
 * sync button calls startUpload, and UploadController answers through onUploadSuccess or
 * onUploadFailure.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.draft.DraftImageStore.UploadCallback;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.saturn.owners.common.SaturnBaseFragment;
import cn.callalin.android.saturn.owners.widget.InScrollGridView;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.Iterator;

public class UploadImageFragment extends SaturnBaseFragment {
    private InScrollGridView imageGrid;
    UploadImagePresenter presenter;
    Button syncButton;
    private UploadController uploadController;

    /**
     * Shared with DotAnimationTask, which cycles it from 0 to 6.
     */
    int dotCount = 0;
    /**
     * Inflated once, then attached to and removed from the decor view for each batch; both
     * cancelUpload and RemoveProgressTask remove it.
     */
    View progressView;
    TextView progressText;
    TextView dotsText;
    /**
     * One callback instance is reused across batches, so its cancelled flag stays set until
     * RemoveProgressTask resets it.
     */
    UploadCallback progressCallback = new UploadProgressCallback(this);
    ScrollView scrollView;
    /**
     * Single instance, so the same Runnable can be both posted and removed through ToastUtils.
     */
    Runnable dotTask = new DotAnimationTask(this);

    private String token;

    final void cancelUpload() {
        // The shared callback is flagged as cancelled before the panel is torn down, and removing
        // dotTask ends its reposting loop.
        progressCallback.cancelled = true;
        ToastUtils.removeCallbacks(dotTask);

        ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(progressView);
        // 删除网络上传失败图片
        // Entries without a URL were not uploaded. They are dropped from the grid and their draft
        // rows are deleted. Removing through the iterator keeps the loop valid.
        Iterator<DraftImageEntity> iterator = presenter.getImages().iterator();
        while (iterator.hasNext()) {
            DraftImageEntity entity = iterator.next();
            if (StringUtils.isEmpty(entity.getImageUrl())) {
                iterator.remove();
                DraftDb.getInstance().deleteImageListById(entity.getId());
            }
        }
    }

    final void hideProgressPanel() {
        // Animates from 0 to -40dp over one second; the listeners built with this fragment receive
        // each value and the end.
        ValueAnimator animator = ValueAnimator.ofInt(0, DimenUtils.dip2px(-40.0F));
        animator.setDuration(1000);
        animator.addUpdateListener(new HidePanelUpdateListener(this));
        animator.addListener(new HidePanelEndListener(this));
        animator.start();
    }

    private void showProgressPanel() {
        // Reverse of hideProgressPanel: from -40dp back to 0 over one second. ShowPanelEndListener
        // is what HideProgressPanelTask reaches the fragment through.
        ValueAnimator animator = ValueAnimator.ofInt(DimenUtils.dip2px(-40.0F), 0);
        animator.setDuration(1000);
        animator.addUpdateListener(new ShowPanelUpdateListener(this));
        animator.addListener(new ShowPanelEndListener(this));
        animator.start();
    }

    final void startUpload() {
        EventStatistics.onEvent("电脑版发帖-扫码成功页-同步素材");
        // Both onUploadSuccess and onUploadFailure hide this loading state.
        showLoading("正在上传图片到电脑", false, false);
        // Passes the live grid list; UploadController sends only the entries that have URLs.
        uploadController.upload(token, presenter.getImages());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__upload_image_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    public void onUploadSuccess() {
        ToastUtils.showToast("上传成功");
        // Clears the shared grid list in place and disables sync. RemoveProgressTask re-enables it
        // after the next batch if the grid has images.
        presenter.clearImages();
        syncButton.setEnabled(false);
        hideLoading();

    }

    public void onUploadFailure(Exception exception) {
        hideLoading();
        // For error code 60103 the exception's message is shown as is; any other failure gets a
        // generic toast.
        if (exception instanceof ApiException && ((ApiException) exception).getErrorCode() == 60103) {
            ToastUtils.showToast(exception.getMessage());
        } else {
            ToastUtils.showToast("抱歉，上传失败了");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the grid and the selection unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        presenter.onActivityResult(requestCode, resultCode, data);

        // presenter.onActivityResult keeps only selected entries with a URL in the grid, so a grid
        // smaller than the selection means new images must be uploaded. For example, 2 in the grid
        // of 5 selected shows "2 / 5".
        if (presenter.getImages().size() < presenter.getSelectedImages().size()) {// 有添加的图片
            // 显示进度条
            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(progressView);
            int COUNT = presenter.getImages().size();
            int total = presenter.getSelectedImages().size();
            progressText.setText(COUNT + " / " + total);
            ToastUtils.postDelayed(dotTask, 300);
        }
        // Runs even when nothing new was picked. UploadTask passes the whole selection list to
        // DraftImageStore, and the progress callback appends each result to the grid.
        CallalinConfig.execute(new UploadTask(this));
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        super.onInflated(this.contentView, savedInstanceState);
        // Set by UploadImageActivity.onCreate under the same key.
        token = getArguments().getString("key_token");
        scrollView = (ScrollView) contentView.findViewById(R.id.sync_image_scroll_view);
        imageGrid = (InScrollGridView) contentView.findViewById(R.id.upload_image_container);
        syncButton = (Button) contentView.findViewById(R.id.btn_sync_2_web);
        uploadController = new UploadController(this);
        // SelectImageLauncher is the ResultCallback that receives the picker Intent built by
        // ImagePickListener.
        presenter = new UploadImagePresenter(syncButton, imageGrid, new SelectImageLauncher(this));
        presenter.init();

        // The decor view is given only for layout params and the view is not attached here;
        // onActivityResult adds it when new images are pending.
        progressView = LayoutInflater.from(getContext()).inflate(R.layout.saturn__pannel_image_upload_prograss, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        progressText = (TextView) progressView.findViewById(R.id.tv_progress);
        dotsText = (TextView) progressView.findViewById(R.id.tv_dot_loading);
        progressView.findViewById(R.id.tv_progress_cancel).setOnClickListener(new CancelClickListener(this));

        contentView.findViewById(R.id.btn_sync_2_web).setOnClickListener(new SyncClickListener(this));
        showProgressPanel();
    }
}
