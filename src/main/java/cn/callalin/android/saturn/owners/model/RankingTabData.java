/*
 * Serializable bean for one ranking tab. It has plain getters and setters for an int type and a
 * text label, and checks neither value.
 */
package cn.callalin.android.saturn.owners.model;

import java.io.Serializable;

/**
 * A ranking tab: the ranking's type and its name.
 */
public class RankingTabData implements Serializable {
    private int type;
    private String label;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
