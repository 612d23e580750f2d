package cn.callalin.android.saturn.core.user.event;

/**
 * A change of the nickname, gender or area; each update sends the whole profile, the avatar too.
 */
public class UserInfoUpdateEvent extends UserInfoChange {
    public UserInfoUpdateEvent(boolean nicknameChanged, boolean genderChanged, boolean areaChanged) {
        super(nicknameChanged, genderChanged, areaChanged, false);
    }
}
