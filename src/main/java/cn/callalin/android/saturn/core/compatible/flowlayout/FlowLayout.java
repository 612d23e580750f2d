package cn.callalin.android.saturn.core.compatible.flowlayout;
// SCAFFOLD
public class FlowLayout {
}
