package cn.callalin.android.saturn.core.user.presenter;
// SCAFFOLD
public class UserTagPresenter {
}
