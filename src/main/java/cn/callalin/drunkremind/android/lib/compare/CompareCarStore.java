/*
 * Keeps the compare list as one JSON list stored under a single key. Each change loads the whole
 * list, edits it and saves it back, so no copy stays in memory between calls.
 */
package cn.callalin.drunkremind.android.lib.compare;

import java.util.List;

import cn.callalin.drunkremind.android.model.CarCompareEntity;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.ui.JsonStore;

/**
 * The cars on the compare list, kept on the device, newest first.
 */
public class CompareCarStore {
    /**
     * Shared instance; it has no fields of its own, so all state lives in the stored list.
     */
    private static final CompareCarStore INSTANCE = new CompareCarStore();
    private static final String KEY = "compare_cars";

    public static CompareCarStore getInstance() {
        return INSTANCE;
    }

    public List<CarCompareEntity> getAll() {
        return JsonStore.load(KEY, CarCompareEntity.class);
    }

    public void add(CarInfo car) {
        List<CarCompareEntity> list = getAll();
        // Any earlier entry for the same car is dropped first, which keeps one entry per car;
        // adding a car again moves it to the front.
        list.removeIf(e -> car.id.equals(e.carId));
        CarCompareEntity entity = new CarCompareEntity();
        // The entry id comes from System.nanoTime and is separate from carId; remove(long) matches
        // on this id, removeByIds on carId.
        entity.id = System.nanoTime();
        entity.carId = car.id;
        entity.carInfo = car;
        list.add(0, entity);
        JsonStore.save(KEY, list);
    }

    public void remove(long id) {
        List<CarCompareEntity> list = getAll();
        list.removeIf(e -> e.id == id);
        JsonStore.save(KEY, list);
    }

    public void removeByIds(List<String> carIds) {
        List<CarCompareEntity> list = getAll();
        list.removeIf(e -> carIds.contains(e.carId));
        JsonStore.save(KEY, list);
    }
}
