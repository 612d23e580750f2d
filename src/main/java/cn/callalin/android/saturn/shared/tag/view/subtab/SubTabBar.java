package cn.callalin.android.saturn.shared.tag.view.subtab;
// SCAFFOLD
public class SubTabBar {
}
