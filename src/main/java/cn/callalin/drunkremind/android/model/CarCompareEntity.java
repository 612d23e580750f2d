package cn.callalin.drunkremind.android.model;

/**
 * A car put on the compare list, with the car as it was then.
 */
public class CarCompareEntity {
    public long id;
    public String carId;
    public CarInfo carInfo;

    public long getId() {
        return id;
    }

    public String getCarId() {
        return carId;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }
}
