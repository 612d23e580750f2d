/*
 * Groups a book's chapter list with a total length held as a long, while EpubChapter's progress
 * methods take an int total; the class never computes length from the chapters or checks that the
 * two agree.
 */
package cn.selnotia.app.android.ebook.epubreader.model;

import java.io.Serializable;
import java.util.List;

public class EpubChapters implements Serializable {

    /**
     * 总长度
     */
    public long length;

    /**
     * 章节
     */
    public List<EpubChapter> chapters;

    public List<EpubChapter> getChapters() {
        return chapters;
    }

    public long getLength() {
        return length;
    }

    public void setChapters(List<EpubChapter> chapters) {
        this.chapters = chapters;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
