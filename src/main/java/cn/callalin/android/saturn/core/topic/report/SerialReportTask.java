/*
 * Set the callback, then call start; the result comes back through the base task as a SerialInfo
 * of series id and series name.
 */
package cn.callalin.android.saturn.core.topic.report;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.topic.report.model.SerialInfo;
import cn.callalin.android.select.car.library.AscSelectCarActivity;
import cn.callalin.android.select.car.library.AscSelectCarParam;
import cn.callalin.android.select.car.library.AscSelectCarResult;
import cn.callalin.android.select.car.library.SelectCarResultParser;

/**
 * Picks a car series with the car picker (request 3000); null when nothing was picked.
 */
public class SerialReportTask extends ReportTaskBase<SerialInfo> {
    /**
     * selectedTab is only stored and read back here; nothing in this class acts on it.
     */
    private int selectedTab;

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * A new call adds another result fragment, so each start is a separate pick.
     */
    public void start() {
        startForResult(3000, new Intent(CallalinConfig.getContext(), AscSelectCarActivity.class).putExtra("asc_select_car_param", AscSelectCarParam.create()));
    }

    @Override
    protected SerialInfo buildResult(int resultCode, Intent data) {
        AscSelectCarResult result = SelectCarResultParser.parseResult(data);
        // The result code is not checked; only a null parse gives null.
        return result == null ? null : new SerialInfo(result.getSerialId(), result.getSerialName());
    }
}
