package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * How many wrong questions the user has today and in all.
 */
public class QuestionWrongCountData implements Serializable {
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
