package cn.selnotia.app.android.db.entity;

import java.io.Serializable;

/**
 * One underlined span of a text: from start (inclusive) to end (exclusive).
 */
public class UnderlineInfo implements Serializable {
    public int start;
    public int end;

    public UnderlineInfo() {
    }

    public UnderlineInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
