package cn.callalin.android.saturn.core.user.data;

import java.io.Serializable;

/**
 * A medal: what it is, and for a user whether and when they got it.
 */
public class MedalJsonData implements Serializable {
    private long medalId;
    private long gainTime;
    private String name;
    private String icon;
    private String description;
    private boolean obtained;

    public long getMedalId() {
        return medalId;
    }

    public void setMedalId(long medalId) {
        this.medalId = medalId;
    }

    public long getGainTime() {
        return gainTime;
    }

    public void setGainTime(long gainTime) {
        this.gainTime = gainTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isObtained() {
        return obtained;
    }

    public void setObtained(boolean obtained) {
        this.obtained = obtained;
    }
}
