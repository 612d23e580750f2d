/*
 * Adds a live flag with a getter and setter to the course fields inherited from SimpleCourseInfo.
 */
package cn.selnotia.app.android.model.entity.study;

public class MyCourseInfo extends SimpleCourseInfo {
    public boolean live;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
