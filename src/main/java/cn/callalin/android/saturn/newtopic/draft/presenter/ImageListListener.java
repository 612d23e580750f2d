/*
 * Handles actions from the draft image grid. An add request opens the image picker through the
 * extra presenter. A delete removes the image from the grid, the draft data and the database, then
 * updates the container and the count.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

/**
 * ImageListListener
 * 功能描述：插入图片列表监听
 */

class ImageListListener implements DraftImageAdapter.OnImageActionListener {
    final NewTopicExtraPresenter presenter;

    ImageListListener(NewTopicExtraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onSelectImageRequested() {
        // 1988 is the code that startActivityForRequest maps to the image picker.
        presenter.startActivityForRequest(1988);
    }

    @Override
    public void onImageDeleted(int position) {
        // The image is removed by adapter position, and the same entity is then dropped from the
        // draft data.
        DraftImageEntity entity = presenter.imageAdapter.getData().remove(position);
        presenter.imageAdapter.notifyDataSetChanged();
        CallalinConfig.execute(new DeleteImageRunnable(this, entity));

        presenter.draftModel.draftData.delImage(entity);

        // Visibility follows the draft's list, but the count passed on below is the grid's size.
        presenter.view.getImageContainer().setVisibility(CollectionUtils.isEmpty(presenter.draftModel.draftData.getImageList()) ? View.GONE : View.VISIBLE);
        if (presenter.countListener != null) {
            presenter.countListener.onCountChanged(presenter.imageAdapter.getData().size());
        }
    }
}
