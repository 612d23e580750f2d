package cn.callalin.android.saturn.base.listener.manager;
// SCAFFOLD
public class ListenerManager {
}
