/*
 * Pairs one medal with whether its list is in edit mode; MedalItemPresenter reads both and shows
 * the move arrows only when editMode is true.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.model;

import cn.callalin.android.saturn.core.user.data.MedalJsonData;

public class MedalItemModel {
    private final MedalJsonData medal;
    private final boolean editMode;

    public MedalItemModel(MedalJsonData medal, boolean editMode) {
        this.medal = medal;
        this.editMode = editMode;
    }

    public MedalJsonData getMedal() {
        return medal;
    }

    public boolean isEditMode() {
        return editMode;
    }
}
