/*
 * A category node that extends TreeNode and also keeps its own children list of the same type, so
 * categories can nest to any depth. Each node carries a tag id, a name and four int counts, all
 * read and set through plain accessors.
 */
package cn.selnotia.app.android.model.entity.exercise;

import tree.TreeNode;
import java.util.List;
import java.io.Serializable;

/**
 * A question category (tag) of a label with its question counts; count is the number of questions the list is about (wrong, favourite or all).
 */
public class ExerciseCategoryData extends TreeNode implements Serializable {
    public long tagId;
    public String name;
    /**
     * count differs from totalCount: in a wrong-question list, a tag with 40 questions of which 3
     * are wrong would carry count 3 and totalCount 40.
     */
    public int count;
    public int totalCount;
    /**
     * doneCount and correctCount are stored as given; no accuracy ratio is computed here, so 18
     * correct of 20 done is left to the caller to show.
     */
    public int doneCount;
    public int correctCount;
    public List<ExerciseCategoryData> children;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public List<ExerciseCategoryData> getChildren() {
        return children;
    }

    public void setChildren(List<ExerciseCategoryData> children) {
        this.children = children;
    }
}
