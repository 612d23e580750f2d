/*
 * Holds only the id of the chosen option, as a long that reads 0 until set.
 */
package cn.callalin.android.saturn.core.api.data.topic;

import java.io.Serializable;

/**
 * The car the user voted for.
 */
public class CarVoteResult implements Serializable {
    private long carVoteOptionId;

    public long getCarVoteOptionId() {
        return carVoteOptionId;
    }

    public void setCarVoteOptionId(long carVoteOptionId) {
        this.carVoteOptionId = carVoteOptionId;
    }
}
