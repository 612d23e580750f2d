package cn.callalin.android.saturn.core.topic.report.reason;
// SCAFFOLD
public class ReasonSelectCallback {
}
