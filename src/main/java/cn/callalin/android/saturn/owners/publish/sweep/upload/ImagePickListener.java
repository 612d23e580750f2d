/*
 * Handles the image grid's events for UploadImagePresenter. Adding builds an Intent for
 * SelectImageActivity and hands it to the presenter's ResultCallback with request code 1988, the
 * code UploadImagePresenter.onActivityResult checks. Deleting removes the grid entry, disables the
 * sync button once the grid is empty, and records a statistics event. Clicking an image does
 * nothing.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.content.Intent;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.saturn.base.topic.publish.image.adapter.ImageAdapter;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.ArrayList;

class ImagePickListener implements ImageAdapter.Listener {
    final UploadImagePresenter presenter;

    ImagePickListener(UploadImagePresenter p) {
        presenter = p;
    }

    @Override
    public void onAddImage() {
        Intent intent = new Intent(presenter.imageGrid.getContext(), SelectImageActivity.class);
        // Cap used when the adapter has no data list; the same key is overwritten below when a
        // list exists.
        intent.putExtra("image_select_count", 100);
        if (presenter.adapter.getData() != null) {
            ArrayList<String> selectedImagePaths = new ArrayList<>();
            for (DraftImageEntity entity : presenter.adapter.getData()) {
                if (FileUtils.isLocalFile(entity.getImagePath())) {
                    selectedImagePaths.add(entity.getImagePath());
                }
            }
            // Entries whose path is not a local file still count against the 100 cap but are not
            // passed as preselected. For example, 10 entries with 4 local paths gives 100 - 10 + 4
            // = 94.
            intent.putExtra("image_select_count", 100 - presenter.adapter.getData().size() + selectedImagePaths.size()); // 排除网络图片
            intent.putStringArrayListExtra("image_selected", selectedImagePaths);
        }
        if (presenter.resultCallback != null) {
            presenter.resultCallback.deliverResult(1988, intent);
        }
    }

    @Override
    public void onImageClick(int i) {
    }

    @Override
    public void onDeleteImage(int i) {
        // i is the adapter position. Only the adapter's list changes; the presenter's
        // selectedImages list is left as it is.
        presenter.adapter.getData().remove(i);
        presenter.adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(presenter.adapter.getData())) {
            presenter.syncButton.setEnabled(false);
        }
        EventStatistics.onEvent("电脑版发帖-扫码成功页-已上传图片-删除-点击");
    }
}
