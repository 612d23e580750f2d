package cn.callalin.android.saturn.core.compatible;
// SCAFFOLD
public class ToastView {
}
