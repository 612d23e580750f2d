/*
 * Collects a tag, a message and an optional throwable through chained setters, then writes them as
 * one line when log is called.
 */
package wr;

import cn.callalin.android.core.utils.LogUtils;

/**
 * One ad SDK log line: a tag, a message and an error, at debug or warning level.
 */
public class AdLogger {
    private String tag = "AdSdk";
    private String message = "";
    private Throwable throwable;
    private boolean warn;

    public static AdLogger builder() {
        return new AdLogger();
    }

    public AdLogger tag(String tag) {
        this.tag = tag;
        return this;
    }

    public AdLogger message(String message) {
        this.message = message;
        return this;
    }

    public AdLogger throwable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public AdLogger warn() {
        warn = true;
        return this;
    }

    public void log() {
        String text = throwable == null ? message : message + " " + throwable;
        // A throwable forces warning level even without warn, and the message then ends with a
        // space and the throwable's string form.
        if (warn || throwable != null) {
            LogUtils.w(tag, text);
        } else {
            LogUtils.d(tag, text);
        }
    }
}
