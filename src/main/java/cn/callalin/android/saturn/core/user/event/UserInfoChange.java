package cn.callalin.android.saturn.core.user.event;

/**
 * Which profile fields an edit changed.
 */
public class UserInfoChange {
    private boolean nicknameChanged;
    private boolean genderChanged;
    private boolean areaChanged;
    private boolean descChanged;

    public UserInfoChange() {
    }

    public UserInfoChange(boolean nicknameChanged, boolean genderChanged, boolean areaChanged, boolean descChanged) {
        this.nicknameChanged = nicknameChanged;
        this.genderChanged = genderChanged;
        this.areaChanged = areaChanged;
        this.descChanged = descChanged;
    }

    public boolean isNicknameChanged() {
        return nicknameChanged;
    }

    public boolean isGenderChanged() {
        return genderChanged;
    }

    public boolean isAreaChanged() {
        return areaChanged;
    }

    public void setAreaChanged(boolean areaChanged) {
        this.areaChanged = areaChanged;
    }

    public boolean isDescChanged() {
        return descChanged;
    }
}
