/*
 * Manages the draft's attached images in a grid adapter sized for 9 and builds intents for the
 * image picker or audio recorder, handing them to a result callback. bind creates the adapter,
 * fills it from the draft and merges in images passed in params. handleActivityResult merges
 * picker results the same way. A merge prunes images that were deselected from the grid, the draft
 * list and the database, and adds new local files to the draft list. release saves the draft data.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.media.audio.ui.AudioRecordActivity;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.core.newly.topic.mvp.model.NewTopicDraftModel;
import cn.callalin.android.saturn.core.newly.topic.mvp.view.NewTopicExtraView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * NewTopicExtraPresenter
 * 功能描述：新帖子附加内容Presenter, 用于管理NewTopicExtraView, 引导跳转页面并将结果返回
 */

public class NewTopicExtraPresenter extends BasePresenter<NewTopicExtraView, NewTopicDraftModel> {

    /**
     * Null until bind; its data list is edited in place by this class and by ImageListListener.
     */
    public DraftImageAdapter imageAdapter;
    /**
     * When set, it is given the grid size after each image deletion.
     */
    public NewTopicInfoPresenter countListener;
    /**
     * Created along with this presenter, but it reads imageAdapter only when an event fires, so it
     * uses the adapter that bind creates later.
     */
    private DraftImageAdapter.OnImageActionListener imageEventListener = new ImageListListener(this);
    /**
     * Receives each built intent with its request code; when it is null, startActivityForRequest
     * starts nothing.
     */
    private NewTopicInfoPresenter.ResultCallback resultCallback;
    NewTopicDraftModel draftModel;

    public NewTopicExtraPresenter(final NewTopicExtraView view) {
        super(view);
    }

    /**
     * 根据请求码启动选图或录音页面
     *
     * @param requestCode 请求code
     */
    final void startActivityForRequest(int requestCode) {
        // 1988 opens the image picker and 1989 the audio recorder; any other code builds no
        // intent.
        Intent intent = null;
        switch (requestCode) {
            case 1988:
                intent = new Intent(view.getContext(), SelectImageActivity.class);
                intent.putExtra("image_select_count", 9);
                // Only entries whose local file exists are preselected, and entries without a file
                // still use up slots. For example, 4 images with 3 files present give a limit of 9
                // - 4 + 3 = 8: the 3 preselected plus 5 new.
                if (imageAdapter.getData() != null) {
                    ArrayList<String> tempList = new ArrayList<>();
                    for (DraftImageEntity item : imageAdapter.getData()) {
                        if (FileUtils.exists(item.getImagePath())) {
                            tempList.add(item.getImagePath());
                        }
                    }
                    intent.putExtra("image_select_count", 9 - imageAdapter.getData().size() + tempList.size());
                    intent.putStringArrayListExtra("image_selected", tempList);
                }
                break;
            case 1989:
                intent = new Intent(view.getContext(), AudioRecordActivity.class);
                if (draftModel.draftData.getDraftEntity().getAudioPath() != null) {
                    intent.putExtra("file_path", draftModel.draftData.getDraftEntity().getAudioPath());
                }
                break;
            default:
                break;
        }
        // The intent is handed to the callback rather than started here.
        if (intent != null && resultCallback != null) {
            resultCallback.onResult(requestCode, intent);
        }
    }

