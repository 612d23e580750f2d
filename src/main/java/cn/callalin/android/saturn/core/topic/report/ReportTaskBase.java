package cn.callalin.android.saturn.core.topic.report;
// SCAFFOLD
public class ReportTaskBase {
}
