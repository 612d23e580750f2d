package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * How many favourite questions the user added today and in all.
 */
public class QuestionFavoriteCountData implements Serializable {
    public int todayCount;
    public int totalCount;

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
