/*
 * Plain bean for one picture row of a draft. DraftDb.saveOrUpdateDraftData sets draftId and resets
 * the id each time the draft is saved, so both are owned by the database code rather than by
 * callers.
 */
package cn.callalin.android.saturn.core.db.entity;

import cn.callalin.android.core.db.IdEntity;

/**
 * A picture of a draft: the local file, and its address once uploaded.
 */
public class DraftImageEntity extends IdEntity {
    /**
     * Overwritten with the owning draft's id on every save.
     */
    private long draftId;
    private String imagePath;
    private String imageUrl;
    /**
     * Width and height are stored as given; nothing here checks them.
     */
    private int width;
    private int height;

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
