/*
 * Holds one entry of the coin history: a title, a score and a createTime kept as a long.
 * JifenHistoryPage carries a list of these items.
 */
package cn.callalin.android.jifen.lib.data;

public class JifenHistoryItem {
    private String title;
    private int score;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
