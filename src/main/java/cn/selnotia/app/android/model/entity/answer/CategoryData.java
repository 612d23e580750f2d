/*
 * Serializable category node that extends TreeNode and also carries its own children list of
 * CategoryData, so categories can nest to any depth. Each node holds a name, a tag id, counts, an
 * elapsed value and the questions attached to it.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

import tree.TreeNode;

/**
 * 类目树
 */
public class CategoryData extends TreeNode implements Serializable {
    public String name;
    public long tagId;
    public int totalCount;
    /**
     * totalCount, answeredCount and correctCount are independent ints. Nothing here keeps correct
     * at or below answered or answered at or below total, and nothing sums them from children.
     */
    public int answeredCount;

    public int correctCount;
    /**
     * Null until set, so code walking the tree has to handle null as well as an empty list.
     */
    public List<CategoryData> children;
    public List<BaseQuestionData> questions;

    public long elapsed;

    public int getAnsweredCount() {
        return answeredCount;
    }

    public List<CategoryData> getChildren() {
        return children;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public long getElapsed() {
        return elapsed;
    }

    public String getName() {
        return name;
    }

    public List<BaseQuestionData> getQuestions() {
        return questions;
    }

    public long getTagId() {
        return tagId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public void setChildren(List<CategoryData> children) {
        this.children = children;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestions(List<BaseQuestionData> questions) {
        this.questions = questions;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
