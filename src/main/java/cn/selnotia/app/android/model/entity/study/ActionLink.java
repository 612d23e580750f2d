package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * A titled link, such as an agreement of a goods.
 */
public class ActionLink implements Serializable {
    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
