package cn.callalin.android.saturn.core.topic.report.model;

import cn.callalin.android.saturn.core.db.entity.ReportTopicExtraEntity;

/**
 * The form of a car pickup report, as the page edits it.
 */
public class ReportItemsFormModel extends ReportTopicExtraEntity {
}
