/*
 * A goods entry that wraps one CourseDetailEntity together with a price.
 */
package cn.selnotia.app.android.model.entity.study;

public class CourseGoodsEntity extends GoodsEntity {

    public CourseDetailEntity data;
    public double price;

    public CourseDetailEntity getData() {
        return data;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Counts as empty only when no course detail is attached; a price of zero does not make it
     * empty.
     */
    @Override
    public boolean isEmpty() {
        return data == null;
    }

    public void setData(CourseDetailEntity data) {
        this.data = data;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
