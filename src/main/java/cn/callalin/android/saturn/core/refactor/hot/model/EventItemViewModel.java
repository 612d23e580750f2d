/*
 * One event row of the hot events list, filled by its setters from each entry of the list reply's
 * itemList. All fields are plain values with no checks, so unset strings stay null and the count
 * stays 0.
 */
package cn.callalin.android.saturn.core.refactor.hot.model;

/**
 * An event: its title and picture, when and where, how many joined, and its page.
 */
public class EventItemViewModel extends EventModel {
    private long eventId;
    private String title;
    private String imageUrl;
    /**
     * Already-formatted text for when the event happens; nothing here parses or formats it.
     */
    private String timeText;
    private String location;
    private int joinCount;
    private String url;

    /**
     * Fixes the row type to ITEM, setting it apart from the banner and label rows.
     */
    public EventItemViewModel() {
        super(Type.ITEM);
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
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

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
