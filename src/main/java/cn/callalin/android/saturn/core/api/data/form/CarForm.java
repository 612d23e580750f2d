/*
 * Holds a car series as an id, a name and a logo URL, filled directly, through setters or from a
 * picker result.
 */
package cn.callalin.android.saturn.core.api.data.form;

import java.io.Serializable;

import cn.callalin.android.select.car.library.AscSelectCarResult;

/**
 * A car series chosen for a topic or reply.
 */
public class CarForm implements Serializable {
    private long carId;
    private String carName;
    private String carLogo;

    /**
     * Leaves carId at 0 and both strings null until the setters run.
     */
    public CarForm() {
    }

    public CarForm(long carId, String carName, String carLogo) {
        this.carId = carId;
        this.carName = carName;
        this.carLogo = carLogo;
    }

    /** The car series the car picker chose. */
    public CarForm(AscSelectCarResult result) {
        // The series id, name and logo URL become carId, carName and carLogo, so carId holds a
        // series id.
        this(result.getSerialId(), result.getSerialName(), result.getSerialLogoUrl());
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }
}
