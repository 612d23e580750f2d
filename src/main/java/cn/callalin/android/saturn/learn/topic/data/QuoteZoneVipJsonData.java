/*
 * A Serializable bean of a quoted VIP zone: its id, title and link, read and written only through
 * the getters and setters.
 */
package cn.callalin.android.saturn.learn.topic.data;

import java.io.Serializable;

/**
 * The VIP zone a question quotes.
 */
public class QuoteZoneVipJsonData implements Serializable {
    /**
     * Stays 0 until setZoneId is called.
     */
    private long zoneId;
    private String title;
    private String url;

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
