/*
 * Describes one epub chapter with its href, type and length. It also holds start and end positions
 * within the whole book, which fastjson skips both when serializing and when deserializing. The
 * two progress methods turn those positions into fractions of a total length supplied by the
 * caller.
 */
package cn.selnotia.app.android.ebook.epubreader.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EpubChapter implements Serializable {

    /**
     * 章节在图书中的起始位置
     */
    @JSONField(deserialize = false, serialize = false)
    public int startPosition;

    /**
     * 章节在图书中的结束位置
     */
    @JSONField(deserialize = false, serialize = false)
    public int endPosition;

    /**
     * 章节跳转链接
     */
    public String href;

    /**
     * 数据类型
     */
    public String type;

    /**
     * 章节长度
     */
    public int length;

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Divides endPosition by total as a float, so 750 of 1000 gives 0.75; a total of zero or less
     * returns 0 rather than dividing by zero.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getEndProgress(int total) {
        return total > 0 ? (float) endPosition / total : 0;
    }

    public String getHref() {
        return href;
    }

    public int getLength() {
        return length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Works like getEndProgress but uses startPosition, so 250 of 1000 gives 0.25, and a total of
     * zero or less again gives 0.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getStartProgress(int total) {
        return total > 0 ? (float) startPosition / total : 0;
    }

    public String getType() {
        return type;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setType(String type) {
        this.type = type;
    }
}
