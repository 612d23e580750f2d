/*
 * Brand id and name; equality and hash use only the id, so a set keeps one entry per brand.
 */
package cn.callalin.drunkremind.android.model;

public class CarBrandInfo {
    public int brand;
    public String brandName;

    @Override
    public boolean equals(Object o) {
        return o instanceof CarBrandInfo && ((CarBrandInfo) o).brand == brand;
    }

    @Override
    public int hashCode() {
        return brand;
    }
}
