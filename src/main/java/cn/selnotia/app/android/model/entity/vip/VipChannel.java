package cn.selnotia.app.android.model.entity.vip;

import java.io.Serializable;

/**
 * A channel of the VIP page: a label whose VIP content one tab lists.
 */
public class VipChannel implements Serializable {
    public long labelId;
    public String name;
    public boolean selected;

    public long getLabelId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
