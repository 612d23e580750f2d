/*
 * Holds a car together with a selection flag that starts unselected, for lists where cars can be
 * checked or unchecked.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * 可选中的车辆条目
 */

public class SelectableCarItem {
    /**
     * Defaults to false, so new items appear unchecked.
     */
    private boolean selected = false;

    public SelectableCarItem() {
    }

    public void setSelected(boolean state) {
        selected = state;
    }

    public boolean isSelected() {
        return selected;
    }

    private CarInfo carInfo;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
