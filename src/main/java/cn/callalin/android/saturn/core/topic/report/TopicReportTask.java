/*
 * start opens the city picker through the base task, and buildResult turns its answer into an
 * AreaTagInfo for the callback.
 */
package cn.callalin.android.saturn.core.topic.report;

import android.app.Activity;
import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.model.AreaTagInfo;
import cn.callalin.android.selectcity.SelectCityStartupActivity;

/**
 * Picks a city with the city picker (request 1985) for its area's tag; null when nothing was
 * picked. showWholeCountry offers the whole country too.
 */
public class TopicReportTask extends ReportTaskBase<AreaTagInfo> {
    private final boolean showWholeCountry;

    public TopicReportTask(boolean showWholeCountry) {
        this.showWholeCountry = showWholeCountry;
    }

    public void start() {
        // The picker is asked for cities only, with no location prompt; the constructor flag
        // decides whether the whole country is offered.
        startForResult(1985, new Intent(CallalinConfig.getContext(), SelectCityStartupActivity.class)
                .putExtra("EXTRA_SHOW_LOCATION_DIALOG", false).putExtra("EXTRA_SHOW_WHOLE_COUNTRY", showWholeCountry).putExtra("EXTRA_ONLY_SHOW_CITY", true));
    }

    @Override
    protected AreaTagInfo buildResult(int resultCode, Intent data) {
        // A cancel, a missing intent or a missing city code all give null; a code with no name
        // still passes, with a null name.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("RESULT_CITY_CODE") == null) {
            return null;
        }
        // The code and name are read straight from the result extras, in that order, into the tag.
        return new AreaTagInfo(data.getStringExtra("RESULT_CITY_CODE"), data.getStringExtra("RESULT_CITY_NAME"));
    }
}
