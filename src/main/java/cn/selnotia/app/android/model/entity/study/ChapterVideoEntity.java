/*
 * Carries one video entry inside a course chapter: ids, title, teacher, a duration text, the
 * lecture-note address and checksum, a trial flag, a type code, viewing progress and an optional
 * nested VideoResponse. The int constants name the known type codes (live 1, video 2, playback 99)
 * and the viewStatus codes 0 to 6. Codes 0 to 3 track learning progress and codes 4 to 6 track the
 * state of a live broadcast. isSelect holds only display state; fastjson neither reads nor writes
 * it, so it starts false on each new instance.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChapterVideoEntity implements Serializable {
    /**
     * 直播
     */
    public static final int TYPE_LIVE = 1;
    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * 直播回放
     */
    public static final int TYPE_PLAYBACK = 99;

    /**
     * 未开始学习
     */
    public static final int VIEW_STATUS_UN_STARTED = 0;
    /**
     * 未学完
     */
    public static final int VIEW_STATUS_UN_LEARN = 1;
    /**
     * 学习中
     */
    public static final int VIEW_STATUS_LEARNING = 2;
    /**
     * 已学完
     */
    public static final int VIEW_STATUS_FINISHED = 3;

    /**
     * 未开播
     */
    public static final int VIEW_STATUS_LIVE_COMING = 4;
    /**
     * 直播中
     */
    public static final int VIEW_STATUS_LIVING = 5;
    /**
     * 已结束
     */
    public static final int VIEW_STATUS_LIVE_FINISHED = 6;

    /**
     * 章节章节ID
     */
    public long chapterVideoId;
    /**
     * 章节时长
     */
    public String chapterDuration;
    /**
     * 讲义笔记MD5
     */
    public String lectureNoteMd5;
    /**
     * 讲义笔记地址
     */
    public String lectureNoteUrl;
    /**
     * 标题
     */
    public String name;

    /**
     * 老师ID
     */
    public long teacherId;
    /**
     * 教师名称
     */
    public String teacherName;
    /**
     * 是否是试听章节
     */
    public boolean trial;
    /**
     * 类型：1-直播、2-录播
     */
    public int type;

    /**
     * 视频ID
     */
    public long videoId;
    /**
     * 观看状态
     */
    public int viewStatus;
    /**
     * 已观看时长
     */
    public long viewDuration;

    /**
     * Selection flag for display, excluded from JSON in both directions, so only setSelect or a
     * direct write to the field changes it.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isSelect;

    public VideoResponse video;

    /**
     * Returns the chapter length as text, unlike viewDuration, which is a long; this class does
     * not convert one into the other.
     */
    public String getChapterDuration() {
        return chapterDuration;
    }

    public long getChapterVideoId() {
        return chapterVideoId;
    }

    public String getLectureNoteMd5() {
        return lectureNoteMd5;
    }

    public String getLectureNoteUrl() {
        return lectureNoteUrl;
    }

    public String getName() {
        return name;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Compare against TYPE_LIVE, TYPE_VIDEO or TYPE_PLAYBACK; a value of 99 marks the playback of
     * a finished live session.
     */
    public int getType() {
        return type;
    }

    /**
     * The nested video details stay null unless they are set, so check for null before reading
     * them.
     */
    public VideoResponse getVideo() {
        return video;
    }

    public long getVideoId() {
        return videoId;
    }

    /**
     * Watched time as a number; this class fixes no unit for it, so match the unit to the data
     * source before comparing it with chapterDuration.
     */
    public long getViewDuration() {
        return viewDuration;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setChapterDuration(String chapterDuration) {
        this.chapterDuration = chapterDuration;
    }

    public void setChapterVideoId(long chapterVideoId) {
        this.chapterVideoId = chapterVideoId;
    }

    public void setLectureNoteMd5(String lectureNoteMd5) {
        this.lectureNoteMd5 = lectureNoteMd5;
    }

    public void setLectureNoteUrl(String lectureNoteUrl) {
        this.lectureNoteUrl = lectureNoteUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setViewDuration(long viewDuration) {
        this.viewDuration = viewDuration;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }
}
