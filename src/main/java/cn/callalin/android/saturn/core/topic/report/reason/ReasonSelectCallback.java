/*
 * Receives the reasons chosen in a reason picker, as one list.
 */
package cn.callalin.android.saturn.core.topic.report.reason;

import java.util.List;

public interface ReasonSelectCallback {
    void onSelected(List<String> dataList);
}
