/*
 * Holds one certified-owner privilege as four strings (title, description, colour and icon),
 * filled either by the setters after the no-argument constructor or all at once through the
 * four-argument one. It implements Serializable, so a whole instance can be written out, for
 * example as a Bundle extra.
 */
package cn.callalin.android.saturn.owners.certification.model;

import java.io.Serializable;

/**
 * A privilege of certified car owners: its name, what it gives, its colour and icon.
 */
public class PrivilegeModel implements Serializable {
    private String title;
    private String description;
    /**
     * The colour is kept as text, and nothing here parses or checks its format.
     */
    private String color;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public PrivilegeModel() {
    }

    public PrivilegeModel(String title, String description, String color, String icon) {
        this.title = title;
        this.description = description;
        this.color = color;
        this.icon = icon;
    }
}
