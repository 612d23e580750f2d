package cn.callalin.android.saturn.core.user.edit;
// SCAFFOLD
public class EditUserInfoLineListener {
}
