package cn.callalin.android.saturn.core.user.medal.mvp.view;
// SCAFFOLD
public class MedalItemView {
}
