/*
 * Base for a push delivery channel: subclasses receive a context through attach and implement
 * starting, version, quiet hours, pause and resume.
 */
package cn.callalin.android.push;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class PushChannel {
    protected Context mContext;

    public Map<String, String> getExtraParams() {
        Map<String, String> extraParams = new HashMap<>();
        // The stored push token is sent as "pushId" and is empty when none has been saved.
        extraParams.put("pushId", PushPreferences.getPushToken());
        return extraParams;
    }

    /**
     * Overrides must call super so mContext is set.
     */
    @CallSuper
    public void attach(@NonNull Context context) {
        mContext = context;
    }

    public abstract void start();

    public abstract void setPushVersion(int pushVersion);

    public abstract void setQuietTime(int startHour, int startMinute, int endHour, int endMinute);

    public abstract void pausePush();

    public abstract void resumePush();
}
