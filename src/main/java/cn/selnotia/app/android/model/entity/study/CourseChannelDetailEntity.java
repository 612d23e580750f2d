/*
 * Describes one section of a course channel page: its id and name, whether to hide the name,
 * whether to offer a show-more entry, and the subjects listed under it.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CourseChannelDetailEntity implements Serializable {

    public boolean hiddenName;
    public String name;
    public long sectionId;
    public boolean showMore;
    public List<SubjectEntity> subjects;

    public String getName() {
        return name;
    }

    public long getSectionId() {
        return sectionId;
    }

    public List<SubjectEntity> getSubjects() {
        return subjects;
    }

    public boolean isHiddenName() {
        return hiddenName;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setHiddenName(boolean hiddenName) {
        this.hiddenName = hiddenName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Stores the list reference as passed; a null list stays null and is not replaced with an
     * empty one.
     */
    public void setSubjects(List<SubjectEntity> subjects) {
        this.subjects = subjects;
    }
}
