/*
 * Models homework progress for one course as a tree. At the top sit the course id, name and a
 * video id, with a list of ChaptersBean chapters under it. Each chapter holds a list of
 * ChapterQuestionsBean entries. Each entry describes one chapter video with its teacher, type,
 * trial flag, knowledge-point id, and counts of finished and total questions. Both nested classes
 * are static and serializable, so they can be created and passed around without a CourseHomework
 * instance.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CourseHomework implements Serializable {
    public List<ChaptersBean> chapters;
    public long courseId;
    /**
     * Video id at course level, separate from the videoId held by each ChapterQuestionsBean.
     */
    public long learnVideoId;
    public String name;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLearnVideoId() {
        return learnVideoId;
    }

    public String getName() {
        return name;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setLearnVideoId(long learnVideoId) {
        this.learnVideoId = learnVideoId;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Chapter node of the tree; chapterQuestions stays null until it is set, so check for null
     * before iterating.
     */
    public static class ChaptersBean implements Serializable {

        public long chapterId;
        public List<ChapterQuestionsBean> chapterQuestions;
        public String name;

        public long getChapterId() {
            return chapterId;
        }

        public List<ChapterQuestionsBean> getChapterQuestions() {
            return chapterQuestions;
        }

        public String getName() {
            return name;
        }

        public void setChapterId(long chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterQuestions(List<ChapterQuestionsBean> chapterQuestions) {
            this.chapterQuestions = chapterQuestions;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Leaf entry for one chapter video. The two question counts give progress as finished over
     * total; for example, 3 finished of 10 total gives 30 percent. Both counts are 0 until set, so
     * guard against a total of zero before dividing.
     */
    public static class ChapterQuestionsBean implements Serializable {

        /**
         * 章节时长
         */
        public String chapterDuration;

        /**
         * 章节视频ID
         */
        public long chapterVideoId;

        /**
         * 已完成题目数
         */
        public int finishedQuestionCount;

        /**
         * 知识点ID
         */
        public long labelId;

        public String name;

        /**
         * 老师ID
         */
        public long teacherId;

        public String teacherName;

        /**
         * 总的题目数
         */
        public int totalQuestionCount;

        /**
         * 类型：1-直播、2-录播
         */
        public int type;

        /**
         * 视频ID
         */
        public long videoId;
        /**
         * 是否试听
         */
        public boolean trial;

        public String getChapterDuration() {
            return chapterDuration;
        }

        public long getChapterVideoId() {
            return chapterVideoId;
        }

        /**
         * Number of completed questions, read together with getTotalQuestionCount; the setters do
         * not cap it at the total.
         */
        public int getFinishedQuestionCount() {
            return finishedQuestionCount;
        }

        public long getLabelId() {
            return labelId;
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

        public int getTotalQuestionCount() {
            return totalQuestionCount;
        }

        /**
         * Holds the same 1 and 2 codes as ChapterVideoEntity.TYPE_LIVE and TYPE_VIDEO, but this
         * class declares no constants of its own.
         */
        public int getType() {
            return type;
        }

        public long getVideoId() {
            return videoId;
        }

        /**
         * A trial flag for this entry alone, not tied to any chapter-level setting.
         */
        public boolean isTrial() {
            return trial;
        }

        public void setChapterDuration(String chapterDuration) {
            this.chapterDuration = chapterDuration;
        }

        public void setChapterVideoId(long chapterVideoId) {
            this.chapterVideoId = chapterVideoId;
        }

        public void setFinishedQuestionCount(int finishedQuestionCount) {
            this.finishedQuestionCount = finishedQuestionCount;
        }

        public void setLabelId(long labelId) {
            this.labelId = labelId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTotalQuestionCount(int totalQuestionCount) {
            this.totalQuestionCount = totalQuestionCount;
        }

        public void setTrial(boolean trial) {
            this.trial = trial;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }
    }
}
