/*
 * Process-wide store for handing objects between pages. put files a value under a key derived from
 * the value and returns that key; get reads the value and take reads and removes it. The two store
 * methods also register an observer on the owner's lifecycle that deletes the key at ON_STOP or
 * ON_DESTROY and then unregisters itself, so each observer acts once.
 */
package cn.selnotia.app.android.arch.sharedata;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Activity/Fragment等页面间传递数据
 */
public class DataHolder {

    public static volatile DataHolder INSTANCE =  new DataHolder();

    public final LongSparseArray<Object> values = new LongSparseArray<>(3);

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * 添加数据，返回key，可以根据key去获取这个数据
     */
    public long put(@NonNull Object value) {
        // The key is the int hashCode widened to long, so objects with equal hash codes share a
        // key and the later put replaces the earlier value.
        long hashCode = value.hashCode();
        values.put(hashCode, value);
        return hashCode;
    }

    /**
     * 在页面onStop之后，自动进行数据清理
     */
    public long storeUntilStop(@NonNull Object value,
            @NonNull LifecycleOwner owner) {
        return removeOnEvent(put(value), owner, Lifecycle.Event.ON_STOP);
    }

    /**
     * 在页面onDestroy之后，自动进行数据清理
     */
    public long storeUntilDestroy(@NonNull Object value,
            @NonNull LifecycleOwner owner) {
        return removeOnEvent(put(value), owner, Lifecycle.Event.ON_DESTROY);
    }

    @Nullable
    public <T> T get(long key) {
        return (T) values.get(key);
    }

    /**
     * 获取value，并将value从container中移除，用于那些只想要消费一次的数据
     */
    @Nullable
    public <T> T take(long key) {
        // Returns null when the key is absent; the unchecked cast fails at the caller's assignment
        // if the stored type differs.
        Object value = values.get(key);
        values.remove(key);
        return value == null ? null : (T) value;
    }

    public static void remove(DataHolder data, long key) {
        data.removeValue(key);
    }

    private void removeValue(long key) {
        values.remove(key);
    }

    private long removeOnEvent(long key,
            LifecycleOwner owner,
            Lifecycle.Event event) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source,
                    @NonNull Lifecycle.Event activityEvent) {
                if (activityEvent == event) {
                    DataHolder.remove(DataHolder.this, key);
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
        return key;
    }
}
