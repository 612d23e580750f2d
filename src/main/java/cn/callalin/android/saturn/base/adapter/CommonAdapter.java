package cn.callalin.android.saturn.base.adapter;
// SCAFFOLD
public class CommonAdapter {
}
