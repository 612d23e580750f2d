/*
 * One named group of pendants. loadSections walks every section's avatarWidgetList, so each
 * section needs a list, and the fragment addresses a group by its index in the section list.
 */
package cn.callalin.android.jifen.lib.data;

import java.util.List;

public class AvatarWidgetSectionInfo {
    private String groupName;
    private List<AvatarWidgetInfo> avatarWidgetList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<AvatarWidgetInfo> getAvatarWidgetList() {
        return avatarWidgetList;
    }

    public void setAvatarWidgetList(List<AvatarWidgetInfo> avatarWidgetList) {
        this.avatarWidgetList = avatarWidgetList;
    }
}
