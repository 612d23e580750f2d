/*
 * Groups a vote's options, the user's choice and its closed flag as plain fields with getters and
 * setters.
 */
package cn.callalin.android.saturn.core.api.data.topic;

import java.io.Serializable;
import java.util.List;

/**
 * A PK topic's vote: its cars, the user's vote (null before voting) and whether it has closed.
 */
public class CarVoteJsonData implements Serializable {
    /**
     * No list is created by default, so this is null until set.
     */
    private List<CarVote> carVoteOptionList;
    private CarVoteResult userCarVoteResult;
    /**
     * False unless set, so by default the vote reads as open.
     */
    private boolean voteExpired;

    public List<CarVote> getCarVoteOptionList() {
        return carVoteOptionList;
    }

    public void setCarVoteOptionList(List<CarVote> carVoteOptionList) {
        this.carVoteOptionList = carVoteOptionList;
    }

    public CarVoteResult getUserCarVoteResult() {
        return userCarVoteResult;
    }

    public void setUserCarVoteResult(CarVoteResult userCarVoteResult) {
        this.userCarVoteResult = userCarVoteResult;
    }

    public boolean isVoteExpired() {
        return voteExpired;
    }

    public void setVoteExpired(boolean voteExpired) {
        this.voteExpired = voteExpired;
    }
}
