/*
 * Pairs the user's own rank, score and name with itemList, the RankItem rows of the top list,
 * through plain getters and setters.
 */
package cn.selnotia.app.android.model.entity.exercise;

import java.util.List;
import java.io.Serializable;

/**
 * The score ranking of a label: the user's own place and the top list.
 */
public class RankListData implements Serializable {
    /**
     * These are separate fields, so showing the user's place does not depend on finding them in
     * itemList.
     */
    public int myRank;
    public float myScore;
    public String myName;
    public List<RankItem> itemList;

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public List<RankItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<RankItem> itemList) {
        this.itemList = itemList;
    }
}
