/*
 * Handles the draft image grid's callbacks for a TopicExtraPresenter: previewing the tapped image
 * among all current ones, asking the presenter to launch the image picker, and deleting an image.
 * A delete keeps the adapter, the database, the draft data, the container visibility and two
 * presenter listeners in step.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.activity.ShowPhotoActivity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.shared.core.topic.image.adapter.DraftImageAdapter;
import cn.callalin.android.saturn.sdk.model.ImageData;

import java.util.ArrayList;
import java.util.List;

class ImageCallback implements DraftImageAdapter.Callback {
    final TopicExtraPresenter presenter;

    ImageCallback(TopicExtraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImageClick(int position) {
        // The preview uses each adapter entry's image URL in adapter order, so position maps
        // directly onto this list.
        List<ImageData> imageDataList = new ArrayList<>();
        for (int i = 0; i < presenter.imageAdapter.getData().size(); i++) {
            DraftImageEntity imageEntity = (DraftImageEntity) presenter.imageAdapter.getData().get(i);
            ImageData imageData = new ImageData(imageEntity.getImageUrl());
            imageDataList.add(imageData);
        }
        ShowPhotoActivity.startPreview(position, imageDataList);
    }

    @Override
    public void onAddImage() {
        // 1988: request code for picking images
        presenter.launchRequest(1988);
    }

    @Override
    public void onImageDelete(int position) {
        // The adapter shows the removal first. The database binding is then deleted through
        // CallalinConfig.execute, and after that the draft list is updated.
        DraftImageEntity entity = (DraftImageEntity) presenter.imageAdapter.getData().remove(position);
        presenter.imageAdapter.notifyDataSetChanged();

        // 删除数据库绑定关系
        CallalinConfig.execute(new DeleteImageTask(this, entity));
        presenter.draftModel.draftData.delImage(entity);

        // Visibility follows the draft's image list rather than the adapter's, so the container
        // hides once the draft has no images left.
        presenter.view.getImageContainer().setVisibility(
                CollectionUtils.isEmpty(presenter.draftModel.draftData.getImageList()) ? View.GONE : View.VISIBLE);

        if (presenter.imageChangeListener != null) {
            // Reports the adapter's remaining count, e.g. 3 after deleting one of 4.
            presenter.imageChangeListener.onImageCountChanged(presenter.imageAdapter.getData().size());
        }

        if (presenter.extraListener != null) {
            presenter.extraListener.onImageDeleted();
        }
    }
}
