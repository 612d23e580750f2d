package cn.callalin.android.saturn.core.view;
// SCAFFOLD
public class ZanView {
}
