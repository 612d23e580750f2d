/*
 * A plain bean with a no-argument constructor and getter and setter pairs, the shape JSON
 * libraries use to write it out and build it back.
 */
package cn.callalin.android.edu.core.question.sync.codes;

/** The chapter a random question came from, kept with it as JSON. */
public class RandomExtra {
    private String chapterId;
    private String chapterName;

    /**
     * Used when building from JSON, which creates the object first and then calls the setters.
     */
    public RandomExtra() {
    }

    public RandomExtra(String chapterId, String chapterName) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
