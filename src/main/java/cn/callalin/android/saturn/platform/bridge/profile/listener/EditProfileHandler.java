package cn.callalin.android.saturn.platform.bridge.profile.listener;
// SCAFFOLD
public class EditProfileHandler {
}
