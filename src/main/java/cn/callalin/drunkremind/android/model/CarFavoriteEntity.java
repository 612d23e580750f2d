package cn.callalin.drunkremind.android.model;

/**
 * A favourite car: the car as it was when kept, and when.
 */
public class CarFavoriteEntity {
    public String carId;
    public long createTime;
    public CarInfo carInfo;

    public CarInfo toCarInfo() {
        return carInfo;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CarFavoriteEntity && carId != null && carId.equals(((CarFavoriteEntity) o).carId);
    }

    @Override
    public int hashCode() {
        return carId == null ? 0 : carId.hashCode();
    }
}
