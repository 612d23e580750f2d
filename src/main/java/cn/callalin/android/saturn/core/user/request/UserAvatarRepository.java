package cn.callalin.android.saturn.core.user.request;
// SCAFFOLD
public class UserAvatarRepository {
}
