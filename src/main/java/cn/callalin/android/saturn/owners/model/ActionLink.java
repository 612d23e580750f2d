package cn.callalin.android.saturn.owners.model;

import java.io.Serializable;

/**
 * An entry the server names: its id, its label and the link it opens.
 */
public class ActionLink implements Serializable {
    private String id;
    private String label;
    private String actionUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
