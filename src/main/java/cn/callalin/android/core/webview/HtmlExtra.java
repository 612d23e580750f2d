package cn.callalin.android.core.webview;

import java.io.Serializable;

/**
 * What an H5 page opens with: the URL it starts from.
 */
public class HtmlExtra implements Serializable {
    private final String originUrl;

    public HtmlExtra(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
