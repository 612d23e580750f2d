/*
 * Serializable bean read from a question's extra-data JSON text through from(), which parses it
 * with fastjson into the best reply id and two score amounts. Fields missing from the JSON stay 0.
 */
package cn.callalin.android.saturn.core.data;

import com.alibaba.fastjson.JSON;
import java.io.Serializable;

/**
 * The extra data of a question: its reward and best answer.
 */
public class TopicAskExtraJsonData implements Serializable {
    private long bestCommentId;
    private int score;
    private int systemRewardScore;

    public long getBestCommentId() {
        return bestCommentId;
    }

    public void setBestCommentId(long bestCommentId) {
        this.bestCommentId = bestCommentId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSystemRewardScore() {
        return systemRewardScore;
    }

    public void setSystemRewardScore(int systemRewardScore) {
        this.systemRewardScore = systemRewardScore;
    }

    /**
     * null for empty or unreadable data.
     */
    public static TopicAskExtraJsonData from(String extraData) {
        try {
            // Both a null and an empty string return null without trying to parse.
            return extraData == null || extraData.isEmpty() ? null : JSON.parseObject(extraData, TopicAskExtraJsonData.class);
        } catch (Exception e) {
            // Any parsing exception is caught here, so callers only need to check for null.
            return null;
        }
    }
}
