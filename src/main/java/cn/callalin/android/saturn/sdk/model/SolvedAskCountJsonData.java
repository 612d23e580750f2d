/*
 * Serializable pair of int counts, solved and unsolved, each 0 until set; no total is kept, so a
 * caller adds the two itself.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

public class SolvedAskCountJsonData implements Serializable {
    private int solvedCount;
    private int unsolvedCount;

    public int getSolvedCount() {
        return solvedCount;
    }

    public void setSolvedCount(int solvedCount) {
        this.solvedCount = solvedCount;
    }

    public int getUnsolvedCount() {
        return unsolvedCount;
    }

    public void setUnsolvedCount(int unsolvedCount) {
        this.unsolvedCount = unsolvedCount;
    }
}
