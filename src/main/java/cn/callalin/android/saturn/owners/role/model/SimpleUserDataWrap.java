package cn.callalin.android.saturn.owners.role.model;

import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

/**
 * One row of the role list: the holder, their role and whether the row is the last.
 */
public class SimpleUserDataWrap {
    public UserSimpleJsonData data;
    public int role;
    public String roleStat;
    public boolean isLast;
}
