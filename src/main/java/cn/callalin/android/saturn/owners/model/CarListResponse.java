package cn.callalin.android.saturn.owners.model;

import java.util.List;

import cn.callalin.android.saturn.core.api.data.form.CarForm;

/**
 * The signed-in user's cars: the certified ones and the others they added.
 */
public class CarListResponse {
    public List<CarForm> carList;
    public List<CarForm> extraCars;
}
