package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

/**
 * An exam paper with objective questions, grouped into chapters.
 */
public class XingCePaper extends BasePaper implements Serializable {
    public List<PaperChapter> chapters;

    public List<PaperChapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<PaperChapter> chapters) {
        this.chapters = chapters;
    }
}
