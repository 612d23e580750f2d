/*
 * Holds one course material as parsed by fastjson: ids tying it to a course, a display name, a
 * file URL, an update time and an MD5 string, each with a plain getter and setter. The download
 * holder next to them is marked so fastjson skips it in both directions, so it only carries what
 * the app attaches locally.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import download.ItemCategoryHolder;

/**
 * 课程的资料
 */
public class CourseResource implements Serializable {
    public long courseId;
    public long materialId;
    public String name;
    public String fileUrl;
    public long updateTime;
    /**
     * Kept as the string delivered in the JSON; nothing in this class checks it against the file.
     */
    public String fileMd5;
    // 以下字段为前端本地字段
    @JSONField(deserialize = false, serialize = false)
    public ItemCategoryHolder downloadItem;

    public long getCourseId() {
        return courseId;
    }

    /**
     * Returns null until setDownloadItem is called, because fastjson neither fills this field when
     * parsing nor writes it out.
     */
    public ItemCategoryHolder getDownloadItem() {
        return downloadItem;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDownloadItem(ItemCategoryHolder downloadItem) {
        this.downloadItem = downloadItem;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
