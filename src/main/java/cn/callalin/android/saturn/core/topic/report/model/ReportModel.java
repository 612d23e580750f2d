package cn.callalin.android.saturn.core.topic.report.model;
// SCAFFOLD
public class ReportModel {
}
