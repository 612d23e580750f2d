/*
 * Describes one e-book as parsed by fastjson: goods and book ids, name, cover, file URL with size
 * and MD5, read count, expiry time, a numeric label with an icon URL, and a granted flag, each
 * with a getter and setter. One local-only flag, needUpdate, sits beside them and is never read
 * from or written to JSON.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * SubjectEntity.getDetailData returns this type for SUBJECT_EBOOK cards, parsed straight from the
 * card's data string with no fields filled in afterwards.
 */
public class EBook implements Serializable {
    public long goodsId;
    public long ebookId;
    public String name;
    public ImageData cover;
    public String fileUrl;
    public long fileSize;
    public String fileMd5;
    public int readCount;
    public long expiryTime;
    /**
     * Plain int code; no mapping from its values to labels is defined in this class.
     */
    public int label;
    public String labelIconUrl;
    public boolean granted;
    /**
     * Skipped by fastjson both ways, so every parsed book starts with needUpdate false, and only
     * setNeedUpdate changes it.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean needUpdate;

    public ImageData getCover() {
        return cover;
    }

    public long getEbookId() {
        return ebookId;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getLabel() {
        return label;
    }

    public String getLabelIconUrl() {
        return labelIconUrl;
    }

    public String getName() {
        return name;
    }

    public int getReadCount() {
        return readCount;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setEbookId(long ebookId) {
        this.ebookId = ebookId;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLabelIconUrl(String labelIconUrl) {
        this.labelIconUrl = labelIconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
