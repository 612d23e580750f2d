package cn.callalin.android.saturn.core.newly.common.listener;
// SCAFFOLD
public class ListenerCallback {
}
