package cn.callalin.android.saturn.owners.publish.model;

import java.io.Serializable;
import java.util.List;

/**
 * What an asker may offer: the coins they have, the rewards they can choose, and the reward the
 * system adds to every question.
 */
public class OwnerAskReward implements Serializable {
    public int coin;
    public List<Integer> scoreList;
    public int systemRewardScore;
}