    /**
     * 同步配图
     */
    private void syncImagesFromDraft() {
        // Appends only draft images that have a non-empty image URL and whose path matches no grid
        // entry, so repeated syncs add no duplicates.
        if (CollectionUtils.isNotEmpty(draftModel.draftData.getImageList())) {
            for (int i = 0; i < draftModel.draftData.getImageList().size(); i++) {
                if (StringUtils.hasText(draftModel.draftData.getImageList().get(i).getImageUrl())) {
                    boolean isExist = false;
                    for (int j = 0; j < imageAdapter.getData().size(); j++) {
                        if (imageAdapter.getData().get(j).getImagePath().equals(draftModel.draftData.getImageList().get(i).getImagePath())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        imageAdapter.getData().add(draftModel.draftData.getImageList().get(i));
                    }
                }
            }
            imageAdapter.notifyDataSetChanged();
        }
        // Runs even when the draft list is empty, and hides the container whenever the adapter
        // holds no images.
        view.getImageContainer().setVisibility(CollectionUtils.isEmpty(imageAdapter.getData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * 合并图片列表
     *
     * @param imageList 图片列表
     * @return 删除后的列表
     */
    private List<DraftImageEntity> mergeImagePaths(List<String> imageList) {
        // Returns the adapter's own list. Example: grid [a, b] with selection [b, c] removes a
        // from the grid, the draft list and the database, keeps b, and leaves only c in imageList.
        List<DraftImageEntity> tempList = imageAdapter.getData();
        Iterator<DraftImageEntity> iterator = tempList.iterator();
        while (iterator.hasNext()) {
            DraftImageEntity item = iterator.next();
            // Matched paths are removed from the argument, so the caller's list ends up holding
            // only paths not yet in the grid.
            if (imageList.contains(item.getImagePath())) {
                imageList.remove(item.getImagePath());
            } else {
                iterator.remove();
                if (CollectionUtils.isNotEmpty(draftModel.draftData.getImageList())) {
                    Iterator<DraftImageEntity> draftIterator = draftModel.draftData.getImageList().iterator();
                    while (draftIterator.hasNext()) {
                        DraftImageEntity draftImageEntity = draftIterator.next();
                        if (draftImageEntity.getImagePath().equals(item.getImagePath())) {
                            draftIterator.remove();
                            // Every draft entry with the dropped path is removed, and each one's
                            // row is deleted by its id.
                            DraftDb.getInstance().deleteImageListById(draftImageEntity.getId());
                        }
                    }
                }
            }
        }

        for (String imagePath : imageList) {
            // New paths whose file is missing are skipped. The rest become draft entries holding
            // only a path, and the draft list is created if absent.
            if (!FileUtils.exists(imagePath)) {
                continue;
            }
            DraftImageEntity imageEntity = new DraftImageEntity();
            imageEntity.setImagePath(imagePath);
            if (draftModel.draftData.getImageList() == null) {
                draftModel.draftData.setImageList(new ArrayList<DraftImageEntity>());
            }
            draftModel.draftData.getImageList().add(imageEntity);
        }
        return tempList;
    }

    @Override
    public void release() {
        // Saves only if bind ran with a non-null model that has draft data.
        super.release();
        if (draftModel != null) {
            if (draftModel.draftData != null) {
                DraftImageStore.save(draftModel.draftData);
            }
        }
    }

    /**
     * 数据回传
     *
     * @param resultCode  回传code
     * @param requestCode 请求code
     * @param data        intent
     * @return 图片数量
     */
    public int handleActivityResult(int resultCode, int requestCode, Intent data) {
        // A cancelled result or a null intent skips the merge, and a recorder result changes
        // nothing here. In every case the draft's image count is returned, or 0 when its list is
        // null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1988:
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("image_selected");
                    if (imagePaths != null) {
                        mergeImagePaths(imagePaths);
                        // 更新配图区域
                        syncImagesFromDraft();
                    }
                    break;
                case 1989:
                    break;
                default:
                    break;
            }
        }
        return draftModel.draftData.getImageList() != null ? draftModel.draftData.getImageList().size() : 0;
    }

    /**
     * 增加图片
     *
     * @param imageEntity 图片实体
     */
    public void addImage(DraftImageEntity imageEntity) {
        if (view.getImageContainer().getVisibility() != View.VISIBLE) {
            view.getImageContainer().setVisibility(View.VISIBLE);
        }
        // Adds the image to the grid only; the draft's image list is left unchanged.
        imageAdapter.getData().add(imageEntity);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定数据
     *
     * @param draftModel 帖子类
     */
    @Override
    public void bind(NewTopicDraftModel draftModel) {
        // With a null model, imageAdapter stays null.
        if (draftModel == null) return;
        this.draftModel = draftModel;

        // 9 matches the picker limit used in startActivityForRequest.
        imageAdapter = new DraftImageAdapter(9);
        imageAdapter.setListener(imageEventListener);
        view.getImageContainer().setAdapter(imageAdapter);

        // Fills the grid from the saved draft first; the merge below then drops any of these whose
        // path is not in params.images.
        syncImagesFromDraft();

        if (CollectionUtils.isNotEmpty(this.draftModel.params.images)) {
            // mergeImagePaths adds the new params images to the draft list itself.
            mergeImagePaths(this.draftModel.params.images);
            // The resync refreshes the grid and the container visibility after the merge.
            syncImagesFromDraft();
        }
    }

    public void setResultCallback(NewTopicInfoPresenter.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
