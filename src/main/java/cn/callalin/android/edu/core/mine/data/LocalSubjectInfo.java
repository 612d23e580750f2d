/*
 * Keeps the chosen subject as one JSON string under a fixed key in a named preference file. read
 * parses it back with fastjson and returns null if nothing was ever saved. save writes the whole
 * object, replacing the earlier choice, and then notifies the subjectSelected listeners, which
 * NotifyCenter calls later on the main thread. The no-argument constructor and the getters and
 * setters are what fastjson uses to build and write the object.
 */
package cn.callalin.android.edu.core.mine.data;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.edu.core.notify.NotifyCenter;
import cn.callalin.android.edu.core.notify.NotifyType;

/**
 * The subject the user chose, with its courses, kept on this device. Saving it tells the practice
 * home through NotifyType.subjectSelected.
 */
public class LocalSubjectInfo {
    private static final String PREF = "edu_subject";
    private static final String KEY = "local_subject_info";

    /**
     * Defaults are empty rather than null, so a field absent from the stored JSON still reads as
     * an empty string or list.
     */
    private String id = "";
    /**
     * educationId is a primitive, so it is 0 when never set.
     */
    private long educationId;
    private String educationName = "";
    private String subjectId = "";
    private String subjectName = "";
    private List<LocalCourseInfo> courseList = new ArrayList<>();

    public LocalSubjectInfo() {
    }

    public LocalSubjectInfo(String id, long educationId, String educationName, String subjectId, String subjectName, List<LocalCourseInfo> courseList) {
        this.id = id;
        this.educationId = educationId;
        this.educationName = educationName;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        // The list is stored as passed, not copied, so later changes by the caller show in this
        // object and in its next save.
        this.courseList = courseList;
    }

    public static LocalSubjectInfo read() {
        // A null default marks the never-saved case, which the read below turns into a null
        // result.
        String json = PreferenceUtils.getString2(PREF, KEY, null);
        return json == null ? null : JSON.parseObject(json, LocalSubjectInfo.class);
    }

    public void save() {
        // The JSON is written before notifying, so a listener that calls read sees the new
        // subject.
        PreferenceUtils.putString(PREF, KEY, JSON.toJSONString(this));
        NotifyCenter.notify(NotifyType.subjectSelected, this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEducationId() {
        return educationId;
    }

    public void setEducationId(long educationId) {
        this.educationId = educationId;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<LocalCourseInfo> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<LocalCourseInfo> courseList) {
        this.courseList = courseList;
    }
}
