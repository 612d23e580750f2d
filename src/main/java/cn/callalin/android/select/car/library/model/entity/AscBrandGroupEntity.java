/*
 * Brands under one heading; the picker lists groupName, then brandList.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscBrandGroupEntity {
    public String groupName;
    public List<AscBrandEntity> brandList;
}
