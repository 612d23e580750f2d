package cn.callalin.android.saturn.core.user.profile;
// SCAFFOLD
public class UserProfileAskEmptyPresenter {
}
