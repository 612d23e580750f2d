package cn.callalin.android.saturn.core.user.view;
// SCAFFOLD
public class UserProfileTopView {
}
