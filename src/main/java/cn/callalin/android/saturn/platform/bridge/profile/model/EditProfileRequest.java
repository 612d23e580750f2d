package cn.callalin.android.saturn.platform.bridge.profile.model;
// SCAFFOLD
public class EditProfileRequest {
}
