/*
 * Serializable holder of one user and a list of users, filled and read through plain setters and
 * getters that store and return what they are given without checking it.
 */
package cn.callalin.android.saturn.sdk.data;

import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * The leader and managers of a tag.
 */
public class TalentCardJsonData implements Serializable {
    private UserSimpleJsonData leader;
    /**
     * Null until set; nothing in this class gives it an empty default.
     */
    private List<UserSimpleJsonData> managers;

    public UserSimpleJsonData getLeader() {
        return leader;
    }

    public void setLeader(UserSimpleJsonData leader) {
        this.leader = leader;
    }

    public List<UserSimpleJsonData> getManagers() {
        return managers;
    }

    public void setManagers(List<UserSimpleJsonData> managers) {
        this.managers = managers;
    }
}
