package cn.callalin.android.saturn.core.data;

import java.io.Serializable;

/**
 * The extra data a new question is sent with: the coins offered for the best answer (read back as
 * TopicAskExtraJsonData's score).
 */
public class TopicAskSubmitExtra implements Serializable {
    private int score;

    public TopicAskSubmitExtra() {
    }

    public TopicAskSubmitExtra(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
