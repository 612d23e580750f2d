/*
 * Holds the state of the signed-in user's medal section: the edit flag and the list are mutable,
 * so the same model can be switched in and out of sorting and given a reordered list, while the
 * username stays fixed.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.model;

import java.util.List;

import cn.callalin.android.saturn.core.user.data.MedalJsonData;

/**
 * The signed-in user's own medals, shown for sorting in edit mode.
 */
public class MyOwnMedalModel {
    private boolean editMode;
    private final String username;
    /**
     * MyOwnMedalPresenter.bind passes this list to show, which treats null the same as an empty
     * list.
     */
    private List<MedalJsonData> medalDetailList;

    public MyOwnMedalModel(boolean editMode, String username, List<MedalJsonData> medalDetailList) {
        this.editMode = editMode;
        this.username = username;
        this.medalDetailList = medalDetailList;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public String getUsername() {
        return username;
    }

    public List<MedalJsonData> getMedalDetailList() {
        return medalDetailList;
    }

    public void setMedalDetailList(List<MedalJsonData> medalDetailList) {
        this.medalDetailList = medalDetailList;
    }
}
