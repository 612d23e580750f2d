/*
 * A Serializable bean of a quoted test: its id, title and link, read and written only through the
 * getters and setters.
 */
package cn.callalin.android.saturn.learn.topic.data;

import java.io.Serializable;

/**
 * A practice test a question quotes.
 */
public class QuoteTestJsonData implements Serializable {
    /**
     * Stays 0 until setTestId is called.
     */
    private long testId;
    private String title;
    private String url;

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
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
