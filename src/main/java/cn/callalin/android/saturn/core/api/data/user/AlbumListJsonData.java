/*
 * Plain serializable bean with getters and setters and no checks: two ImageData.Image objects, one
 * for the list and one for the detail view, plus the ids that link the photo back to where it was
 * posted.
 */
package cn.callalin.android.saturn.core.api.data.user;

import java.io.Serializable;

import cn.callalin.android.saturn.sdk.model.ImageData;

/**
 * A photo of a user's album, with the topic or reply it was posted in.
 */
public class AlbumListJsonData implements Serializable {
    private ImageData.Image listImage;
    private ImageData.Image detailImage;
    /**
     * A long field left unset stays 0, so a photo with no reply keeps commentId 0.
     */
    private long topicId;
    private long commentId;

    public ImageData.Image getListImage() {
        return listImage;
    }

    public void setListImage(ImageData.Image listImage) {
        this.listImage = listImage;
    }

    public ImageData.Image getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(ImageData.Image detailImage) {
        this.detailImage = detailImage;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
