package cn.callalin.android.jifen.lib.taskcenter.mvp.model;

/**
 * The treasure box: the seconds until it can be opened, and the coins the last opening gave.
 */
public class OpenTreasureBoxModel {
    private int score;
    private long remainSeconds;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }
}
