/*
 * A process-wide singleton for favourite cars, kept through JsonStore as a newest-first list.
 * Entries count as equal when their carId matches, as CarFavoriteEntity.equals defines. add runs
 * on the caller's thread, while remove runs on a CallalinConfig background task and posts its
 * result to the main thread. Both take the instance lock around their load-change-save, and each
 * change is sent as a local broadcast.
 */
package cn.callalin.drunkremind.android.ui;

import android.content.Intent;

import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.drunkremind.android.model.CarFavoriteEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * The favourite cars, kept on the device, newest first; each change is broadcast
 * (favorite.ADD_SUCCESS / DELETE_SUCCESS).
 */
public class FavoriteRepository {
    private static final FavoriteRepository INSTANCE = new FavoriteRepository();
    private static final String KEY = "favorites";

    public static FavoriteRepository getInstance() {
        return INSTANCE;
    }

    public List<CarFavoriteEntity> getAll() {
        return JsonStore.load(KEY, CarFavoriteEntity.class);
    }

    /**
     * Reads the stored list again on every call.
     */
    public boolean contains(String carId) {
        for (CarFavoriteEntity e : getAll()) {
            if (e.carId.equals(carId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void add(CarInfo car) {
        List<CarFavoriteEntity> list = getAll();
        CarFavoriteEntity entity = new CarFavoriteEntity();
        entity.carId = car.id;
        entity.carInfo = car;
        entity.createTime = System.currentTimeMillis();
        // Removal matches by carId, so adding a car again moves it to the front with a new time
        // and the car data as passed now.
        list.remove(entity);
        list.add(0, entity);
        JsonStore.save(KEY, list);
        // Sent after saving, so a receiver that reloads sees the change.
        broadcast("cn.callalin.android.favorite.ADD_SUCCESS");
    }

    /**
     * The entity is matched by carId, not by identity; callback must not be null.
     */
    public void remove(final CarFavoriteEntity entity, final ResultCallback<Boolean> callback) {
        CallalinConfig.execute(() -> {
            synchronized (FavoriteRepository.this) {
                List<CarFavoriteEntity> list = getAll();
                final boolean removed = list.remove(entity);
                JsonStore.save(KEY, list);
                // The list is saved either way, but only an actual removal is broadcast.
                if (removed) {
                    broadcast("cn.callalin.android.favorite.DELETE_SUCCESS");
                }
                // The result is posted to the main thread, so the callback may touch views.
                MainThreadUtils.post(() -> callback.onReceivedValue(removed));
            }
        });
    }

    private static void broadcast(String action) {
        // A local broadcast reaches only receivers registered in this process.
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(action));
    }
}
