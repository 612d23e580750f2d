/*
 * Car list answer for one series: the series itself plus two lists of car groups, showList and
 * hideList.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscCarListRsp {
    public AscSerialEntity series;
    public List<AscCarGroupEntity> showList;
    public List<AscCarGroupEntity> hideList;

    public AscSerialEntity getSeries() {
        return series;
    }

    public List<AscCarGroupEntity> getShowList() {
        return showList;
    }

    public List<AscCarGroupEntity> getHideList() {
        return hideList;
    }
}
