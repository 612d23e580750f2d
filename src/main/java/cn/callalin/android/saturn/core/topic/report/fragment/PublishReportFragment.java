package cn.callalin.android.saturn.core.topic.report.fragment;
// SCAFFOLD
public class PublishReportFragment {
}
