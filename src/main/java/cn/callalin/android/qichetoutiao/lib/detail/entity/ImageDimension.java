package cn.callalin.android.qichetoutiao.lib.detail.entity;

/**
 * Where an image sits in the article page, in dp until scaled.
 */
public class ImageDimension {
    public int index;
    public float top;
    public float left;
    public float width;
    public float height;
}
