/*
 * Describes one epub book for the reader: its download url, id, size, name, local path, md5 and
 * reading position as a Readium Locator. The androidx NonNull and Nullable marks guide tooling
 * only and are not enforced at run time. The no-argument constructor therefore leaves url, name
 * and md5 null, and the five-argument constructor is the one that fills them.
 */
package cn.selnotia.app.android.ebook.epubreader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import org.readium.r2.shared.publication.Locator;

public class EpubBook implements Serializable {

    /**
     * epub 文件下载链接
     */
    @NonNull
    public String url;

    /**
     * epub id
     */
    public long id;

    /**
     * 文件大小
     */
    public long size;

    /**
     * epub 书籍名称
     */
    @NonNull
    public String name;

    /**
     * epub 文件路径
     */
    @Nullable
    public String path;

    /**
     * md5
     */
    @NonNull
    public String md5;

    /**
     * 阅读进度
     */
    @Nullable
    public Locator locator;

    /**
     * Leaves url, name and md5 null despite their NonNull marks; callers must set them before
     * reading them.
     */
    public EpubBook() {
    }

    /**
     * Sets every field except size and locator, which stay 0 and null until setSize and setLocator
     * are called.
     */
    public EpubBook(long id, @NonNull String name, @NonNull String url, @NonNull String md5,
                    @Nullable String path) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.url = url;
        this.md5 = md5;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns null until setLocator is given a position.
     */
    @Nullable
    public Locator getLocator() {
        return locator;
    }

    @NonNull
    public String getMd5() {
        return md5;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocator(@Nullable Locator locator) {
        this.locator = locator;
    }

    public void setMd5(@NonNull String md5) {
        this.md5 = md5;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPath(@Nullable String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
