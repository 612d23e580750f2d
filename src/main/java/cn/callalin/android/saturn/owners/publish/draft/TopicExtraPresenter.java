/*
 * Manages a topic draft's image grid and the launching of the image picker and the audio recorder.
 * bind creates the adapter and fills it from the draft's image list. After a pick, checkImageCount
 * checks the selection, and addImages prunes deselected images from the adapter, the draft and the
 * database, adds newly picked files to the draft and resyncs the adapter. ImageCallback handles
 * deletes from the grid through the public fields, and the draft is passed to DraftImageStore.save
 * on unbind.
 */
package cn.callalin.android.saturn.owners.publish.draft;

import android.content.Intent;
import android.view.View;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.media.audio.ui.AudioRecordActivity;
import cn.callalin.android.saturn.shared.core.topic.image.adapter.DraftImageAdapter;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.publish.PublishExtraListener;
import cn.callalin.android.saturn.owners.publish.model.OwnerNewTopicDraftModel;
import cn.callalin.android.saturn.owners.publish.view.OwnerNewTopicExtraView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicExtraPresenter extends BasePresenter<OwnerNewTopicExtraView, OwnerNewTopicDraftModel> {
    /**
     * Starts the picker or the recorder; while it is unset, launchRequest builds the intent but
     * launches nothing.
     */
    private TopicPublishPresenter.RequestLauncher resultListener;
    public OwnerNewTopicDraftModel draftModel;
    public DraftImageAdapter imageAdapter;
    private DraftImageAdapter.Callback adapterCallback = new ImageCallback(this);
    /**
     * Receives the new image count after ImageCallback deletes an image.
     */
    public TopicPublishPresenter imageChangeListener;
    public PublishExtraListener extraListener;

    public TopicExtraPresenter(OwnerNewTopicExtraView view) {
        super(view);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        if (draftModel != null && draftModel.draftData != null) {
            DraftImageStore.save(draftModel.draftData);
        }
    }

    // 1988: pick images, 1989: record audio
    final void launchRequest(int requestCode) {
        Intent intent = null;
        // Codes other than 1988 and 1989 leave intent null, so nothing is launched.
        switch (requestCode) {
            case 1989:
                intent = new Intent(view.getContext(), AudioRecordActivity.class);
                if (draftModel.draftData.getDraftEntity().getAudioPath() != null) {
                    intent.putExtra("file_path", draftModel.draftData.getDraftEntity().getAudioPath());
                }
                break;
            case 1988:
                intent = new Intent(view.getContext(), SelectImageActivity.class);
                intent.putExtra("image_select_count", 9);

                // 只传递已经存在的真实图片path
                if (imageAdapter.getData() != null) {
                    ArrayList<String> selectedImageList = new ArrayList<>();
                    for (DraftImageEntity entity : imageAdapter.getData()) {
                        if (FileUtils.exists(entity.getImagePath())) {
                            selectedImageList.add(entity.getImagePath());
                        }
                    }
                    // Picker limit is 9 minus the adapter's entries plus those with a local file,
                    // so entries without a local file keep their slots; e.g. 5 entries, 3 of them
                    // on disk, gives 9 - 5 + 3 = 7, with those 3 preselected.
                    intent.putExtra("image_select_count", 9 - imageAdapter.getData().size() + selectedImageList.size());
                    intent.putStringArrayListExtra("image_selected", selectedImageList);
                }
                break;
        }
        if (intent != null && resultListener != null) {
            resultListener.startForResult(requestCode, intent);
        }
    }

    /**
     * Adds to the adapter each draft image that has a non-empty URL and whose path matches no
     * adapter entry; draft entries without a URL are skipped. The adapter is refreshed only when
     * the draft list is non-empty, but the container's visibility is always set from the adapter.
     */
    private void syncImages() {
        if (CollectionUtils.isNotEmpty(draftModel.draftData.getImageList())) {
            for (int i = 0; i < draftModel.draftData.getImageList().size(); i++) {
                if (!StringUtils.isNotEmpty(((DraftImageEntity) draftModel.draftData.getImageList().get(i)).getImageUrl())) {
                    continue;
                }

                boolean hasData = false;
                for (int j = 0; j < imageAdapter.getData().size(); j++) {
                    // Matching is by local path, so a draft entry whose path is already in the
                    // adapter is not added again.
                    if (((DraftImageEntity) imageAdapter.getData().get(j)).getImagePath().equals(((DraftImageEntity) draftModel.draftData.getImageList().get(i)).getImagePath())) {
                        hasData = true;
                        break;
                    }
                }
                if (!hasData) {
                    imageAdapter.getData().add(draftModel.draftData.getImageList().get(i));
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
        view.getImageContainer().setVisibility(CollectionUtils.isEmpty(imageAdapter.getData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reconciles the adapter with a picker result and consumes selectedList. Kept paths are
     * removed from the list. Adapter entries that were not selected are dropped, together with
     * every draft entry of the same path and its database binding by id. The paths left over are
     * the new ones. E.g. adapter [a, b] and selection [b, c]: a is dropped, b stays, and c is
     * added to the draft list if its file exists.
     */
    private List<DraftImageEntity> removeUnselected(List<String> selectedList) {
        List<DraftImageEntity> imageEntityList = imageAdapter.getData();
        Iterator<DraftImageEntity> iterator = imageEntityList.iterator();

        while (iterator.hasNext()) {
            DraftImageEntity imageEntity = iterator.next();
            if (selectedList.contains(imageEntity.getImagePath())) {
                selectedList.remove(imageEntity.getImagePath());
            } else {
                // Removing through the iterator keeps the walk over the adapter's list valid while
                // entries are deleted from it.
                iterator.remove();
                if (CollectionUtils.isNotEmpty(draftModel.draftData.getImageList())) {
                    Iterator<DraftImageEntity> draftIterator = draftModel.draftData.getImageList().iterator();
                    while (draftIterator.hasNext()) {
                        DraftImageEntity entity = draftIterator.next();
                        if (entity.getImagePath().equals(imageEntity.getImagePath())) {
                            draftIterator.remove();
                            DraftDb.getInstance().deleteImageListById(entity.getId());
                        }
                    }
                }
            }
        }

        // Only paths left after the loop are new; paths whose file is missing are skipped, and the
        // rest get fresh entities holding just the path.
        for (String selected : selectedList) {
            if (!FileUtils.exists(selected)) {
                continue;
            }

            DraftImageEntity entity = new DraftImageEntity();
            entity.setImagePath(selected);
            // The draft may have no image list yet, so one is created on the first add.
            if (draftModel.draftData.getImageList() == null) {
                draftModel.draftData.setImageList(new ArrayList<DraftImageEntity>());
            }
            draftModel.draftData.getImageList().add(entity);
        }
        // Returns the adapter's own list, now pruned, not a copy.
        return imageEntityList;
    }

    /**
     * Returns false for an empty selection; a selection above 9 also shows a toast about the limit
     * and returns false.
     */
    public boolean checkImageCount(List<String> selectedList) {
        if (CollectionUtils.isEmpty(selectedList)){
            return false;
        }

        if (selectedList.size() <= 9) {
            return true;
        } else {
            ToastUtils.showToast("图片数量已到达上限9张");
            return false;
        }
    }

    public int addImages(List<String> selectedList) {
        if (CollectionUtils.isNotEmpty(selectedList)) {
            removeUnselected(selectedList);
            syncImages();
        }
        // Size of the draft's image list, or 0 when the draft has no list.
        return draftModel.draftData.getImageList() != null ? draftModel.draftData.getImageList().size() : 0;
    }

    /**
     * Adds to the adapter only; the draft's image list is not touched here.
     */
    public void addImage(DraftImageEntity imageEntity) {
        if(view.getImageContainer().getVisibility() != View.VISIBLE) {
            view.getImageContainer().setVisibility(View.VISIBLE);
        }
        imageAdapter.getData().add(imageEntity);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void bind(OwnerNewTopicDraftModel model) {
        if (model == null) {
            return;
        }
        this.draftModel = model;



        // 图片
        imageAdapter = new DraftImageAdapter(9);
        imageAdapter.setCallback(adapterCallback);
        view.getImageContainer().setAdapter(imageAdapter);
        syncImages();
    }

    public void setResultListener(TopicPublishPresenter.RequestLauncher resultListener) {
        this.resultListener = resultListener;
    }

}
