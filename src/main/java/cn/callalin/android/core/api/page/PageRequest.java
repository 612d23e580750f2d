/*
 * Holds the cursor of the page to request; null until set.
 */
package cn.callalin.android.core.api.page;

public class PageRequest {
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
