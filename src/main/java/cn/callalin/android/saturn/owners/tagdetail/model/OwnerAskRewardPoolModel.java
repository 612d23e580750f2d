package cn.callalin.android.saturn.owners.tagdetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * The latest rewards paid for answers: who, for what, how much.
 */
public class OwnerAskRewardPoolModel implements Serializable {
    public List<RewardUserInfo> itemList;

    public static class RewardUserInfo implements Serializable {
        public String userName;
        public String content;
        public String income;
        public long topicId;
    }
}
