package cn.callalin.android.saturn.core.user.scroll;
// SCAFFOLD
public class ScrollCallback {
}
