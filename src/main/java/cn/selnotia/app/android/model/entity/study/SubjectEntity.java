/*
 * Describes one card in a subject section: a numeric type, ids and a raw JSON string.
 * getDetailData parses that string into the type-specific card class chosen by type. For some card
 * kinds it copies this card's sectionId into the parsed object, since that value is not part of
 * the card JSON. isSupportType tells whether type is one of the six known constants.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class SubjectEntity implements Serializable {
    /**
     * These constants are the values of type that getDetailData switches on; isSupportType relies
     * on their running from 0 to 5 without gaps.
     */
    public static final int SUBJECT_COURSE = 0;
    public static final int SUBJECT_COURSE_GROUP = 1;
    public static final int SUBJECT_COURSE_VIDEO = 2;
    public static final int SUBJECT_COURSE_PACKAGE = 3;//课程组合
    public static final int SUBJECT_COURSE_COMMON = 4;
    public static final int SUBJECT_EBOOK = 5;

    public long subjectId;
    public int type;
    public long dataId;//卡片的业务id
    public long sectionId;//该条数据对应的sectionId
    /**
     * Raw JSON for the card body, parsed on demand by getDetailData rather than when this object
     * itself is parsed.
     */
    public String data;

    public String getData() {
        return data;
    }

    public long getDataId() {
        return dataId;
    }

    /**
     * Parses data again on every call, so repeated calls return distinct objects, and changes to
     * one are not seen through the next call.
     */
    public Object getDetailData() {
        if (data == null) {
            return null;
        }
        // The class is chosen by type. SUBJECT_COURSE and SUBJECT_COURSE_COMMON both map to
        // CourseSubjectEntity, SUBJECT_COURSE_GROUP maps to CourseGroupSubjectEntity,
        // SUBJECT_COURSE_PACKAGE maps to CoursePacketSubjectData, SUBJECT_COURSE_VIDEO maps to
        // VideoSubjectEntity, and SUBJECT_EBOOK maps to EBook.
        switch (type) {
            case SUBJECT_COURSE: {
                CourseSubjectEntity courseSubject = JSON.parseObject(data, CourseSubjectEntity.class);
                // Needed because CourseSubjectEntity skips sectionId during JSON parsing, so
                // without this copy the parsed card would keep 0.
                courseSubject.sectionId = sectionId;
                return courseSubject;
            }
            case SUBJECT_COURSE_PACKAGE: {
                // No sectionId is copied for package, video or e-book cards; those objects carry
                // only what the JSON holds.
                return JSON.parseObject(data, CoursePacketSubjectData.class);
            }
            case SUBJECT_COURSE_GROUP:{
                CourseGroupSubjectEntity courseGroup = JSON.parseObject(data, CourseGroupSubjectEntity.class);
                courseGroup.sectionId = sectionId;
                return courseGroup;
            }
            case SUBJECT_COURSE_VIDEO: {
                return JSON.parseObject(data, VideoSubjectEntity.class);
            }
            case SUBJECT_COURSE_COMMON:{
                CourseSubjectEntity course = JSON.parseObject(data, CourseSubjectEntity.class);
                course.sectionId = sectionId;
                return course;
            }
            case SUBJECT_EBOOK: {
                return JSON.parseObject(data, EBook.class);
            }
            // An unknown type gives null, as a null data string does, so callers cannot tell the
            // two cases apart by the result alone.
            default:
                return null;
        }
    }

    public long getSectionId() {
        return sectionId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public int getType() {
        return type;
    }

    /**
     * True for 0 through 5 inclusive. For example, type 3 gives true, while 6 and -1 give false.
     */
    public boolean isSupportType() {
        return type >= SUBJECT_COURSE && type <= SUBJECT_EBOOK;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
