package cn.callalin.android.saturn.core.user.medal.ui.presenter;
// SCAFFOLD
public class OtherOwnMedalPresenter {
}
