package cn.callalin.drunkremind.android.model;

/**
 * A car the user looked at, newest first in BrowseHistoryManager.
 */
public class CarBrowseHistoryEntity {
    public String carId;
    public Integer brand;
    public String brandName;
    public long browseTime;
}
