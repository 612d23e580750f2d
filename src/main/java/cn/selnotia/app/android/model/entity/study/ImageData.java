package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * A picture: its url and size in pixels.
 */
public class ImageData implements Serializable {
    public String url;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
