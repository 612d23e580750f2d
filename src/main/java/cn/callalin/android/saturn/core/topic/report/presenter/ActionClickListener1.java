package cn.callalin.android.saturn.core.topic.report.presenter;
// SCAFFOLD
public class ActionClickListener1 {
}
