package cn.callalin.android.saturn.core.user.model;

/**
 * Two counts under the profile's header, each with its title.
 */
public class UserProfileExtraModel {
    public final String firstStr;
    public final int firstData;
    public final String secondStr;
    public final int secondData;

    public UserProfileExtraModel(String firstStr, int firstData, String secondStr, int secondData) {
        this.firstStr = firstStr;
        this.firstData = firstData;
        this.secondStr = secondStr;
        this.secondData = secondData;
    }
}
