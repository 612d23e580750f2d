/*
 * A process-wide singleton for the browse history, stored through JsonStore under one key. add
 * loads the list, puts the car at the front and saves at most 50 entries.
 */
package cn.callalin.drunkremind.android.ui;

import java.util.List;

import cn.callalin.drunkremind.android.model.CarBrowseHistoryEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * The cars the user opened, newest first, at most 50.
 */
public class BrowseHistoryManager {
    private static final BrowseHistoryManager INSTANCE = new BrowseHistoryManager();
    private static final String KEY = "browse_history";

    public static BrowseHistoryManager getInstance() {
        return INSTANCE;
    }

    public List<CarBrowseHistoryEntity> getHistoryList() {
        return JsonStore.load(KEY, CarBrowseHistoryEntity.class);
    }

    public void add(CarInfo car) {
        List<CarBrowseHistoryEntity> list = getHistoryList();
        // Drops any earlier entry for the same car, so each car appears once; car.id must not be
        // null.
        list.removeIf(e -> car.id.equals(e.carId));
        CarBrowseHistoryEntity entity = new CarBrowseHistoryEntity();
        entity.carId = car.id;
        entity.brand = car.brand;
        entity.brandName = car.brandName;
        entity.browseTime = System.currentTimeMillis();
        list.add(0, entity);
        // With 51 entries after an add, only the first 50 are saved and the oldest is dropped.
        JsonStore.save(KEY, list.size() > 50 ? list.subList(0, 50) : list);
    }
}
