/*
 * Holds one series-list response: the brand and its series groups, split into showList and
 * hideList; the fields are public and the getters return them unchanged.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscSerialListRsp {
    public AscBrandEntity brand;
    public List<AscSerialGroupEntity> showList;
    public List<AscSerialGroupEntity> hideList;

    public AscBrandEntity getBrand() {
        return brand;
    }

    public List<AscSerialGroupEntity> getShowList() {
        return showList;
    }

    public List<AscSerialGroupEntity> getHideList() {
        return hideList;
    }
}
