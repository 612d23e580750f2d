package cn.callalin.android.saturn.core.ui;
// SCAFFOLD
public class LoadingDialog {
}
