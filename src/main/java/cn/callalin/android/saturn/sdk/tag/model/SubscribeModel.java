package cn.callalin.android.saturn.sdk.tag.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tag the user subscribes to, in the groups it shows in.
 */
public class SubscribeModel implements Serializable {
    public long id;
    public long localId;
    public String name;
    public boolean allowUnSubscribe;
    public boolean showNew;
    public final List<Integer> groups = new ArrayList<>();

    public void addGroup(int group) {
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }
}
