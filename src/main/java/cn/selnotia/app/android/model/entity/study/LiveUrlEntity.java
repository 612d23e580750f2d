/*
 * Wraps a single live-stream URL and reports itself empty, through EmptyCheckable, when that URL
 * is missing.
 */
package cn.selnotia.app.android.model.entity.study;

import livedata.EmptyCheckable;

import java.io.Serializable;

public class LiveUrlEntity implements Serializable, EmptyCheckable {
    public String liveUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    @Override
    public boolean isEmpty() {
        // Null and "" both count as empty; a string of spaces does not.
        return liveUrl == null || liveUrl.length() == 0;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
