package com.callalin.takepicture.api;

import java.io.Serializable;

/**
 * What the server read from a vehicle licence photo.
 */
public class ParseLicenseData implements Serializable {
    private String carno;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    @Override
    public String toString() {
        return "ParseLicenseData{carno=" + carno + "}";
    }
}
