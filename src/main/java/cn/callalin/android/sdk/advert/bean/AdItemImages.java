/*
 * Holds one image URL, set in the constructor and never changed.
 */
package cn.callalin.android.sdk.advert.bean;

import java.io.Serializable;

public class AdItemImages implements Serializable {
    private String image;

    public AdItemImages(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
