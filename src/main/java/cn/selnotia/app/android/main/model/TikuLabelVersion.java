/*
 * Serializable pair of a label id and a version number. The no-argument constructor lets
 * reflection-based builders create an empty instance and fill it through the setters, while the
 * two-argument one sets both fields at once.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;

public class TikuLabelVersion implements Serializable {
    public long labelId;
    public long version;

    public TikuLabelVersion() {
    }

    public long getLabelId() {
        return labelId;
    }

    public long getVersion() {
        return version;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public TikuLabelVersion(long labelId, long version) {
        this.labelId = labelId;
        this.version = version;
    }
}
