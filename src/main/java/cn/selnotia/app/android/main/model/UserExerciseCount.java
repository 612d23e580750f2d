/*
 * Serializable statistics for a user's practice and exams: the total of answered questions, the
 * correct ratio, the number of exams and the last exam score. copy creates a separate instance
 * holding the same four values.
 */
package cn.selnotia.app.android.main.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 用户练习和考试题目数量统计数据
 */
public class UserExerciseCount implements Serializable {

    /**
     * 答题总数
     */
    public int exerciseQuestionCount;
    /**
     * 答题正确率
     */
    public double exerciseCorrectRatio;

    /**
     * 考试总次数
     */
    public int examCount;
    /**
     * 上次考试分数
     */
    public double examLastScore;

    /**
     * All four fields are primitives, so this field-by-field copy shares no state with other, and
     * later changes to one object do not show in the other. Passing null throws on the first field
     * read.
     */
    @NonNull
    public static UserExerciseCount copy(@NonNull UserExerciseCount other) {
        UserExerciseCount copy = new UserExerciseCount();
        copy.exerciseQuestionCount = other.exerciseQuestionCount;
        copy.exerciseCorrectRatio = other.exerciseCorrectRatio;
        copy.examCount = other.examCount;
        copy.examLastScore = other.examLastScore;
        return copy;
    }

    public int getExamCount() {
        return examCount;
    }

    public double getExamLastScore() {
        return examLastScore;
    }

    public double getExerciseCorrectRatio() {
        return exerciseCorrectRatio;
    }

    public int getExerciseQuestionCount() {
        return exerciseQuestionCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public void setExamLastScore(double examLastScore) {
        this.examLastScore = examLastScore;
    }

    public void setExerciseCorrectRatio(double exerciseCorrectRatio) {
        this.exerciseCorrectRatio = exerciseCorrectRatio;
    }

    public void setExerciseQuestionCount(int exerciseQuestionCount) {
        this.exerciseQuestionCount = exerciseQuestionCount;
    }
}
