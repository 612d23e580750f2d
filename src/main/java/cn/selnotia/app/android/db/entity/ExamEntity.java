/*
 * Stores the saved state of one exam attempt as a mutable bean. It holds names and paper and label
 * ids, the timing values beginTime, endTime, duration and elapsed, the question and answered
 * counts, the current question code and a status. Every field is public with matching accessors.
 * No method derives or checks one field from another, so a case such as answeredCount above
 * questionCount is not rejected.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class ExamEntity extends IdEntity {

    /**
     * 模考名称
     */
    public String name;
    /**
     * 类型
     */
    public int type;
    /**
     * 模考类型
     */
    public String examType;
    /**
     * 试卷ID
     */
    public long paperId;
    /**
     * 试卷名称
     */
    public String examName;
    /**
     * 分组ID
     */
    public long labelId;
    /**
     * 开始时间
     */
    public long beginTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 考试时长
     */
    public long duration;
    /**
     * 已用时长
     */
    public long elapsed;
    /**
     * 题目数量
     */
    public int questionCount;
    /**
     * 已答题数量
     */
    public int answeredCount;
    /**
     * 附加数据
     */
    public String extraData;

    /**
     * 当前做到的题目 CODE
     */
    public String currentQuestionCode;

    /**
     * 状态
     */
    public int status = 0;

    public int getAnsweredCount() {
        return answeredCount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCurrentQuestionCode() {
        return currentQuestionCode;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * elapsed and duration are kept apart and remaining time is never computed here: with duration
     * 3600 and elapsed 1200, the subtraction giving 2400 is left to callers.
     */
    public long getElapsed() {
        return elapsed;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamType() {
        return examType;
    }

    public String getExtraData() {
        return extraData;
    }

    public long getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public long getPaperId() {
        return paperId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * Returns 0 until setStatus is called, since the field starts at 0.
     */
    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored as given, with no bound against questionCount and no check for negative values.
     */
    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Null is stored as is, so readers of getCurrentQuestionCode must allow for null.
     */
    public void setCurrentQuestionCode(String currentQuestionCode) {
        this.currentQuestionCode = currentQuestionCode;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * No ordering check against beginTime is made, so an end before the start is accepted.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
