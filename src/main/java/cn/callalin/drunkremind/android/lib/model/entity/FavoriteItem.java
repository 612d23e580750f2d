/*
 * Pairs a stored favorite entity with its car details so that a favorites list can hold both.
 * Equality and hashing combine the two fields, so both are expected to be set before an item is
 * compared or put into a hash-based collection.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

import cn.callalin.drunkremind.android.model.CarFavoriteEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * 收藏的车项目
 */

public class FavoriteItem {
    private CarFavoriteEntity favorite;

    public void setFavorite(CarFavoriteEntity entity) {
        favorite = entity;
    }

    public CarFavoriteEntity getFavorite() {
        return favorite;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FavoriteItem.class != obj.getClass()) {
            return false;
        }
        FavoriteItem that = (FavoriteItem) obj;
        return favorite.equals(that.favorite) && carInfo.equals(that.carInfo);
    }

    private CarInfo carInfo;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix: a favorite hash of 5 and a car hash of 7 give 31*5+7 = 162.
        int result = favorite.hashCode();
        result = 31 * result + carInfo.hashCode();
        return result;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
