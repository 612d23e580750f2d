/*
 * Serializable bean of one car entry: four strings and an int status, each stored and returned as
 * given.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

/**
 * A car the user asked to certify: plate, name, licence dates and state (1 waiting, 2 certified,
 * 3 refused).
 */
public class CarVerifyListJsonData implements Serializable {
    private String carNo;
    private String carName;
    /**
     * Both dates are plain strings, so no format is checked, and comparing them orders them only
     * as text.
     */
    private String registerDate;
    private String licenseDate;
    /**
     * Starts at 0 when unset, which is outside the states the class comment lists; the setter
     * accepts any int.
     */
    private int status;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getLicenseDate() {
        return licenseDate;
    }

    public void setLicenseDate(String licenseDate) {
        this.licenseDate = licenseDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
