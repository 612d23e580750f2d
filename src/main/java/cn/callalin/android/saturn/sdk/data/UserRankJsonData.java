/*
 * Serializable triple of a user, a rank and a score with plain accessors; rank and score start at
 * 0, and nothing here ties one to the other or sorts by them.
 */
package cn.callalin.android.saturn.sdk.data;

import cn.callalin.android.saturn.core.api.data.UserLocationJsonData;
import java.io.Serializable;

/**
 * A user's place in a ranking.
 */
public class UserRankJsonData implements Serializable {
    private UserLocationJsonData user;
    private int rank;
    private int score;

    public UserLocationJsonData getUser() {
        return user;
    }

    public void setUser(UserLocationJsonData user) {
        this.user = user;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
