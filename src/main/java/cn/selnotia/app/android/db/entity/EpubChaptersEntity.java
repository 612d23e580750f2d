/*
 * Stores one row linking a book id to its chapter data, which is held as a single string; the
 * class never parses the chapters, so their format is set by whoever writes them.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class EpubChaptersEntity extends IdEntity {

    /**
     * epub 书本 id
     */
    public long bookId;

    /**
     * 章节
     */
    public String chapters;

    public long getBookId() {
        return bookId;
    }

    public String getChapters() {
        return chapters;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }
}
