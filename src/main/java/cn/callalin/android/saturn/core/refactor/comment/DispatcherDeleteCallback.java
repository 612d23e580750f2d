package cn.callalin.android.saturn.core.refactor.comment;
// SCAFFOLD
public class DispatcherDeleteCallback {
}
