/*
 * Holds a picked car series' id and name, both fixed at construction; being Serializable, it can
 * be put into an Intent or Bundle as is.
 */
package cn.callalin.android.saturn.core.topic.report.model;

import java.io.Serializable;

/**
 * A car series the user picked.
 */
public class SerialInfo implements Serializable {
    private final long serialId;
    private final String serialName;

    public SerialInfo(long serialId, String serialName) {
        this.serialId = serialId;
        this.serialName = serialName;
    }

    public long getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }
}
