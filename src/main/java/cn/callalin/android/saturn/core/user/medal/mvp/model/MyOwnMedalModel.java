package cn.callalin.android.saturn.core.user.medal.mvp.model;
// SCAFFOLD
public class MyOwnMedalModel {
}
