package cn.callalin.android.core.permission.model;

import cn.callalin.android.core.permission.mvp.PermissionItemModel;

import java.util.List;

/**
 * What the permission guide dialog shows: a title, a description, the permissions it is about and
 * the button's text.
 */
public class PermissionGuideModel {
    final String title;
    final String description;
    final String buttonText;
    final List<PermissionItemModel> items;
    final boolean cancelable;

    public PermissionGuideModel(String title, String description, String buttonText, List<PermissionItemModel> items) {
        this(title, description, buttonText, items, true);
    }

    public PermissionGuideModel(String title, String description, String buttonText, List<PermissionItemModel> items,
                                boolean cancelable) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.items = items;
        this.cancelable = cancelable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<PermissionItemModel> getItems() {
        return items;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
