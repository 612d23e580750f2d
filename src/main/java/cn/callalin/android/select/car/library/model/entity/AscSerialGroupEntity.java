/*
 * Series under one heading; the picker lists groupName, then serialList.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscSerialGroupEntity {
    public String groupName;
    public List<AscSerialEntity> serialList;
}
