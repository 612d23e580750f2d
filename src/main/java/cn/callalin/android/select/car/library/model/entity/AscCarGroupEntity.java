/*
 * Cars under one heading: groupName, then its carList.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscCarGroupEntity {
    public String groupName;
    public List<AscCarEntity> carList;
}
