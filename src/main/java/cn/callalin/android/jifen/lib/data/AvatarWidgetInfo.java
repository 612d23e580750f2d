/*
 * Carries one pendant as plain data: fields from the server plus the bought and selected flags.
 * LoadAvatarWidgetsTask overwrites bought after every load, so whatever value came with the
 * server's list does not last.
 */
package cn.callalin.android.jifen.lib.data;

/**
 * One avatar pendant. A pendant with a buyUrl is had on that page, not for coins.
 */
public class AvatarWidgetInfo {
    /**
     * Compared ignoring case in the fragment's isWorn check, but exactly in the bought check of
     * LoadAvatarWidgetsTask.
     */
    private String widgetId;
    private String name;
    private String iconUrl;
    private String modelAvatar;
    private String buyUrl;
    /**
     * Shown in the name line and in the buy dialog, and only for pendants not yet bought.
     */
    private int price;
    private boolean newCreated;
    /**
     * The fragment reads it to choose between buy and wear, and to decide whether the name line
     * shows the price.
     */
    private boolean bought;
    private boolean selected;

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getModelAvatar() {
        return modelAvatar;
    }

    public void setModelAvatar(String modelAvatar) {
        this.modelAvatar = modelAvatar;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isNewCreated() {
        return newCreated;
    }

    public void setNewCreated(boolean newCreated) {
        this.newCreated = newCreated;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
