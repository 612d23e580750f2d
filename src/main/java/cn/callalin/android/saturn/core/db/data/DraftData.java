/*
 * Serializable holder for one draft row and its picture rows, built by DraftDb when loading and
 * written back by its saveOrUpdateDraftData. The image list is never null.
 */
package cn.callalin.android.saturn.core.db.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.db.entity.DraftEntity;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

/**
 * A draft with its pictures.
 */
public class DraftData implements Serializable {
    private DraftEntity draftEntity;
    /**
     * Starts empty so a new draft can be saved without setting images.
     */
    private List<DraftImageEntity> imageList = new ArrayList<>();

    public DraftEntity getDraftEntity() {
        return draftEntity;
    }

    public void setDraftEntity(DraftEntity draftEntity) {
        this.draftEntity = draftEntity;
    }

    public List<DraftImageEntity> getImageList() {
        // Returns the live list; whatever it holds when saveOrUpdateDraftData runs is what gets
        // written.
        return imageList;
    }

    public void delImage(DraftImageEntity image) {
        // Removes the first matching element, in memory only, until the draft is saved.
        imageList.remove(image);
    }

    public void setImageList(List<DraftImageEntity> imageList) {
        // Null becomes an empty list; any other list is kept as given, not copied.
        this.imageList = imageList == null ? new ArrayList<DraftImageEntity>() : imageList;
    }
}
