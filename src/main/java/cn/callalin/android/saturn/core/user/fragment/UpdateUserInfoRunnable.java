package cn.callalin.android.saturn.core.user.fragment;
// SCAFFOLD
public class UpdateUserInfoRunnable {
}
