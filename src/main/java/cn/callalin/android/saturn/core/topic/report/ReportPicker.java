/*
 * Two factories build pickers that share one listener shape. car wraps a one-off ReportTaskBase
 * around the car picker page, and city hands the choice to CityManager. Calling show starts the
 * picking. For the car, a null parse is dropped rather than passed to the listener.
 */
package cn.callalin.android.saturn.core.topic.report;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.manager.citymanager.CityManager;
import cn.callalin.android.saturn.core.model.CityItem;
import cn.callalin.android.saturn.core.topic.report.model.CarModelItem;
import cn.callalin.android.select.car.library.AscSelectCarActivity;
import cn.callalin.android.select.car.library.AscSelectCarParam;
import cn.callalin.android.select.car.library.AscSelectCarResult;
import cn.callalin.android.select.car.library.SelectCarResultParser;

/**
 * Picks a car (the car picker) or a city (the city picker) for a report.
 */
public abstract class ReportPicker<T> {
    public interface OnPickListener<T> {
        void onPick(T item);
    }

    protected final OnPickListener<T> listener;

    /**
     * Package-private, so pickers come only from car and city, or from subclasses in this package.
     */
    ReportPicker(OnPickListener<T> listener) {
        this.listener = listener;
    }

    public abstract void show();

    public static ReportPicker<CarModelItem> car(OnPickListener<CarModelItem> listener) {
        return new ReportPicker<CarModelItem>(listener) {
            @Override
            public void show() {
                // Each show makes a new task, so each pick has its own callback; the parser runs
                // on whatever intent comes back, whatever the result code.
                ReportTaskBase<AscSelectCarResult> task = new ReportTaskBase<AscSelectCarResult>() {
                    @Override
                    protected AscSelectCarResult buildResult(int resultCode, Intent data) {
                        return SelectCarResultParser.parseResult(data);
                    }
                };
                task.setCallback(r -> {
                    if (r != null) {
                        // The label joins brand and series with one space: brand "A" and series
                        // "B" give "A B". The id is the series id.
                        listener.onPick(new CarModelItem(r.getSerialId(), r.getBrandName() + " " + r.getSerialName()));
                    }
                });
                // Request code 3000, the same one SerialReportTask uses; the task delivers
                // whatever code comes back.
                startForResult(task, 3000, new Intent(CallalinConfig.getContext(), AscSelectCarActivity.class)
                        .putExtra("asc_select_car_param", AscSelectCarParam.create()));
            }
        };
    }

    public static ReportPicker<CityItem> city(OnPickListener<CityItem> listener) {
        return new ReportPicker<CityItem>(listener) {
            @Override
            public void show() {
                // Every city choice builds a fresh CityItem with its code and name and passes it
                // on.
                CityManager.selectCity((code, name) -> {
                    CityItem item = new CityItem();
                    item.setCityCode(code);
                    item.setCityName(name);
                    listener.onPick(item);
                });
            }
        };
    }

    /**
     * Gives both pickers one shared path for starting a task.
     */
    static void startForResult(ReportTaskBase<?> task, int requestCode, Intent intent) {
        task.startForResult(requestCode, intent);
    }
}
