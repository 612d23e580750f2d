/*
 * Owns the grid's ImageAdapter and the picker selection. The adapter's data list is the grid
 * content, shared by reference through getImages with the fragment, the listener and the upload
 * tasks. selectedImages holds the full picker result, including entries the grid already shows.
 * onActivityResult rebuilds both lists from a pick and keeps only entries with a URL in the grid,
 * so uploads add the rest back one at a time.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.base.topic.publish.image.adapter.ImageAdapter;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.widget.InScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class UploadImagePresenter {
    /**
     * Created with a cap of 100, the same number ImagePickListener uses for the picker.
     */
    ImageAdapter adapter;
    private List<DraftImageEntity> selectedImages = new ArrayList<>(); // 已选择的图片，包含服务器上已经存在的
    private ImageAdapter.Listener adapterCallback = new ImagePickListener(this);
    public ResultCallback resultCallback;
    InScrollGridView imageGrid;
    Button syncButton;

    public interface ResultCallback {
        void deliverResult(int requestCode, Intent data);
    }

    public UploadImagePresenter(Button syncButton, InScrollGridView container, ResultCallback callback) {
        this.syncButton = syncButton;
        this.imageGrid = container;
        this.resultCallback = callback;
        adapter = new ImageAdapter(100);
    }

    private DraftImageEntity findImage(String imagePath) {
        // Linear search by path that returns the existing entity, so a reselected image keeps its
        // URL. It returns null for an empty path or an empty grid.
        if (!StringUtils.isEmpty(imagePath) && !CollectionUtils.isEmpty(adapter.getData())) {
            int count = adapter.getData().size();
            for (int i = 0; i < count; i++) {
                if (adapter.getData().get(i).getImagePath().equals(imagePath)) {
                    return adapter.getData().get(i);
                }
            }
        }
        return null;
    }

    public List<DraftImageEntity> getImages() {
        return adapter.getData();
    }

    public List<DraftImageEntity> getSelectedImages() {
        return selectedImages;
    }

    public void clearImages() {
        // Clears the shared list in place, so every holder of getImages sees it empty.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    public void init() {
        // Must run once after construction; until then the grid has no adapter and no add or
        // delete events arrive.
        adapter.setListener(adapterCallback);
        imageGrid.setAdapter(adapter);
    }

    public int onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1988 and data changes anything. Otherwise the
        // current selection size is returned unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1988) {
            List<String> imagePaths = data.getStringArrayListExtra("image_selected");
            // The picker returns the full selection, so the old selection is replaced, not merged.
            selectedImages.clear();
            if (CollectionUtils.isNotEmpty(imagePaths)) {
                int size = imagePaths.size();
                for (int i = 0; i < size; i++) {
                    // Reusing the grid's entity keeps its URL, so it goes straight back into the
                    // grid below; a new entity carries only a path.
                    DraftImageEntity entity = findImage(imagePaths.get(i));
                    if (entity == null) {
                        entity = new DraftImageEntity();
                        entity.setImagePath(imagePaths.get(i));
                        selectedImages.add(entity);
                    } else {
                        selectedImages.add(entity);
                    }
                }
            }
            // Only entries with a URL re-enter the grid; new local ones come back through addImage
            // as each upload finishes. For example, 3 reselected entries with URLs plus 2 new
            // paths leaves 3 in the grid and 5 in selectedImages.
            adapter.getData().clear();
            for (int i = 0, size = selectedImages.size(); i < size; i++) {
                if (StringUtils.isNotEmpty(selectedImages.get(i).getImageUrl())) {
                    adapter.getData().add(selectedImages.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
        return selectedImages.size();
    }

    public void addImage(DraftImageEntity image) {
        // Called by AddImageTask for each uploaded image; duplicates are not checked.
        adapter.getData().add(image);
        adapter.notifyDataSetChanged();
    }
}
