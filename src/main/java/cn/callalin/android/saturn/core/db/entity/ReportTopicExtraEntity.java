package cn.callalin.android.saturn.core.db.entity;
// SCAFFOLD
public class ReportTopicExtraEntity {
}
