package cn.callalin.android.saturn.core.user.model;
// SCAFFOLD
public class UserProfileModel {
}
