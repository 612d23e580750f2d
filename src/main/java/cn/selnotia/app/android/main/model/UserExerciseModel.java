/*
 * Serializable display data for one label: a title, the label id, two bottom title and text pairs,
 * and the exam and done counts. getDefaultActionUrl is the only method that computes something.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;

public class UserExerciseModel implements Serializable {

    public String title;
    public long labelId;

    public String bottomText1;
    public String bottomText2;

    /**
     * Counts are held as String here, so they are set and returned as text, with no arithmetic in
     * this class.
     */
    public String examCount;

    public String bottomTitle1;
    public String bottomTitle2;

    public String doneCount;

    public String getBottomText1() {
        return bottomText1;
    }

    public String getBottomText2() {
        return bottomText2;
    }

    public String getBottomTitle1() {
        return bottomTitle1;
    }

    public String getBottomTitle2() {
        return bottomTitle2;
    }

    /**
     * Concatenates labelId into a fixed answer address with answerType always 0. For labelId 42
     * the query part reads labelId=42&answerType=0, and a labelId of 0 still yields a complete
     * string.
     */
    public String getDefaultActionUrl() {
        return "https://exam-app.nav.example/answer?labelId=" + labelId + "&answerType=0";
    }

    public String getDoneCount() {
        return doneCount;
    }

    public String getExamCount() {
        return examCount;
    }

    public long getLabelId() {
        return labelId;
    }

    public String getTitle() {
        return title;
    }

    public void setBottomText1(String bottomText1) {
        this.bottomText1 = bottomText1;
    }

    public void setBottomText2(String bottomText2) {
        this.bottomText2 = bottomText2;
    }

    public void setBottomTitle1(String bottomTitle1) {
        this.bottomTitle1 = bottomTitle1;
    }

    public void setBottomTitle2(String bottomTitle2) {
        this.bottomTitle2 = bottomTitle2;
    }

    public void setDoneCount(String doneCount) {
        this.doneCount = doneCount;
    }

    public void setExamCount(String examCount) {
        this.examCount = examCount;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
