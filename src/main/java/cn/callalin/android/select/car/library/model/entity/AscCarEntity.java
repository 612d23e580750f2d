/*
 * One car with id and name; year and price are held as text.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.io.Serializable;

public class AscCarEntity implements Serializable {
    public long id;
    public String name;
    public String year;
    public String price;
}
