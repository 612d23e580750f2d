package cn.callalin.android.saturn.core.refactor.manager.model;

import java.io.Serializable;

/**
 * One entry of the manage menu the server gives: its label, the path it posts to, and whether the
 * moderator confirms it first.
 */
public class DynamicManageItemData implements Serializable {
    private String label;
    private String action;
    private boolean confirm;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
