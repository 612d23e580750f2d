package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * An entrance of the practice page: its name, icon (a resource or a url) and the url it opens.
 */
public class CommonFunctionItem implements Serializable {
    public String name;
    public int iconRes;
    public String iconUrl;
    public String actionUrl;

    public CommonFunctionItem(String name, int iconRes, String iconUrl, String actionUrl) {
        this.name = name;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
        this.actionUrl = actionUrl;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
