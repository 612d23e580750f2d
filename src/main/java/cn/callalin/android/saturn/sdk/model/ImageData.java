/*
 * Serializable pair of Image objects, each holding a URL, a width and a height; the one-argument
 * constructor builds a single Image and uses it for both slots.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

/**
 * A picture of a topic or reply: its list (thumbnail) and detail (full size) versions.
 */
public class ImageData implements Serializable {
    private Image list;
    private Image detail;

    public ImageData() {
    }

    /**
     * Both fields point to the same Image, so a later setUrl or setWidth made through getList also
     * shows through getDetail, until a setter replaces one of them.
     */
    public ImageData(String url) {
        this.list = new Image(url);
        this.detail = list;
    }

    public Image getList() {
        return list;
    }

    public void setList(Image list) {
        this.list = list;
    }

    public Image getDetail() {
        return detail;
    }

    public void setDetail(Image detail) {
        this.detail = detail;
    }

    /**
     * An Image built from a URL alone keeps width and height at 0, so code that sizes a picture
     * must allow for 0.
     */
    public static class Image implements Serializable {
        private String url;
        private int width;
        private int height;

        public Image() {
        }

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
}
