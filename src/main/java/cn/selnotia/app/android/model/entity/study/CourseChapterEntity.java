/*
 * Groups a course chapter's id, its name and a trial-support flag with the ChapterVideoEntity
 * items the chapter contains.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CourseChapterEntity implements Serializable {

    public long chapterId;
    public List<ChapterVideoEntity> chapterVideos;
    /**
     * 是否支持试听
     */
    public boolean supportTrial;
    /**
     * 章节名称
     */
    public String name;

    public long getChapterId() {
        return chapterId;
    }

    /**
     * Returns the live list, so changing its entries, for example their selection flag, also
     * changes this chapter.
     */
    public List<ChapterVideoEntity> getChapterVideos() {
        return chapterVideos;
    }

    public String getName() {
        return name;
    }

    /**
     * A chapter-level flag stored apart from each video's own trial flag; nothing here keeps the
     * two in agreement.
     */
    public boolean isSupportTrial() {
        return supportTrial;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterVideos(List<ChapterVideoEntity> chapterVideos) {
        this.chapterVideos = chapterVideos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportTrial(boolean supportTrial) {
        this.supportTrial = supportTrial;
    }
}
