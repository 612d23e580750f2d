package cn.callalin.android.saturn.core.user.dialog;
// SCAFFOLD
public class DialogFactory {
}
