/*
 * Filled by its setters from the header reply's data and shown as the top row of the events list.
 */
package cn.callalin.android.saturn.core.refactor.hot.model;

/**
 * The banner over the events: its picture, title and link.
 */
public class EventHeaderViewModel extends EventModel {
    private String title;
    private String imageUrl;
    private String url;

    /**
     * Fixes the row type to HEADER, so the row reads as the banner rather than a label or an
     * event.
     */
    public EventHeaderViewModel() {
        super(Type.HEADER);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
